/*
 * Stand-in for the risk SDK (risk.sdk.core.internal), which is not served: the risk report.
 * There is no risk server: each report is kept in memory, in order, and nothing is sent.
 */
package risk.sdk.core.internal;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ReportHelper {

    private static final List<List<Object>> REPORTS = Collections.synchronizedList(new ArrayList<>());

    public ReportHelper(Context context) {
    }

    public void report(boolean networkReport, String deviceState, boolean ipChanged, String extra,
                       boolean virtualApk, boolean emulator, String extra2, String extra3) {
        REPORTS.add(Arrays.<Object>asList(networkReport, deviceState, ipChanged, extra, virtualApk, emulator, extra2, extra3));
    }
}
