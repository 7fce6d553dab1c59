/*
 * Builds a settings screen whose rows are shown or hidden by a SettingBean taken from the
 * launching intent, and sends each row tap to a page or dialog. onCreate fixes the order of work:
 * it reads the stored notification flag, loads the bean, finds and wires the views in initView,
 * and only then calls applyVisibility, which needs both the bean and the views. If the intent
 * carries no bean, a default one is used and every row stays visible. The notification switch is
 * the only row handled here on the screen: a tap flips the in-memory flag, redraws its icon and
 * writes the flag back through the same preference helper.
 */
package com.xm.ark.support.functions.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.FunctionEntrance;
import com.xm.ark.utils.StatusBarUtil;
import com.obraren.step_obraren.StringDecoder;

/**
 * Description: 设置界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key that loadSettingBean reads the SettingBean from, so callers that start this
     * activity must put their bean under this key.
     */
    public static final String SETTING_CONFIG = StringDecoder.decode("");

    private SettingBean settingBean;

    /**
     * Index 0 is the on icon and index 1 the off icon, and updateSwitchImage relies on this order.
     */
    private static int[] switchImages = new int[]{R.mipmap.scenesdk_setting_switch_on, R.mipmap.scenesdk_setting_switch_off};

    private RelativeLayout privacyPanel;
    private RelativeLayout userTermPanel;
    private RelativeLayout sdkListPanel;
    private RelativeLayout permissionPanel;
    private RelativeLayout rollbackPanel;
    private RelativeLayout feedbackPanel;
    private RelativeLayout notificationPanel;
    private TextView logoutAccountText;
    private ImageView notificationSwitch;

    private SharePrefenceUtils prefUtils;
    /**
     * In-memory copy of the stored notification flag, which is false when nothing has been stored
     * yet.
     */
    private boolean notificationOn;
    private ImageView backButton;
    private RelativeLayout userDataPanel;

    /**
     * Must run after setContentView, because findViewById finds nothing before the layout is set.
     * Every clickable row uses this activity as its listener, so onClick tells them apart by view
     * id. notificationPanel gets no listener, and taps on that row are taken only by the switch
     * icon inside it.
     */
    private void initView() {
        backButton = findViewById(R.id.setting_back);
        notificationPanel = findViewById(R.id.notification_panel);
        privacyPanel = findViewById(R.id.privacy_panel);
        userTermPanel = findViewById(R.id.user_term_panel);
        sdkListPanel = findViewById(R.id.sdk_list_panel);
        permissionPanel = findViewById(R.id.permission_panel);
        rollbackPanel = findViewById(R.id.rollback_panel);
        feedbackPanel = findViewById(R.id.feedback_panel);
        logoutAccountText = findViewById(R.id.setting_logout_account);
        // Only with the InfoClear logout style is the logout label replaced; with any other style
        // the layout's own text stays.
        if (AdCoreManager.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
            logoutAccountText.setText(StringDecoder.decode(""));
        }
        notificationSwitch = findViewById(R.id.setting_open_notification);

        userDataPanel = findViewById(R.id.user_data_panel);

        backButton.setOnClickListener(this);
        privacyPanel.setOnClickListener(this);
        userTermPanel.setOnClickListener(this);
        sdkListPanel.setOnClickListener(this);
        permissionPanel.setOnClickListener(this);
        rollbackPanel.setOnClickListener(this);
        feedbackPanel.setOnClickListener(this);
        logoutAccountText.setOnClickListener(this);
        notificationSwitch.setOnClickListener(this);

        userDataPanel.setOnClickListener(this);
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden rows take up no space. It relies on
     * loadSettingBean having already left settingBean non-null.
     */
    private void applyVisibility() {
        notificationPanel.setVisibility(settingBean.isShowPushMessage() ? View.VISIBLE : View.GONE);
        privacyPanel.setVisibility(settingBean.isShowPrivacy() ? View.VISIBLE : View.GONE);
        userTermPanel.setVisibility(settingBean.isShowUserTerm() ? View.VISIBLE : View.GONE);
        sdkListPanel.setVisibility(settingBean.isShowSDKList() ? View.VISIBLE : View.GONE);
        permissionPanel.setVisibility(settingBean.isShowPermission() ? View.VISIBLE : View.GONE);
        rollbackPanel.setVisibility(settingBean.isShowRollback() ? View.VISIBLE : View.GONE);
        feedbackPanel.setVisibility(settingBean.isShowFeedback() ? View.VISIBLE : View.GONE);
        logoutAccountText.setVisibility(settingBean.isShowLogoutAccount() ? View.VISIBLE : View.GONE);
        userDataPanel.setVisibility(settingBean.isUserDataList() ? View.VISIBLE : View.GONE);
        // The switch icon is only set when the push row is visible, so a hidden row keeps whatever
        // image the layout gives it.
        if (settingBean.isShowPushMessage()) {
            updateSwitchImage();
        }

    }


    /**
     * A missing extra gives a fresh SettingBean with all flags true, so by default every row is
     * shown.
     */
    private void loadSettingBean() {
        //背后是 SettingBean
        settingBean = (SettingBean) getIntent().getSerializableExtra(SETTING_CONFIG);
        if (settingBean == null) {
            //没有 settingBean 所有字段使用默认值
            settingBean = new SettingBean();
        }
    }

    /**
     * For example, when notificationOn is true this shows switchImages[0], the on icon.
     */
    private void updateSwitchImage() {
        notificationSwitch.setImageResource(notificationOn ? switchImages[0] : switchImages[1]);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the status bar style before the content view is attached.
        StatusBarUtil.setTranslate(this, false);
        setContentView(R.layout.sceneadsdk_support_activity_setting);
        prefUtils = new SharePrefenceUtils(AdCoreManager.getApplication(), StringDecoder.decode(""));
        // The second argument is the value returned when no flag has been stored yet.
        notificationOn = prefUtils.getBoolean(StringDecoder.decode(""), false);
        // The bean has to be loaded before applyVisibility reads it, and the views have to exist
        // before they can be hidden.
        loadSettingBean();
        initView();
        applyVisibility();

    }

    /**
     * Compares ids in an if/else chain and opens one destination per row. Ids that match no branch
     * do nothing apart from the tracking call at the end.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.setting_back) {
            finish();
        } else if (id == R.id.privacy_panel) {
            //隐私政策
            FunctionEntrance.launchPolicyPage(this);
        } else if (id == R.id.user_term_panel) {
            //服务协议
            FunctionEntrance.launchAgreementPage(this);
        } else if (id == R.id.sdk_list_panel) {
            //SDK 列表
            FunctionEntrance.relyThirdSDKPage(this);
        } else if (id == R.id.permission_panel) {
            //权限设置
            FunctionEntrance.appPermissionsPage(this);
        } else if (id == R.id.rollback_panel) {
            //版本回退
            AdCoreManager.showActivateDialog(this);

        } else if (id == R.id.feedback_panel) {
            //用户反馈
            FunctionEntrance.launchUserFeedBackActivity(this);
        } else if (id == R.id.setting_logout_account) {
            //登出账号
            AdCoreManager.openLoginPage(this);
        } else if (id == R.id.setting_open_notification) {
            //打开通知
            notificationOn = !notificationOn;
            // The icon is redrawn right after the flip, so the screen matches the flag before it
            // is stored.
            updateSwitchImage();
            prefUtils.putBoolean(StringDecoder.decode(""), notificationOn);
        } else if (id == R.id.user_data_panel) {
            // 用户数据
            FunctionEntrance.launchUserDataList(this);
        }
        // Runs for every click, including back after finish() has been requested, so each tap is
        // reported to the analytics helper once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
