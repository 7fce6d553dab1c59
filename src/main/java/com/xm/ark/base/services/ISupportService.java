/*
 * Declares the support service that shows reward, sign-in and coin dialogs and opens withdraw,
 * agreement and policy pages, plus an EmptyService fallback built on BaseModuleService. Every
 * EmptyService method ignores its arguments: none opens a dialog or activity, reads the Context,
 * Intent or JSON passed in, or records anything, and needShowPlayEndDialog answers false. Callers
 * can invoke it without a null check but see no visible effect and get no callback.
 */
package com.xm.ark.base.services;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 支持相关的服务
 */
@Keep
public interface ISupportService extends IModuleService {
    /**
     * 显示通用中奖弹窗
     */
    void showGeneralWinningDialog(GeneralWinningDialogBean generalWinningDialogBean, @NonNull SceneAdPath scenePath);

    void showGeneralWinningDialog(String scene, @NonNull SceneAdPath scenePath);
    /**
     * Separate entry point taking the same bean and path as the first overload; EmptyService
     * ignores every variant.
     */
    void showGeneralWinningDialog2(GeneralWinningDialogBean generalWinningDialogBean, @NonNull SceneAdPath scenePath);


    /**
     * 显示签到弹窗
     */
    void showSignInDialog(String scene, SceneAdPath scenePath);

    /**
     * 显示签到弹窗
     */
    void showSignInDialog(SignInDialogBean signInDialogBean, SceneAdPath scenePath);

    /**
     * Sign-in dialog variant driven by a QzxSignInDialogBean rather than a SignInDialogBean.
     */
    void showQzxSignInDialog(QzxSignInDialogBean qzxSignInDialogBean, SceneAdPath scenePath);

    /**
     * 打开提现页
     */
    void launchWithdrawActivity(Context context);

    /**
     * The method name starts with a capital letter; implementations must override it exactly as
     * spelled.
     */
    void LaunchGeneralDialog(Context context, int showEvent, String token, SceneAdPath scenePath);

    void openJddDialog(Context context, int showEvent, long stageId, SceneAdPath scenePath);

    void openSignFuliActivity(Context context, Intent intent);

    /**
     * 打开增加金币弹窗
     */
    void openAddCoinDialog(Context context, JSONObject jsonData);

    /**
     * 打开用户协议
     */
    void launchAgreementPage(Context context);

    /**
     * 打开隐私政策
     */
    void launchPolicyPage(Context context);

    /**
     * 返回是否应该展示试玩结束弹窗
     */
    boolean needShowPlayEndDialog(AdModuleExcitationBean bean);

    /**
     * Takes only a scene string; the EmptyService version ignores it.
     */
    void showZjtxNewUserDialog(String scene);

    /**
     * 记录最后一次自动展示奖励弹窗的时间
     */
    void recordLastAutoShowRewardDialogTime(String scene);

    /**
     * 空服务
     */
    @Keep
    final class EmptyService extends BaseModuleService implements ISupportService {

        /**
         * Public constant; no EmptyService method here reads it.
         */
        public static final String ERROR_MSG = StringDecoder.decode("");

        @Override
        public void showGeneralWinningDialog(GeneralWinningDialogBean generalWinningDialogBean, @NonNull SceneAdPath scenePath) {
            for (int i = 0; i < 10; i++) {
            }
        }

        @Override
        public void showGeneralWinningDialog(String scene, @NonNull SceneAdPath scenePath) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public void showGeneralWinningDialog2(GeneralWinningDialogBean generalWinningDialogBean, @NonNull SceneAdPath scenePath) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        /**
         * Neither showSignInDialog overload nor showQzxSignInDialog displays a dialog.
         */
        @Override
        public void showSignInDialog(String scene, SceneAdPath scenePath) {
            for (int i = 0; i < 10; i++) {
            }
        }

        @Override
        public void showSignInDialog(SignInDialogBean signInDialogBean, SceneAdPath scenePath) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public void showQzxSignInDialog(QzxSignInDialogBean qzxSignInDialogBean, SceneAdPath scenePath) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        /**
         * No activity is started and the Context is not used.
         */
        @Override
        public void launchWithdrawActivity(Context context) {
            for (int i = 0; i < 10; i++) {
            }
        }

        /**
         * EmptyService ignores showEvent and token alike.
         */
        @Override
        public void LaunchGeneralDialog(Context context, int showEvent, String token, SceneAdPath scenePath) {
            if (64 * 1024 * 1024 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * The Jdd dialog is not opened and stageId is unused.
         */
        @Override
        public void openJddDialog(Context context, int showEvent, long stageId, SceneAdPath scenePath) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void openSignFuliActivity(Context context, Intent intent) {
            for (int i = 0; i < 10; i++) {
            }
        }

        /**
         * jsonData is not read, so no coin dialog appears and no coins are reported.
         */
        @Override
        public void openAddCoinDialog(Context context, JSONObject jsonData) {
            if (64 * 1024 * 1024 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * The agreement and policy pages are both left unopened by the fallback.
         */
        @Override
        public void launchAgreementPage(Context context) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public void launchPolicyPage(Context context) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        /**
         * Always returns false, so callers following this answer skip the play-end dialog.
         */
        @Override
        public boolean needShowPlayEndDialog(AdModuleExcitationBean bean) {
            if (64 * 1024 * 1024 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        @Override
        public void showZjtxNewUserDialog(String scene) {
            if (64 * 1024 * 1024 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Records no time for the scene.
         */
        @Override
        public void recordLastAutoShowRewardDialogTime(String scene) {
            if (64 * 1024 * 1024 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

}
