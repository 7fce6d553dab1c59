/*
 * Finds the channel name and the channel id and caches each in a static field after lookup. Each
 * lookup tries these sources in order: the cached field; ConfigCache when RootDetector.isEnabled()
 * is true; ChannelReader; the part after the first separator in the name of an APK zip entry that
 * starts with a fixed prefix; and a fallback, which is defaultChannel for the name and a fixed
 * string for the id. The id is returned through Integer.parseInt, which throws
 * NumberFormatException on text that isn't a decimal int.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.channel.library.ChannelReader;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.RootDetector;

import unnamed.ConfigCache;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtils {

    private final static String CHANNEL_PREFIX = StringDecoder.decode("");
    private final static String CHANNEL_ID_KEY = StringDecoder.decode("");
    private final static String CHANNEL_KEY = StringDecoder.decode("");
    //缓存的渠道ID
    private static String channelId;
    //缓存的渠道
    private static String channel;
    private static String apkEntry;
    /**
     * Read once at class load from the router's web service; used when every other source gives an
     * empty channel.
     */
    private static String defaultChannel = ProviderRouter.getInstance().getWebService().getDefaultChannel();
    //缓存条目
    private static String cachedEntry;
    private static int cachedId = -1;

    public static String getChannel(Context context) {
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        if (RootDetector.isEnabled()) {
            String cachedChannel = ConfigCache.getChannel();
            if (!TextUtils.isEmpty(cachedChannel)) {
                StringDecoder.decode("");
                String str = StringDecoder.decode("") + cachedChannel;
                // The ConfigCache value is returned without being stored in channel, so
                // ConfigCache is read again on each call while this branch applies.
                return cachedChannel;
            }
        }
        channel = ChannelReader.getChannel(context);
        StringDecoder.decode("");
        String str = StringDecoder.decode("") + channel;
        if (TextUtils.isEmpty(channel)) {
            if (null == apkEntry) {
                loadApkEntries(context);
            }

            // A limit of 2 splits at the first separator only, so the channel keeps any later
            // separators; an entry with no separator, including the empty one, yields one part and
            // leaves channel empty.
            String[] parts = apkEntry.split(StringDecoder.decode(""), 2);
            if (parts.length >= 2) {
                channel = parts[1];
            }
            if (TextUtils.isEmpty(channel)) {
                channel =defaultChannel;
            }
            StringDecoder.decode("");
            str = StringDecoder.decode("") + channel;
        }
        return channel;
    }

    private static synchronized void loadApkEntries(Context context) {
        String apk = context.getApplicationInfo().sourceDir;
        final String channelPrefix = StringDecoder.decode("");
        ZipFile zip = null;
        try {
            zip = new ZipFile(apk);
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                // When several entries match, the last one in zip order wins.
                if (name.startsWith(channelPrefix)) {
                    apkEntry = name;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (zip != null) {
                    zip.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Set to empty even after an IOException, so the split in getChannel always gets a
            // string.
            if (null == apkEntry) {
                apkEntry = "";
            }
        }
    }

    //获取渠道id
    public static int getChannelId(Context context) {
        if (!TextUtils.isEmpty(channelId)) {
            return Integer.parseInt(channelId);
        }
        if (RootDetector.isEnabled()) {
            String cachedChannel = ConfigCache.getChannelId();
            if (!TextUtils.isEmpty(cachedChannel)) {
                StringDecoder.decode("");
                String str = StringDecoder.decode("") + cachedChannel;
                return Integer.parseInt(cachedChannel);
            }
        }
        channelId = ChannelReader.getValue(context, StringDecoder.decode(""));
        StringDecoder.decode("");
        String str = StringDecoder.decode("") + channelId;
        if (TextUtils.isEmpty(channelId)) {
            if (null == cachedEntry) {
                loadApkEntries(context);
                // loadApkEntries always leaves apkEntry non-null, so after this copy the id path
                // does not scan the APK again.
                cachedEntry = apkEntry;
            }
            if (null != cachedEntry) {
                String[] parts = cachedEntry.split(StringDecoder.decode(""), 2);
                if (parts.length >= 2) {
                    channelId = parts[1];
                }
            }

            if (TextUtils.isEmpty(channelId)) {
                // Fallback used when every source is empty; the result still goes through parseInt
                // below.
                channelId = StringDecoder.decode("");
            }
            StringDecoder.decode("");
            str = StringDecoder.decode("") + channel;
        }
        return Integer.parseInt(channelId);
    }
}
