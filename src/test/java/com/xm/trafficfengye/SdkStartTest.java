/*
 * Checks what App's startup has done to the SDK before any test code runs. AdCoreManager holds the
 * app's product id and main activity class, no IModuleSceneAdService is registered, and the SDK
 * reports that it is not initialized. The second test opens the privacy agreement on a
 * LaunchActivity that has been set up. The call throws NullPointerException, yet a
 * PrivacyAgreementDialog is already showing, so the dialog is shown before the step that throws.
 */
package com.xm.trafficfengye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quavafen.stepaward.module.lauch.LaunchActivity;
import com.quavafen.stepaward.module.main.MainActivity;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.privacyAgreement.AgreementCallback;
import com.xm.ark.privacyAgreement.PrivacyAgreementDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SdkStartTest {

    @Test
    public void applicationStartsTheSdkWithTheAppsParamsUpToTheHiddenServiceMap() {
        // Robolectric creates App from the manifest before each test, so these params come from
        // App's own startup, not from anything the test sets.
        assertEquals(AppWebService.PRODUCT_ID, AdCoreManager.getSceneParams().getPrdid());
        assertEquals(MainActivity.class, AdCoreManager.getSceneParams().getMainActivityClass());
        // ModuleService.init stops at its hidden class-name map: no module service is registered
        assertNull(ModuleService.getService(IModuleSceneAdService.class));
        assertFalse(AdCoreManager.isInitialized());
    }

    @Test
    public void privacyAgreementShowsThenStopsAtTheMissingModuleService() {
        Activity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Both callback methods are empty because the test checks only the dialog, not the user's
        // choice.
        assertThrows(NullPointerException.class, () -> AdCoreManager.showPrivacyAgreement(activity,
                new AgreementCallback() {
                    @Override
                    public void onAgreementChoice(int action) {
                    }

                    @Override
                    public void onAgreementDismissed() {
                    }
                }));
        // getLatestDialog is read after the throw, so the dialog was created and shown before the
        // exception.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyAgreementDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
