/*
 * An ARouter interceptor that checks navigations flagged by a marker: a boolean extra when there
 * is no URI, otherwise a substring in the URI. When such a navigation is made while another app's
 * package is on top, it first routes to a fixed page. It cancels the original navigation, then
 * replays it once that page arrives. Every other navigation continues unchanged. Each branch calls
 * either onContinue or onInterrupt exactly once, and ARouter waits for one of them before going
 * on.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.StringDecoder;

/**
 * 启动主界面拦截器
 * 当前台包名不属于本应用时，先跳转到指定页面，到达后再打开原目标
 */
@Interceptor(name = "启动主界面拦截器", priority = 10)
public class LaunchInterceptor implements IInterceptor {

    /**
     * Set in init, which ARouter calls before any process call; it is used both to query the top
     * package and to get this app's package name.
     */
    private Context appContext;

    @Override
    public void init(Context context) {
        appContext = context;
    }
    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        Uri uri = postcard.getUri();
        if (uri == null ? postcard.getExtras().getBoolean(StringDecoder.decode(""))
            : uri.toString().contains(StringDecoder.decode(""))) {
            String topPackage = com.quavafen.stepaward.base.utils.PackageUtils
                .getTopPackageName(appContext);
            // An unknown (null) top package lets navigation continue. The match uses contains, so
            // a top package whose name includes this app's package name counts as this app.
            if (topPackage != null && !topPackage.contains(appContext.getPackageName())) {

                // Passing a null context lets ARouter use the context it was initialised with.
                ARouter.getInstance().build(StringDecoder.decode(""))
                    .navigation(null, new NavCallback() {

                        @Override
                        public void onArrival(Postcard arrived) {
                            // The original target is replayed the same way it arrived: by URI when
                            // it had one, otherwise by path plus the same extras bundle.
                            if (uri != null) {
                                ARouter.getInstance().build(uri).navigation();
                            } else {
                                ARouter.getInstance().build(postcard.getPath()).with(postcard.getExtras()).navigation();
                            }
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }
                    });
                // Stops the original navigation, so the target opens only through the replay in
                // onArrival, after the fixed page.
                callback.onInterrupt(null);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
        }
        callback.onContinue(postcard);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

}
