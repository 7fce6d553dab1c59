/*
 * Puts text on the system clipboard as a single plain-text clip under the given label, and does
 * nothing when the service lookup returns null.
 */
package com.obraren.tool.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.obraren.step_obraren.StringDecoder;

/**
 * <p>
 * 描述： 设置粘贴板
 */
public class ClipboardUtils {

    public static void copyText(Context aContext, CharSequence label, CharSequence text) {
        ClipboardManager clipboard = (ClipboardManager) aContext.getSystemService(StringDecoder.decode("VV9ZQFJZV0NS"));
        if (clipboard != null) {
            ClipData clip = ClipData.newPlainText(label, text);
            // Replaces whatever primary clip was set before.
            clipboard.setPrimaryClip(clip);
        }
    }
}
