/*
 * For every CheckAdType, reads the version of that ad SDK class by reflection and records either
 * its formatted version or a "missing" result. It then adds one coded summary: code 100 when
 * nothing is missing, or -1 with the missing names joined by commas. hasIssue compares each
 * installed SDK's versionCode with the type's minimum. At the first outdated SDK it shows a
 * warning toast and schedules a VersionErrorTask that throws ten seconds later.
 */
package com.xm.ark.debug.check;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.xm.ark.adcore.ad.loader.AdLoaderRegistry;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.Arrays;
import java.util.List;

class AdTypeCheck extends BaseAdCheck {
    private final List<CheckAdType> adTypes;

    AdTypeCheck(BaseAdCheck next) {
        super(next);
        // Arrays.asList over values() gives a fixed-size list in enum declaration order, which
        // sets the order in which results are added.
        adTypes = Arrays.asList(CheckAdType.values());
    }

    @Override
    public void check(Context context) {
        StringBuilder sb = new StringBuilder();

        for (CheckAdType adType : adTypes) {
            AdLoaderRegistry.VersionInfo lib = loadVersionInfo(adType.getFileName());
            String key = adType.getName() + StringDecoder.decode("");
            // loadVersionInfo returns null on any reflection failure, so a missing class and
            // unreadable version fields are both treated as a missing SDK.
            if (lib == null) {
                addSuffixedResult(key);
                sb.append(StringDecoder.decode(""))
                        .append(key)
                        .append(',');
                continue;
            }
            addPlainResult(key, lib.formatVersion());
        }

        // TextUtils.isEmpty accepts any CharSequence, so the builder is tested without converting
        // it first; it is empty only when every type was found.
        if (TextUtils.isEmpty(sb)) {
            addCodedResult(StringDecoder.decode(""), 100,
                    StringDecoder.decode(""));
        } else {
            // Every missing entry ends with a comma, so the builder is non-empty here and dropping
            // the last character is safe; two missing types "A,B," become "A,B".
            addCodedResult(StringDecoder.decode(""),
                    -1,
                    sb.substring(0, sb.length() - 1));
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public boolean hasIssue(Context context) {
        for (CheckAdType adType : adTypes) {
            AdLoaderRegistry.VersionInfo lib = loadVersionInfo(adType.getFileName());
            // A missing SDK (null) is not counted as an issue here; only one that is present but
            // has a versionCode below the minimum counts.
            if (lib != null && lib.versionCode < adType.getMinVersionCode()) {
                String adTypeName = adType.getName();
                String version = StringDecoder.decode("") + adTypeName + StringDecoder.decode("")
                        + adType.getVersion();

                // Ten long toasts are queued one after another with the same text.
                Toast.makeText(context, version, Toast.LENGTH_LONG).show();
                Toast.makeText(context, version, Toast.LENGTH_LONG).show();
                Toast.makeText(context, version, Toast.LENGTH_LONG).show();
                Toast.makeText(context, version, Toast.LENGTH_LONG).show();
                Toast.makeText(context, version, Toast.LENGTH_LONG).show();
                Toast.makeText(context, version, Toast.LENGTH_LONG).show();
                Toast.makeText(context, version, Toast.LENGTH_LONG).show();
                Toast.makeText(context, version, Toast.LENGTH_LONG).show();
                Toast.makeText(context, version, Toast.LENGTH_LONG).show();
                Toast.makeText(context, version, Toast.LENGTH_LONG).show();
                // 10 * 1000L is a 10,000 ms delay before the task runs on the UI thread and throws
                // VersionAccessError.
                ThreadUtils.runInUIThreadDelayed(new VersionErrorTask(version), 10 * 1000L);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                // Returns at the first outdated type, so later types are neither checked nor
                // warned about.
                return true;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    @Override
    String getLabel() {
        for (int i = 0; i < 10; i++) {
        }
        return null;
    }
}
