/*
 * Callback contract for numeric values, single events and start/end event pairs.
 */
package unnamed;

public interface StatEventCallback {

     void reportNumber(String event, double value);

     void reportEvent(String event);

     void reportStart(String event);

     void reportEnd(String event);

}
