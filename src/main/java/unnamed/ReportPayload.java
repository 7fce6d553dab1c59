/*
 * Holds a response code, message, header map and extras map, all fixed at construction; the maps
 * are stored and returned as given, so callers share and can change them.
 */
package unnamed;

import java.util.HashMap;

public class ReportPayload {
    private final HashMap<String, String> headers;
    private final int code;
    private final String message;
    private final HashMap<String, Object> extras;

    public ReportPayload(int code, String message, HashMap<String, String> headers, HashMap<String, Object> extras) {
        this.code = code;
        this.message = message;
        this.headers = headers;
        this.extras = extras;
    }

    /**
     * Returns the constructor's map itself, not a copy.
     */
    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public HashMap<String, Object> getExtras() {
        return extras;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
