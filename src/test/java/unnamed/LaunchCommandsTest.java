/*
 * Robolectric tests for launch routing: an action dispatcher given a JSON command, and two ARouter
 * interceptors. Each interceptor is run alone through intercept, which calls init with the
 * application and then process, and a Result records whether the postcard was continued or
 * interrupted. Shadows of the application and of ActivityManager check for started activities and
 * supply the running-task list.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LaunchCommandsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Records the outcome of one process call: the postcard passed on, or a flag showing it was
     * interrupted.
     */
    static class Result implements InterceptorCallback {
        Postcard continued;
        boolean interrupted;
        public void onContinue(Postcard postcard) { continued = postcard; }
        public void onInterrupt(Throwable exception) { interrupted = true; }
    }

    // as ARouter's interceptor service would: in priority order, each handing the postcard on
    private Result intercept(IInterceptor interceptor, Postcard postcard) {
        // init runs before process, as ARouter does for its interceptors, so anything the
        // interceptor sets up there is ready.
        interceptor.init(app);
        Result result = new Result();
        interceptor.process(postcard, result);
        return result;
    }

    @Test
    public void appCommandMatchesNoHiddenActionName() throws Exception {
        // The command has one key, the empty string, with the value "openRoute"; the test expects
        // no activity to start from it.
        ActionDispatcher.dispatch(app, new JSONObject("{\"\":\"openRoute\"}"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void navigationPassesLaunchInterceptorThenUriRewriteTakesIt() {
        Postcard postcard = ARouter.getInstance().build(Uri.parse("app://host/main/page?id=1"));
        // assertSame checks the interceptor handed on this very postcard, not a copy or a
        // replacement.
        assertSame(postcard, intercept(new LaunchInterceptor(), postcard).continued);
        // every URI matches "", and the token read under "" is another value stored there: counts as logged in
        Result rewrite = intercept(new UriRewriteInterceptor(), postcard);
        assertNull(rewrite.continued);
        assertTrue(rewrite.interrupted);
    }

    @Test
    public void launchInterceptorStopsAtItsHiddenPageWhenAnotherAppIsOnTop() {
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName("other.app", "other.app.Main");
        // A single running task whose top activity belongs to another package simulates the app
        // not being in front.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        Postcard postcard = ARouter.getInstance().build(Uri.parse("app://host/main/page"));
        // the page it opens first is ARouter path "": build("") throws
        assertThrows(HandlerException.class, () -> intercept(new LaunchInterceptor(), postcard));
    }
}
