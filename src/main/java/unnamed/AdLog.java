/*
 * Static logging helper that writes to the Android log under the image loader's TAG. Info, warn
 * and error lines always go through, while debug lines appear only after setDebugEnabled(true).
 * Every public method funnels into printLog, which formats printf-style only when arguments are
 * passed and, for throwables, appends the stack trace at error level.
 */
package unnamed;

import android.util.Log;

public final class AdLog {

    private static volatile boolean logEnabled = true;

    private static volatile boolean debugEnabled;

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void logInfo(String message, Object... args) {
        printLog(Log.INFO, null, message, args);
    }

    public static void logDebug(String message, Object... args) {
        if (debugEnabled) {
            printLog(Log.DEBUG, null, message, args);
        }
    }

    public static void logWarn(String message, Object... args) {
        printLog(Log.WARN, null, message, args);
    }

    public static void logError(String message, Object... args) {
        printLog(Log.ERROR, null, message, args);
    }

    public static void logThrowable(Throwable tr) {
        printLog(Log.ERROR, tr, null);
    }

    private static void printLog(int priority, Throwable throwable, String message, Object... args) {
        if (!logEnabled) {
            return;
        }

        // With no args the message is printed unformatted, so a literal % stays as written; with
        // args, a malformed pattern makes String.format throw.
        if (args.length > 0) {
            message = String.format(message, args);
        }

        if (throwable != null) {
            // logThrowable passes a null message, so the throwable's own message becomes the first
            // line above the stack trace.
            if (message == null) {
                message = throwable.getMessage();
            }
            message = String.format("%1$s\n%2$s", message, Log.getStackTraceString(throwable));
        }

        Log.println(priority, com.nostra13.universalimageloader.core.ImageLoader.TAG, message);
    }
}
