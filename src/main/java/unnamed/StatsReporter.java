/*
 * Sink for named events with JSON parameters, plus an explicit flush.
 */
package unnamed;

import org.json.JSONObject;

public interface StatsReporter {

    void report(String event, JSONObject params);

    void flush();
}
