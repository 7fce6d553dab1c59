/*
 * Drives device activation through AdCoreManager under Robolectric. Before each test, three
 * singletons are cleared and the SDK's early start runs again. A test then either starts
 * activation with no network, or hands a server answer to ActivateOperationManager and checks
 * which page the next start opens. startActivation records the callback's result and returns the
 * first activity started once the main looper has drained. assertPage also expects that building
 * that page from its intent ends in ClassCastException.
 */
package com.xm.ark.deviceActivate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.deviceActivate.operation.ActivateCallback;
import com.xm.ark.deviceActivate.operation.ActivateOperationManager;
import com.xm.ark.deviceActivate.operation.AppStopOperationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DeviceActivateTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A Boolean rather than a boolean, so "callback never ran" (null) is told apart from false.
     */
    private Boolean result;

    /** A new process (earlier tests leave the singletons filled), then the SDK's early start. */
    @Before
    public void newProcess() throws Exception {
        // Each of these classes keeps its singleton in a static field named instance. f.set(null,
        // null) works because the field is static, and setAccessible lets the write through
        // whatever the field's access modifier.
        for (Class<?> c : new Class<?>[]{DeviceActivateManager.class, DeviceActivateService.class, ActivateOperationManager.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // Runs after the reset, so the SDK starts against the cleared singletons.
        AdCoreManager.initSdk(app, false, true);
    }

    private Intent startActivation() {
        // The callback only records the result; onReady has nothing to check.
        AdCoreManager.startDeviceActivation(null, new ActivateCallback() {
            public void onResult(boolean r) {
                result = r;
            }

            public void onReady() {
            }
        });
        // Drains whatever activation posted, so result and the started activity are in place
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** The server's answer, then the next start asks for the operation state and gets its page. */
    private void assertPage(DeviceActivateBean answer, Class<? extends Activity> page) {
        answer.code = 200;
        // The answer is stored before startActivation, because that start reads the operation
        // state this call leaves behind.
        ActivateOperationManager.getInstance().onActivateResult(answer);
        Intent intent = startActivation();
        // Activation still reports true when it routes to an operation page.
        assertEquals(Boolean.TRUE, result);
        assertEquals(page.getName(), intent.getComponent().getClassName());
        // every SharePrefenceUtils key is "": the page reads the long written last as a String / boolean
        assertThrows(ClassCastException.class, () -> Robolectric.buildActivity(page, intent).setup());
    }

    @Test
    public void activationWithoutNetworkLetsTheStartGoOn() {
        // Machine.isNetworkOK: getSystemService("") is null, so the request ends at once with code -1
        assertNull(startActivation());
        // With no activity started, the callback's false is what lets the start go on.
        assertEquals(Boolean.FALSE, result);
    }

    @Test
    public void stopNoticeOpensTheStopOperationPage() {
        DeviceActivateBean answer = new DeviceActivateBean();
        answer.isShowNotice = true;
        assertPage(answer, AppStopOperationActivity.class);
    }

    @Test
    public void cancelledAccountOpensTheLogoutHint() {
        DeviceActivateBean answer = new DeviceActivateBean();
        answer.isCancelAccount = true;
        assertPage(answer, LogoutHintActivity.class);
    }
}
