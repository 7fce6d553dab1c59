/*
 * Starts a login with fixed credentials while no server answers, and checks that the callback
 * reports failure. The callback appends to the result field, and the loop polls it every 50 ms for
 * up to about three seconds, idling the main looper so that an answer posted from the network
 * thread is delivered.
 */
package com.quavafen.stepaward.module.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ConfigStore;
import unnamed.LaunchCallback;

@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {

    private String result = "";

    @Test
    public void loginFailsWhenTheServerDoesNotAnswer() throws Exception {
        ConfigStore.setNoticeEnabled(false);
        new LoginPresenter(RuntimeEnvironment.getApplication(), new LaunchCallback() {
            public void onLoginSuccess() {
                result += "success";
            }

            public void onLoginFailed(String message) {
                result += "failed";
            }
        }).startLogin("token", "openid", "nick", "head", "wx");
        for (int i = 0; i < 60 && result.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Comparing with exactly "failed" also catches a second callback, which would append to
        // the string again.
        assertEquals("failed", result);
    }
}
