/*
 * ARouter interceptor, at priority 11, that checks each navigation URI for a marker. A matching
 * URI is URL-encoded into a target. If UserSession.isLoggedIn returns a non-empty value, a route
 * made of a prefix plus that target is opened and the original navigation is interrupted. URIs
 * without the marker, and matches when the session value is empty, continue unchanged.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.StringDecoder;

import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * 路由拦截器，满足条件时截断跳转，改为打开其他页面
 */
@Interceptor(name = "", priority = 11)
public class UriRewriteInterceptor implements IInterceptor {
    private Context context;
    private String tag = UriRewriteInterceptor.class.getSimpleName();

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        boolean hasRewrite = false;
        String target = null;
        Uri uri = postcard.getUri();
        if (uri != null && uri.toString().contains(StringDecoder.decode(""))) {
            String s = uri.toString();
            if (s.contains(StringDecoder.decode(""))) {
                // The tail starts 9 characters after the position where the second marker begins.
                String t = s.substring(s.indexOf(StringDecoder.decode("")) + 9);
                // The tail is URL-decoded before the whole string is encoded. This way escapes
                // already in the tail are encoded once instead of becoming %25 sequences.
                target = URLEncoder.encode(s.substring(0, s.indexOf(StringDecoder.decode("")) + 9) + URLDecoder.decode(t));
                hasRewrite = true;
            } else {
                // Without the second marker, the whole URI is encoded as it is.
                target = URLEncoder.encode(s);
                hasRewrite = true;
            }
        }

        if (hasRewrite) { //有替换
            if (!TextUtils.isEmpty(UserSession.isLoggedIn())) {
                try {
                    if (target != null) {
                        String url = StringDecoder.decode("") + target;
                        // Failures in the replacement navigation are swallowed by the catch.
                        ARouter.getInstance().build(Uri.parse(url)).navigation();
                    } else {
                        ARouter.getInstance().build(StringDecoder.decode("")).navigation();
                    }
                } catch (Exception ignore) {
                }
                // The original route is stopped whether or not the replacement navigation
                // succeeded.
                callback.onInterrupt(null);
            } else {
                callback.onContinue(postcard);
            }
        } else {
            callback.onContinue(postcard);
        }
        for (int i = 0; i < 10; i++) {

        }
    }
}
