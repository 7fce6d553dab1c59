/*
 * Shows the user's total coins, coins earned today and withdrawable balance, and starts a
 * withdrawal from the withdraw button. On creation it fills the views with placeholders, registers
 * on the default EventBus and asks IUserService for fresh user info. The results come back as
 * UserEvent and WithdrawEvent, handled on the main thread, which update the shared currentCoin
 * value and hide the progress dialog. A click withdraws only for an identified user holding at
 * least 10000 coins. Otherwise it asks the user to log in, and the next onResume after a
 * successful login starts the withdrawal without another click.
 */
package com.xm.ark.support.functions.withdraw;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.utils.common.RewardTextUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.account.CoinBean;
import com.xm.ark.base.common.account.UserEvent;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.common.events.WithdrawEvent;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.withdraw.controller.WithdrawController;
import com.xm.ark.support.functions.withdraw.data.WithdrawBean;
import com.obraren.step_obraren.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawActivity extends BaseActivity implements View.OnClickListener {

    private static final String configKey = StringDecoder.decode("");

    private TextView totalCoinText;
    private View withdrawButton;
    private TextView todayRewardText;
    /**
     * Last known coin total from either event; both the button style and the 10000-coin withdraw
     * check read it.
     */
    private int currentCoin;
    private TextView canWithdrawText;
    /**
     * Starts true; a click sets it to the login state, so false means login was requested and
     * onResume still owes a withdrawal.
     */
    private boolean withdrawPending = true;
    /**
     * Makes onResume skip the resume that directly follows onCreate.
     */
    private boolean firstResume = true;


    /**
     * 设置总金币数及提现按钮样式
     *
     * @param coin coin
     */
    private void updateCoinDisplay(int coin) {
        if (totalCoinText != null) {
            totalCoinText.setText(String.valueOf(coin));
        }

        //提现按钮样式
        if (withdrawButton != null) {
            // The style follows the field currentCoin, not the coin parameter, so callers assign
            // currentCoin first; 9999 gets the disabled background and 10000 the active one.
            if (currentCoin >= 10000) {
                //立即提现样式
                withdrawButton.setBackgroundResource(R.drawable.sceneadsdk_winning_dialog_double_reward_btn_bg);
            } else {
                //不可提现样式
                withdrawButton.setBackgroundResource(R.drawable.sceneadsdk_withdraw_dialog_disable);
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    private void updateWithdrawableText(String money) {
        if (canWithdrawText != null) {
            // The resource string is a format pattern with the money value inserted as its
            // argument.
            String text = String.format(getApplicationContext().getResources().getString(R.string.sceneadsdk_withdraw_dialog_can_withdraw_text), money);
            SpannableString spannableString = new SpannableString(text);
            //首个字符的字号
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(24, true);
            // Enlarges only the first character to 24dp (the true flag means dip units), so the
            // formatted text must be at least one character long.
            spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            canWithdrawText.setText(spannableString);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    private void initView() {
        //标题替换
        TextView titleText = (TextView) findViewById(R.id.withdraw_dialog_my_coin_title);
        RewardTextUtils.replaceTextPlaceholder(titleText);

        findViewById(R.id.sceneadsdk_withdraw_dialog_close_btn).setOnClickListener(this);
        //提现按钮
        withdrawButton = findViewById(R.id.sceneadasdk_withdraw_dialog_withdraw_btn);
        withdrawButton.setOnClickListener(this);

        // 总金币自定义字体样式
        Typeface typeFace = Typeface.createFromAsset(getApplicationContext().getAssets(), StringDecoder.decode(""));
        totalCoinText = (TextView) findViewById(R.id.sceneadsdk_withdraw_total_coin_tv);
        totalCoinText.setTypeface(typeFace);

        //今日获得金币
        todayRewardText = (TextView) findViewById(R.id.sceneadsdk_withdraw_today_reward_tv);
        // Shows a zero count until the user info event brings the real value.
        updateTodayReward(0);

        //可提现余额自定义字体样式
        canWithdrawText = (TextView) findViewById(R.id.sceneadsdk_withdraw_dialog_can_withdraw_tv);
        canWithdrawText.setTypeface(typeFace);
        String balanceText = StringDecoder.decode("");
        updateWithdrawableText(balanceText);
    }

    /**
     * 刷新今日获得金币数
     */
    private void updateTodayReward(int todayCoin) {
        if (todayRewardText != null) {
            String rewardText = getApplicationContext().getResources().getString(R.string.sceneadsdk_withdraw_total_reward_text);
            // Placeholders are replaced before formatting, and the result is then formatted with
            // the integer todayCoin.
            rewardText = RewardTextUtils.replacePlaceholder(rewardText);
            todayRewardText.setText(String.format(rewardText, todayCoin));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void fetchUserInfo() {
        //请求用户信息
        showDialog();
        ModuleService.getService(IUserService.class).getUserInfoFromNet(null);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void requestWithdraw() {
        // The dialog is hidden by the WithdrawEvent handler when what is 2 or 3.
        showDialog();
        WithdrawController.getIns(WithdrawActivity.this).withdraw();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    private void handleWithdrawClick() {
        // Stored in the field so that, if login is requested, onResume knows a withdrawal is still
        // owed.
        withdrawPending = AdCoreManager.hasUserIdentify();

        if (withdrawPending) {
            if (currentCoin >= 10000) {
                requestWithdraw();

            } else {
                String tips = StringDecoder.decode("");
                // The tip pattern is formatted with the reward unit text and the 10000 threshold.
                ToastUtils.makeText(WithdrawActivity.this, String.format(tips, RewardTextUtils.getRewardUnitText(), 10000), Toast.LENGTH_SHORT).show();
            }
        } else {
            //跳转到登录
            AdCoreManager.requestLogin();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations closes the page without a transition.
        overridePendingTransition(0, 0);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(UserEvent event) {
        // Events that arrive after the page is destroyed are ignored, so no views are touched on a
        // dead activity.
        if (event == null || isDestory()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        switch (event.getWhat()) {
            case 2:
                hideDialog();
                final UserInfoBean info = (UserInfoBean) event.getData();
                if (info != null) {

                    // The coin views change only when coin data is present, but the balance below
                    // updates whenever info is non-null.
                    CoinBean coinBean = info.getUserCoin();
                    if (coinBean != null) {
                        //总金币数
                        currentCoin = coinBean.getCoin();
                        updateCoinDisplay(currentCoin);
                        //今日获得金币
                        updateTodayReward(coinBean.getTodayCoin());
                    }
                    //更新余额
                    updateWithdrawableText(String.valueOf(info.getBalance()));
                }
                break;
            // What value 3 only dismisses the dialog and leaves the views as they are.
            case 3:
                hideDialog();
                break;
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.sceneadsdk_withdraw_dialog_close_btn) {
            //点击关闭按钮退出该页面
            finish();
        } else if (id == R.id.sceneadasdk_withdraw_dialog_withdraw_btn) {
            //提现按钮点击
            handleWithdrawClick();
        }
        // Reports the click to Sensors Data analytics after the page's own handling.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sceneadsdk_activity_withdraw);

        // The views are bound before registering, because the event handlers write into them.
        initView();
        EventBus.getDefault().register(this);

        // Runs after registration so the user info event posted in reply is not missed.
        fetchUserInfo();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the bus from delivering events to, and holding a reference to, the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Trace: a click made while not identified sets withdrawPending to false and calls
        // requestLogin. On the next resume with an identified user, the flag goes back to true and
        // requestWithdraw runs once. Later resumes find the flag true and do nothing.
        if (!firstResume) {
            boolean isLogin = AdCoreManager.hasUserIdentify();
            if (isLogin) {
                if (!withdrawPending) {
                    withdrawPending = true;
                    requestWithdraw();
                }
            }
        }
        firstResume = false;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(WithdrawEvent event) {
        if (event == null || isDestory()) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        // The data is cast before the switch, for every event value, and is used only when what is
        // 2.
        final WithdrawBean info = (WithdrawBean) event.getData();
        switch (event.getWhat()) {
            case 2:
                hideDialog();
                if (info != null) {

                    // The remaining coins become currentCoin before updateCoinDisplay runs,
                    // because that method styles the button from the field.
                    currentCoin = info.getRemainderCoin();
                    //总金币数
                    updateCoinDisplay(currentCoin);

                    //更新余额
                    updateWithdrawableText(String.valueOf(info.getExtractableMoney()));
                }
                break;
            case 3:
                hideDialog();
                break;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


}
