/*
 * Turns a route string into a fragment instance through ARouter. A static table, filled once from
 * decoded strings when the class loads, maps the URI path of a route to an ARouter path. navigate
 * first tries a case-insensitive marker, then three substring checks, and only then falls back to
 * the table. isRegistered applies two substring overrides of its own before it checks the table.
 */
package com.xm.wifi.activity;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.xm.wifi.fragment.AbstractFragment;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;

public class FragmentRouter {
    /**
     * Public and mutable, so code outside can add or replace entries after the class loads.
     */
    static public HashMap<String, String> routes;

    static {
        routes = new HashMap<>();
        routes.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routes.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routes.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routes.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routes.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routes.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routes.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routes.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routes.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routes.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routes.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routes.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routes.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routes.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routes.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routes.put(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * Keeps only the path part of the URI, dropping scheme, host and query, so a route with query
     * parameters still matches its table key.
     */
    static private String parsePath(String fullPath) {
        String path = null;

        Uri uri = Uri.parse(fullPath);
        path = uri.getPath();
        return path;
    }

    static public boolean isRegistered(String fullPath) {
        String path = Uri.parse(fullPath).getPath();
        // A substring match swaps the parsed path for a fixed key, so routes with these markers
        // count as registered whatever their own path is.
        if (fullPath.contains(StringDecoder.decode(""))) {
            path = StringDecoder.decode("");
        } else if (fullPath.contains(StringDecoder.decode(""))){
            path = StringDecoder.decode("");
        }

        return routes.containsKey(path);
    }

    static public AbstractFragment navigate(String fullPath) {
        if (TextUtils.isEmpty(fullPath)) {
            return null;
        }

        // A route with this marker, in any letter case, goes to ARouter unchanged and skips the
        // table.
        if (fullPath.toLowerCase().contains(StringDecoder.decode(""))) {
            return (AbstractFragment) ARouter.getInstance().build(fullPath).navigation();
        }

        String path = parsePath(fullPath);
        // Null when the path has no table entry; only the last two returns use it.
        String fullPath2 = routes.get(path);

        // 判断傻缺，做特殊的逻辑处理
        if (fullPath.contains(StringDecoder.decode(""))) {
            return (AbstractFragment) ARouter.getInstance().build(StringDecoder.decode("")).navigation();
        }

        if (fullPath.contains(StringDecoder.decode(""))) {
            return (AbstractFragment) ARouter.getInstance().build(StringDecoder.decode("")).navigation();
        }

        if (fullPath.contains(StringDecoder.decode(""))) {
            return (AbstractFragment) ARouter.getInstance().build(fullPath2)
                    .withBoolean(StringDecoder.decode(""), true)
                    .navigation();
        }

        return (AbstractFragment) ARouter.getInstance().build(fullPath2).navigation();
    }
}
