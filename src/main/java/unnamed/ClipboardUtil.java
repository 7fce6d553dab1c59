/*
 * Copies the given text to the system clipboard as a plain-text clip.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

/**
 * <p> description : 剪切板工具类. </p>
 */
public class ClipboardUtil {

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(StringDecoder.decode(""));
        ClipData clipData = ClipData.newPlainText(StringDecoder.decode(""), text);
        // The clip is built first, but it is set only when the service lookup returned non-null,
        // so otherwise the call does nothing.
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clipData);
        }
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
    }
}
