/*
 * Contract for reporting ad events, result checks and error codes; implementers choose what
 * reportResult's int return means.
 */
package unnamed;

import com.obraren.step_obraren.StringDecoder;

public interface AdStatReporter {
    void reportEvent(final String event, final String sourceType,
                     final String sourceId, final int rspCode, final String desc);

    int reportResult(final String event, final String uuid, final String desc,
                     final boolean ecpmConsistent, final boolean ecpmAbTest);

    void reportError(final String code, final String prefix, final String extra);

    /**
     * Interface fields are implicitly public static final, so eventKey is one shared constant.
     */
    String eventKey = StringDecoder.decode("");
}
