/*
 * Shows a debug tools menu for an Activity once a runtime permission, requested through
 * PermissionUtils, is granted. showAdLogPage starts the request. The callback then either builds
 * and shows a menu of five entries, three of which open further debug screens for the same
 * Activity, or shows a toast when the permission is refused.
 */
package com.xm.ark.debug;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.debugtools.DebugMenu;
import com.xm.ark.debugtools.DebugMenuBuilder;
import com.xm.ark.debugtools.model.DebugModel;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

/**
 * Requests the needed permission and then shows the debug tools menu.
 */
public class DebugMenuLauncher {

    private final Activity activity;

    public DebugMenuLauncher(Activity activity) {
        this.activity = activity;
    }

    /**
     * Set only inside onGranted, so it stays null until the permission has been granted at least
     * once.
     */
    private DebugMenu menu;

    public void showAdLogPage() {

        // The rationale handler always continues the request, and theme makes the permission
        // request screen full screen.
        PermissionUtils
                .permission(StringDecoder.decode(""))
                .rationale((activity1, shouldRequest) -> shouldRequest.again(true))
                .callback(new PermissionUtils.FullCallback() {

                    private void openAdLogPage() {
                        ADLogPageDebug adLogPageDebug = new ADLogPageDebug(activity);
                        adLogPageDebug.showLogDebugPage();
                    }

                    private void showAdShowDebug() {

                        AdShowDebug debug = new AdShowDebug(activity);

                        debug.show2();
                    }

                    private void showCheckShowDebug() {
                        new CheckShowDebug(activity).showCheckModel();
                    }

                    @Override
                    public void onGranted(@NonNull List<String> permissionsGranted) {

                        // These two prebuilt models become the second and third menu entries,
                        // between the log page entry and the two lambda entries below.
                        final DebugModel displayModel = InformationDisplay.buildDisplayModel(activity);
                        final DebugModel editModel = InformationEdit.buildEditModel(activity);

                        // The builder gets the application context while each entry uses the
                        // launching activity. Each lambda creates a new debug screen object on
                        // every tap.
                        menu = DebugMenuBuilder
                                .create(AdCoreManager.getApplication())
                                .add(DebugModel.newDebugModel(activity, StringDecoder.decode(""), () -> openAdLogPage()))
                                .add(displayModel)
                                .add(editModel)
                                .add(DebugModel.newDebugModel(activity, StringDecoder.decode(""), () -> showAdShowDebug()))
                                .add(DebugModel.newDebugModel(activity, StringDecoder.decode(""), () -> showCheckShowDebug()))
                        ;
                        menu.show();

                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissionsDeniedForever,
                                         @NonNull List<String> permissionsDenied) {
                        // Both denial lists, including permanent denials, lead only to this toast;
                        // no menu is built.
                        ToastUtils.showSingleToast(activity, StringDecoder.decode(""));
                    }
                })
                .theme(ScreenUtils::setFullScreen).request();
    }

}
