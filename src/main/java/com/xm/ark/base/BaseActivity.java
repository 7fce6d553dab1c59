/*
 * Base activity shared by the module's screens. It lazily creates a progress dialog, keeps the
 * font scale fixed at 1 in getResources, and hides the title bar. It reads an optional back route
 * from the launching intent. In test builds, onResume adds a tappable red label naming the app.
 * finish either closes normally or first launches the stored back route and closes 500 ms later.
 */
package com.xm.ark.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.utils.DialogUtils;
import com.obraren.step_obraren.StringDecoder;

/**
 * message: activity基类.
 */
public abstract class BaseActivity extends AppCompatActivity implements IDialogLoading {

    /**
     * Created lazily by showDialog or setDialogMessage, and dismissed and cleared in onDestroy.
     */
    protected AlertDialog mDialog;
    private boolean mIsDestory;

    protected boolean mIsInitTestTip = false;

    /**
     * Set from the launching intent in onCreate and cleared by finish once the route has been
     * launched.
     */
    protected String mBackRounte;

    private void initTestTip() {
        // The flag limits the label to one per activity instance, even though onResume calls this
        // method every time the activity resumes.
        if (ModuleService.getService(IModuleSceneAdService.class).isTest() && !mIsInitTestTip) {
            TextView textView = new TextView(getApplicationContext());
            textView.setBackgroundColor(Color.RED);
            textView.setTextColor(Color.WHITE);
            textView.setPadding(5, 5, 5, 5);
            textView.setText(StringDecoder.decode("") + AppUtils.getAppName(getApplicationContext(), getPackageName()));

            final ViewGroup decorView = (ViewGroup) getWindow().getDecorView();

            FrameLayout.LayoutParams pullParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);

            // The label sits 50 px below the top edge of the decor view, against the left side.
            pullParams.topMargin = 50;
            pullParams.gravity = Gravity.LEFT;
            decorView.addView(textView, pullParams);
            // Tapping the label removes it; mIsInitTestTip stays true, so it does not come back on
            // the next resume.
            textView.setOnClickListener(view -> {
                decorView.removeView(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            mIsInitTestTip = true;
        }
    }

    protected AlertDialog createDialog() {
        return DialogUtils.createProcessDialog(this);
    }

    @Override
    public void finish() {
        // With a back route set, finish launches that route, clears it, and calls itself again
        // after 500 ms. The second call sees the empty route and reaches super.finish, so the
        // activity closes only once.
        if (TextUtils.isEmpty(mBackRounte)) {
            super.finish();
        } else {
            ModuleService.getService(IModuleSceneAdService.class).launch(this, mBackRounte);
            mBackRounte = null;
            ThreadUtils.runInUIThreadDelayed(this::finish, 500);
        }
    }

    @Override
    public Resources getResources() {
        //固定字体缩放, 不随系统字体变大
        Resources resources = super.getResources();
        //防止resources为null导致crash
        if (resources != null && resources.getConfiguration().fontScale != 1) {
            Configuration newConfig = resources.getConfiguration();
            newConfig.fontScale = 1;
            resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public Object getSystemService(String name) {
        // Only for this one service name is the application context's instance returned, which
        // keeps that service from being tied to this activity.
        if (name.equals(StringDecoder.decode(""))) {
            return getApplicationContext().getSystemService(name);
        }
        return super.getSystemService(name);
    }

    public String getTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void hideDialog() {
        if (isDialogShow()) {
            mDialog.dismiss();
        }
    }

    public boolean isDestory() {
        return mIsDestory;
    }

    protected boolean isDialogShow() {
        return mDialog != null && mDialog.isShowing();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //取消标题
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        Intent intent = getIntent();
        if (intent != null) {
            // Null when the intent carries no such extra, which leaves finish on its normal path.
            mBackRounte = intent.getStringExtra(StringDecoder.decode(""));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy, so showDialog checks this flag and stops creating dialogs on
        // a dead activity.
        mIsDestory = true;
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initTestTip();
    }

    /**
     * Creates the dialog if needed but does not show it; call showDialog to display it.
     */
    protected void setDialogMessage(String msg) {
        if (mDialog == null) {
            mDialog = createDialog();
        }
        mDialog.setMessage(msg);
    }

    @Override
    public void showDialog() {
        //如果Activity已经被销毁，不需要再处理
        if(isDestory() || isFinishing()) {
            return;
        }

        // The dialog is built once and reused, and show is skipped while it is already visible.
        if (mDialog == null) {
            mDialog = createDialog();
        }
        if (!isDialogShow()) {
            mDialog.show();
        }
    }
}
