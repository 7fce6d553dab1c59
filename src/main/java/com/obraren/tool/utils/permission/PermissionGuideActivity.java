/*
 * Requests one permission from a bare activity that shows the tip as a centered TextView. The
 * caller's callback is kept in a static field instead of the intent, then taken and cleared in
 * PermissionX's result handler before finish, so it fires at most once.
 */
package com.obraren.tool.utils.permission;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;

/**
 * 权限引导页：显示为什么需要该权限，同时申请它；有结果后回调并关闭
 */
public class PermissionGuideActivity extends AppCompatActivity {
    private static final String EXTRA_TIP = "tip";
    private static final String EXTRA_PERMISSION = "permission";

    // 一次只引导一个权限，结果交给最近一次申请者
    private static RequestCallback pendingCallback;

    /**
     * @param tip        引导文案
     * @param callback   申请结果
     * @param permission 要申请的权限
     */
    public static void requestPermission(FragmentActivity activity, String tip, RequestCallback callback, String permission) {
        // A second request before the first result replaces this field. Example: A requests, then
        // B requests; the first result to arrive goes to B's callback, and the second finds null.
        pendingCallback = callback;
        Intent intent = new Intent(activity, PermissionGuideActivity.class);
        intent.putExtra(EXTRA_TIP, tip);
        intent.putExtra(EXTRA_PERMISSION, permission);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tipView = new TextView(this);
        tipView.setGravity(Gravity.CENTER);
        tipView.setText(getIntent().getStringExtra(EXTRA_TIP));
        setContentView(tipView);

        PermissionX.init(this)
                .permissions(getIntent().getStringExtra(EXTRA_PERMISSION))
                .request((allGranted, grantedList, deniedList) -> {
                    RequestCallback callback = pendingCallback;
                    // Cleared before the call, so a callback that starts a new request doesn't
                    // have its own callback wiped.
                    pendingCallback = null;
                    if (callback != null) {
                        callback.onResult(allGranted, grantedList, deniedList);
                    }
                    finish();
                });
    }
}
