/*
 * Implements the support-module service by turning each call into an Activity launch for sign-in,
 * reward, withdrawal or policy screens. The launch starts from either the caller's Context or the
 * Application from AdCoreManager.getApplication(). Every Intent built here carries
 * FLAG_ACTIVITY_NEW_TASK, which Android needs when the starting context is not an Activity, as
 * with the Application. Two overloads take a JSON string, parse it and forward one field plus the
 * ad path as extras; the others pass their beans or strings straight through as extras. The
 * play-end dialog check and timestamp recording are delegated to the ExtraRewardController
 * returned by getIns for the application.
 */
package com.xm.ark.support;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.support.functions.FunctionEntrance;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog2;
import com.xm.ark.support.functions.extra_reward.controller.ExtraRewardController;
import com.xm.ark.support.functions.jddFirstDialog.JddFirstDialog;
import com.xm.ark.support.functions.qzxSignInDialog.QzxSignInDialog;
import com.xm.ark.support.functions.signInDialog.SignInDialog;
import com.xm.ark.support.functions.sign_fuli.SceneSdkSignFuliActivity;
import com.xm.ark.support.functions.withdraw.WithdrawActivity;
import com.xm.ark.support.functions.zjtxNewUserDialog.ZjtxNewUserDialog;
import com.xm.ark.support.functions.zjtxSignInDialog.ZjtxSignInDialog;
import com.xm.ark.support.views.others.AddCoinDialog;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields, so every method works only from its arguments and the application object from
 * AdCoreManager.
 */
@Keep
public class SupportService extends BaseModuleService implements ISupportService {


