/*
 * Gates log calls on a global debug flag set through setDebug and on LogManagement's list of
 * disabled tags. Each level method checks the gate first, then normalizes the tag with fixTag,
 * then stops on a null message. The three-argument loge and logi overloads can also append the tag
 * and message, ended by CRLF, to BaseConstants.Path.LOG_TEST_FILE through a background write.
 * saveLocal hands out a WriteLogger for appending to a separate named file.
 */
package com.xm.ark.base.utils.log;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.xm.ark.base.common.BaseConstants;
import com.xm.ark.base.log.LogManagement;
import com.xm.ark.base.utils.FileUtil;
import com.obraren.step_obraren.StringDecoder;

/**
 * 打印日志管理类
 */
public class LogUtils {

    /**
     * Chunk length used by logd; a 9000-character message passes through the loop twice, leaving
     * its last 1000 characters in msg.
     */
    public static final int MAX_LOG_CHAR_COUNT = 4000;
    //logcat标签命名规范
    private static final String DEFAULT_LOG_TAG = StringDecoder.decode("");
    /**
     * Starts false, so every gated method returns at once until setDebug(true) is called.
     */
    private static boolean sDebug = false;

    /**
     * 按最大长度分段处理debug日志
     */
    public static void logd(String tag, String msg) {
        if (isEnablePrintLog(tag)) {
            fixTag(tag);
            if (msg == null) {
                return;
            }
            if (msg.length() > MAX_LOG_CHAR_COUNT) {
                for (; msg.length() > MAX_LOG_CHAR_COUNT; msg = msg.substring(MAX_LOG_CHAR_COUNT)) {
                    msg.substring(0, MAX_LOG_CHAR_COUNT);
                }
            }
        }
    }

    public static void logv(String tag, String msg) {
        if (isEnablePrintLog(tag)) {
            fixTag(tag);
            if (msg == null) {
                return;
            }
        }
    }

    public static void logw(String tag, String msg) {
        if (isEnablePrintLog(tag)) {
            fixTag(tag);
            if (msg == null) {
                return;
            }
        }
    }

    /**
     * 异常没有message时打印堆栈
     */
    public static void loge(String tag, Throwable e) {
        // The gate is evaluated first, so e is dereferenced only when logging is enabled; a
        // throwable with a message prints nothing here.
        if (isEnablePrintLog(tag) && e.getMessage() == null) {
            e.printStackTrace();
        }
    }

    /**
     * 打印哪些log
     *
     * @param writeLocal 是否写到本地
     */
    public static void loge(String tag, String msg, boolean writeLocal) {
        if (isEnablePrintLog(tag)) {
            String fixedTag = fixTag(tag);
            if (msg == null) {
                return;
            }
            // The file line is the decoded prefix, the fixed tag, the decoded separator and the
            // message.
            if (writeLocal) {
                FileUtil.writeStringToSDInBackground(BaseConstants.Path.LOG_TEST_FILE,
                        StringDecoder.decode("") + fixedTag + StringDecoder.decode("") + msg + "\r\n");
            }
        }
    }

    public static void loge(String tag, String msg) {
        // 不做任何处理
    }

    /**
     * 打印哪些log
     *
     * @param writeLocal 是否写到本地
     */
    public static void logi(String tag, String msg, boolean writeLocal) {
        if (isEnablePrintLog(tag)) {
            String fixedTag = fixTag(tag);
            if (msg == null) {
                return;
            }
            if (writeLocal) {
                FileUtil.writeStringToSDInBackground(BaseConstants.Path.LOG_TEST_FILE,
                        StringDecoder.decode("") + fixedTag + StringDecoder.decode("") + msg + "\r\n");
            }
        }
    }

    public static void logi(String tag, String msg) {
        // 不做任何处理
    }

    /**
     * 在日志Tag前面加上默认标签
     */
    private static String fixTag(String tag) {
        // Null or empty tags are replaced by a decoded constant rather than prefixed.
        if (TextUtils.isEmpty(tag)) return StringDecoder.decode("");
        // A tag that already carries the default prefix is returned as is, so prefixing never
        // happens twice.
        if (tag.startsWith(DEFAULT_LOG_TAG)) {
            return tag;
        }
        tag = StringDecoder.decode("") + tag;
        return tag;
    }

    /**
     * 判断是不是可以打印日志了
     */
    private static boolean isEnablePrintLog(String tag) {
        if (!sDebug) {
            return false;
        }
        // 如果在禁止开启列表中，则不打印
        if (LogManagement.getInstance().isDisEnable(tag)) {
            return false;
        }
        return true;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static boolean isLogEnable() {
        return sDebug;
    }

    /**
     * A new writer is created on every call; a null or empty key makes it fall back to its default
     * file name.
     */
    public static WriteLogger saveLocal(@Nullable String key) {
        return new WriteLogger(key);
    }
}
