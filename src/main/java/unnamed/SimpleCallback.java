/*
 * Declares a single no-argument callback run when some work is done.
 */
package unnamed;

public interface SimpleCallback {
    /**
     * 需要处理的事情
     */
    void onDone();
}
