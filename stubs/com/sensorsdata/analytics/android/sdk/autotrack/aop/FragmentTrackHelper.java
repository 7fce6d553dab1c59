/*
 * Stand-in for the SensorsData SDK's FragmentTrackHelper (not served): the hooks that the SDK's build
 * plugin put in the fragments' lifecycle methods for automatic page-view tracking. Automatic tracking
 * is not reproduced (the stand-in keeps only the events that the app tracks itself), so the hooks take
 * no action.
 */
package com.sensorsdata.analytics.android.sdk.autotrack.aop;

import android.os.Bundle;
import android.view.View;

public class FragmentTrackHelper {

    public static void onFragmentViewCreated(Object fragment, View view, Bundle savedInstanceState) {
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
    }

    public static void trackFragmentPause(Object fragment) {
    }

    public static void trackFragmentResume(Object fragment) {
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }
}
