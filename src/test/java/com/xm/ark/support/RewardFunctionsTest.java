/*
 * Opens the SDK's reward screens through SupportService and checks under Robolectric what each
 * does with its input: finishing at once, showing its config, or throwing where a service lookup
 * returns nothing. created() takes the next activity the application started, checks its class
 * name and creates it from that intent. Each show call must therefore be followed by exactly one
 * created call, in order. Other tests cover the coin and withdraw calls, the wechat task and
 * pendant controllers, the video-ad transition dialog's 2 s dismissal and the settings page's
 * notification switch.
 */
package com.xm.ark.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.support.functions.FunctionCoin;
import com.xm.ark.support.functions.jindou_pendant.controller.JindouFloatController;
import com.xm.ark.support.functions.setting.SettingActivity;
import com.xm.ark.support.functions.signInDialog.SignInDialog;
import com.xm.ark.support.functions.video_ad_transition.VideoAdTransitionController;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;
import com.xm.ark.support.functions.wechatTask.WechatTaskController;
import com.xm.ark.support.functions.zjtxSignInDialog.ZjtxSignInDialog;
import com.xm.ark.support.functions.zjtxSignInDialog.controller.ZjtxSignInDialogController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** The SDK's reward screens as SupportService opens them, and its reward functions. */
@RunWith(RobolectricTestRunner.class)
public class RewardFunctionsTest {
    /**
     * One service and one empty SceneAdPath for the show calls of a test; JUnit builds a new test
     * instance per test, so nothing carries over between tests.
     */
    private final SupportService service = new SupportService();
    private final SceneAdPath path = new SceneAdPath();

    /**
     * The cast is unchecked because Class.forName returns Class<?>.
     */
    @SuppressWarnings("unchecked")
    private static Activity created(String name) throws Exception {
        // getNextStartedActivity removes the intent it returns, so successive calls see successive
        // starts.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Matching on "." plus the simple name avoids spelling out packages, and the dot keeps
        // ".QzxSignInDialog" from passing as "SignInDialog", since it does not end with
        // ".SignInDialog".
        assertTrue(i.getComponent().getClassName().endsWith("." + name));
        // Only create() runs, not start or resume, so each page is checked right after onCreate.
        return Robolectric.buildActivity((Class<Activity>) Class.forName(i.getComponent().getClassName()), i).create().get();
    }

    @Test
    public void signInDialogsCloseWithoutConfigAndStopAtHiddenColourWithIt() throws Exception {
        // every extra is keyed "": the ad path overwrites the config and the dialog finishes
        service.showSignInDialog("{}", path);
        // isFinishing is read directly after create, so the dialog finished itself in onCreate.
        assertTrue(created("SignInDialog").isFinishing());
        service.showQzxSignInDialog(new QzxSignInDialogBean(), path);
        assertTrue(created("QzxSignInDialog").isFinishing());
        // Both dialog classes are built straight from an intent that carries reward 88 and signDay
        // 2 under SignInDialog.CONFIG_STRING, without going through SupportService. The test
        // expects each create to throw StringIndexOutOfBoundsException.
        for (Class<? extends Activity> c : List.of(SignInDialog.class, ZjtxSignInDialog.class)) {
            Intent config = new Intent().putExtra(SignInDialog.CONFIG_STRING, "{\"reward\":88,\"signDay\":2}");
            assertThrows(StringIndexOutOfBoundsException.class, () -> Robolectric.buildActivity(c, config).create());
        }
        assertThrows(NullPointerException.class,
                () -> ZjtxSignInDialogController.getIns(RuntimeEnvironment.getApplication()).postDouble());
    }

    @Test
    public void winningDialogFinishesWithoutItsBean() throws Exception {
        // An empty GeneralWinningDialogBean is enough for the dialog to finish during create.
        service.showGeneralWinningDialog(new GeneralWinningDialogBean(), path);
        assertTrue(created("GeneralWinningDialog").isFinishing());
    }

    @Test
    public void newUserDialogsShowTheirConfig() throws Exception {
        // The JSON's redpackTitle is what the test expects in the title view.
        service.showZjtxNewUserDialog("{\"redpackTitle\":\"新人红包\"}");
        Activity newUser = created("ZjtxNewUserDialog");
        assertEquals("新人红包", ((TextView) newUser.findViewById(R.id.sceneadAdSdk_redpack_title)).getText().toString());
        // BaseActivity takes the config (also under "") as back route and launches it by the missing service
        assertThrows(NullPointerException.class, () -> newUser.findViewById(R.id.sceneAdSdk_zjtx_new_user_open).performClick());
        service.openJddDialog(RuntimeEnvironment.getApplication(), 100, 0, path);
        // the coins share key "" with the ad path: the ticker shows 0
        assertEquals("0", ((TextView) created("JddFirstDialog").findViewById(R.id.sceneAdSdk_ticker_view)).getText().toString());
    }

    @Test
    public void coinBalanceAndWithdrawWaitForTheUnregisteredUserService() {
        Object[] answer = new Object[1];
        // Both listeners write to one slot; if it is still null after the looper drains, neither
        // callback ran.
        FunctionCoin.getUserCoinInfo("1", info -> answer[0] = info, error -> answer[0] = error);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(answer[0]);
        service.launchWithdrawActivity(RuntimeEnvironment.getApplication());
        assertThrows(NullPointerException.class, () -> created("WithdrawActivity"));
    }

    @Test
    public void wechatTaskAndJindouPendantStopAtTheSdkHost() {
        assertThrows(NullPointerException.class,
                () -> WechatTaskController.getIns(RuntimeEnvironment.getApplication()).getAndExecWxTask("1"));
        assertThrows(NullPointerException.class, () -> JindouFloatController.getInstance().getConfig(null));
    }

    @Test
    public void videoAdTransitionShowsItsDialogThenDismissesOnceEvery2s() {
        // setup() brings the activity to resumed, so it can show a dialog.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One flag per call: the first call's listener sets index 0, the second call's listener
        // sets index 1.
        boolean[] dismissed = new boolean[2];
        VideoAdTransitionController.getIns().showTransitionIfNeed(activity, new VideoAdTransitionBean(), () -> dismissed[0] = true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A second call while the first dialog is showing creates no new dialog; the latest dialog
        // is still the same one.
        VideoAdTransitionController.getIns().showTransitionIfNeed(activity, new VideoAdTransitionBean(), () -> dismissed[1] = true);
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        // Advancing the paused looper by 2 s fires the dismissal. Only the first listener has run
        // by then; the second call's listener has not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(!dialog.isShowing() && dismissed[0] && !dismissed[1]);
    }

    @Test
    public void settingPageTogglesNotificationsAndCloses() {
        // Only create() runs, so the click below happens before onResume, which the later assert
        // expects to throw.
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).create();
        ImageView notification = controller.get().findViewById(R.id.setting_open_notification);
        notification.performClick();
        // getCreatedFromResId names the resource the drawable came from, so one click has switched
        // the icon to scenesdk_setting_switch_on.
        assertEquals(R.mipmap.scenesdk_setting_switch_on, shadowOf(notification.getDrawable()).getCreatedFromResId());
        // BaseActivity.onResume asks the unregistered scene-ad module service whether it is a test build
        assertThrows(NullPointerException.class, () -> controller.start().resume());
        // The back button still finishes the page after the failed resume.
        controller.get().findViewById(R.id.setting_back).performClick();
        assertTrue(controller.get().isFinishing());
    }
}
