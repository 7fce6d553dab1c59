/*
 * Stand-in for the dsbridge library (wendu.dsbridge), which is not served: the answer channel of a
 * JS call, handed to a registered Java method. Written from its callers in this project.
 */
package wendu.dsbridge;

public interface CompletionHandler<T> {

    /** Answers the call with a value and ends it. */
    void complete(T retValue);

    /** Ends the call without a value. */
    void complete();

    /** Sends an intermediate value; the call stays open. */
    void setProgressData(T value);
}