    @Override
    public void openSignFuliActivity(Context context, Intent extras) {
        // Passing the caller's extras through keeps any data already on that Intent;
        // startActivityCommon changes only its target class and flags.
        startActivityCommon(context, SceneSdkSignFuliActivity.class, extras);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Reuses the given Intent when present, so the caller's object is changed: setClass retargets
     * it and setFlags replaces any flags it already had with FLAG_ACTIVITY_NEW_TASK alone. A null
     * extras yields a fresh empty Intent, and the start goes through AppUtils.startActivitySafely
     * rather than context.startActivity.
     */
    private void startActivityCommon(Context context, Class<?> aClass, Intent extras) {
        Intent intent = extras;
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(context, aClass);
        // NEW_TASK is needed because context may be the Application or a service rather than an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(context, intent);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void launchWithdrawActivity(Context context) {
        // Nothing needs to be passed, so null makes startActivityCommon build a new Intent.
        startActivityCommon(context, WithdrawActivity.class, null);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void launchPolicyPage(Context context) {
        // Delegates entirely to FunctionEntrance; no Intent is built here.
        FunctionEntrance.launchPolicyPage(context);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void launchAgreementPage(Context context) {
        FunctionEntrance.launchAgreementPage(context);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 打开见多多弹窗...
     *
     * @param context context
     * @param rewardCoins 金币
     * @param leftCoins 红包比例
     * @param adPath adPath
     */
    @Override
    public void openJddDialog(Context context, int rewardCoins, long leftCoins, SceneAdPath adPath) {
        // rewardCoins and leftCoins are forwarded unchanged, and JddFirstDialog decides how to
        // show them.
        JddFirstDialog.open(context, rewardCoins, leftCoins, adPath);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }



    /**
     * 获取见多多弹窗是否需要展示  播放完成...
     *
     * @return 结果
     */
    @Override
    public boolean needShowPlayEndDialog(AdModuleExcitationBean adData) {
        // Uses the application from AdCoreManager rather than any caller context, asking the
        // controller that getIns returns for it; recordLastAutoShowRewardDialogTime goes through
        // the same lookup.
        boolean needShow = ExtraRewardController.getIns(AdCoreManager.getApplication()).needShowPlayEndDialog(adData);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return needShow;
    }

    /**
     * 保存见多多弹窗展示时间戳...
     *
     * @param userAdCode
     */
    @Override
    public void recordLastAutoShowRewardDialogTime(String userAdCode) {
        // Same getIns lookup as needShowPlayEndDialog, with the application as its context and the
        // user ad code passed unchanged.
        ExtraRewardController.getIns(AdCoreManager.getApplication()).recordLastAutoShowRewardDialogTime(userAdCode);
        for (int i = 0; i < 10; i++) {}
    }


    /**
     * 普通金币领取弹窗
     *
     * @param rewardCoin 奖励金币
     */
    @Override
    public void showGeneralWinningDialog(GeneralWinningDialogBean rewardCoin, @NonNull SceneAdPath adPath) {
        // The Intent targets the application context, so it must carry NEW_TASK; it is started
        // directly with startActivity instead of AppUtils.startActivitySafely, and the bean and ad
        // path travel as two extras.
        Intent generalWinningIntent = new Intent(AdCoreManager.getApplication(), GeneralWinningDialog.class);
        generalWinningIntent.putExtra(StringDecoder.decode(""), rewardCoin);
        generalWinningIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        generalWinningIntent.putExtra(StringDecoder.decode(""), adPath);
        AdCoreManager.getApplication().startActivity(generalWinningIntent);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void showGeneralWinningDialog2(GeneralWinningDialogBean rewardCoin, @NonNull SceneAdPath adPath) {
        // Same steps as showGeneralWinningDialog, but the target is GeneralWinningDialog2.
        Intent generalWinningIntent = new Intent(AdCoreManager.getApplication(), GeneralWinningDialog2.class);
        generalWinningIntent.putExtra(StringDecoder.decode(""), rewardCoin);
        generalWinningIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        generalWinningIntent.putExtra(StringDecoder.decode(""), adPath);
        AdCoreManager.getApplication().startActivity(generalWinningIntent);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void showSignInDialog(String appId, SceneAdPath adPath) {
        // The appId string is parsed as a JSON object: one string field becomes the dialog's JSON
        // extra and one int field picks the screen. Malformed JSON throws JSONException, which is
        // only printed, so no dialog opens and the caller is not told.
        try {
            JSONObject object = new JSONObject(appId);
            String alertDialogJson = object.optString(StringDecoder.decode(""));
            int totalAmount = object.optInt(StringDecoder.decode(""));
            // Only 1 opens ZjtxSignInDialog; any other value, including 0 from optInt when the
            // field is missing, opens SignInDialog. For example 2 goes to SignInDialog.
            if (totalAmount == 1) {
                Intent alertIntent = new Intent(AdCoreManager.getApplication(), ZjtxSignInDialog.class);
                alertIntent.putExtra(StringDecoder.decode(""), alertDialogJson);
                alertIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                alertIntent.putExtra(StringDecoder.decode(""), adPath);
                AdCoreManager.getApplication().startActivity(alertIntent);
            } else {
                Intent alertIntent = new Intent(AdCoreManager.getApplication(), SignInDialog.class);
                alertIntent.putExtra(StringDecoder.decode(""), alertDialogJson);
                alertIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                alertIntent.putExtra(StringDecoder.decode(""), adPath);
                AdCoreManager.getApplication().startActivity(alertIntent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void showSignInDialog(SignInDialogBean bean, SceneAdPath adPath) {
        // Passes the SignInDialogBean itself as an extra, unlike the JSON overload, which passes a
        // string; both target SignInDialog.
        Intent signIntent = new Intent(AdCoreManager.getApplication(), SignInDialog.class);
        signIntent.putExtra(StringDecoder.decode(""), bean);
        signIntent.putExtra(StringDecoder.decode(""), adPath);
        signIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AdCoreManager.getApplication().startActivity(signIntent);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void showQzxSignInDialog(QzxSignInDialogBean bean, SceneAdPath adPath) {
        // Same launch pattern as the bean-based sign-in dialog, with a QzxSignInDialogBean and
        // QzxSignInDialog as target.
        Intent intent = new Intent(AdCoreManager.getApplication(), QzxSignInDialog.class);
        intent.putExtra(StringDecoder.decode(""), bean);
        intent.putExtra(StringDecoder.decode(""), adPath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AdCoreManager.getApplication().startActivity(intent);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void showGeneralWinningDialog(String appId,@NonNull SceneAdPath adPath) {
        try {
            // optString returns an empty string when the field is missing, so the dialog still
            // opens in that case; only malformed JSON stops the launch, and that failure is
            // printed and swallowed.
            JSONObject jsonObject = new JSONObject(appId);
            String alertDialogJson = jsonObject.optString(StringDecoder.decode(""));
            Intent alertIntent = new Intent(AdCoreManager.getApplication(), GeneralWinningDialog.class);
            alertIntent.putExtra(StringDecoder.decode(""), alertDialogJson);
            alertIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            alertIntent.putExtra(StringDecoder.decode(""), adPath);
            AdCoreManager.getApplication().startActivity(alertIntent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void openAddCoinDialog(Context context, JSONObject extra) {
        // Hands the extra JSON to AddCoinDialog unchanged, together with the caller's context.
        AddCoinDialog.open(context, extra);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void LaunchGeneralDialog(Context context, int style, String coinString, SceneAdPath adPath) {
        Intent generalWinningIntent = new Intent();

        // style 2 selects GeneralWinningDialog2; every other value, such as 0 or 1, falls back to
        // GeneralWinningDialog.
        if (style == 2) {
            generalWinningIntent.setClass(context, GeneralWinningDialog2.class);
        } else {
            generalWinningIntent.setClass(context, GeneralWinningDialog.class);
        }
        generalWinningIntent.putExtra(StringDecoder.decode(""), coinString);
        generalWinningIntent.putExtra(StringDecoder.decode(""), adPath);
        generalWinningIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Started from the caller's context through AppUtils.startActivitySafely, with NEW_TASK
        // set so a non-Activity context also works.
        AppUtils.startActivitySafely(context, generalWinningIntent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 展示直接提现悬浮窗
     *
     * @param dialog
     */
    @Override
    public void showZjtxNewUserDialog(String dialog) {
        // The dialog string is passed through unchanged as an extra and launched from the
        // application context, hence NEW_TASK.
        Intent intent = new Intent();
        intent.setClass(AdCoreManager.getApplication(), ZjtxNewUserDialog.class);
        intent.putExtra(StringDecoder.decode(""), dialog);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(AdCoreManager.getApplication(), intent);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
