/*
 * Stand-in for the dsbridge library (wendu.dsbridge), which is not served: a WebView on which Java
 * objects are registered under a namespace and whose @JavascriptInterface methods the page calls by
 * name, synchronously (the return value) or asynchronously (through a CompletionHandler whose
 * answers are sent back to the page as a JS callback). Written from its callers in this project.
 *
 * The page side calls the single JS entry object "_dsbridge": call("namespace.method", args),
 * args being {"data": <argument>, "_dscbstub": "<callback function name>"}. Several objects may be
 * registered under one namespace; a method is looked up in the latest registered one first.
 */
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DWebView extends WebView {

    /** Name of the JS entry object the page calls. */
    public static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, List<Object>> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /**
     * Registers an object whose @JavascriptInterface methods the page may call as
     * "namespace.method" (or "method" for the default namespace, null or "").
     */
    public void addJavascriptObject(Object object, String namespace) {
        if (object == null) {
            return;
        }
        String key = namespace == null ? "" : namespace;
        List<Object> objects = javaScriptNamespaceInterfaces.get(key);
        if (objects == null) {
            objects = new ArrayList<>();
            javaScriptNamespaceInterfaces.put(key, objects);
        }
        objects.remove(object);
        objects.add(object);
    }

    /** Runs a JS snippet on the page, from any thread. */
    private void evaluate(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> evaluateJavascript(script, null));
        }
    }

    private static Object toArgument(Class<?> type, Object data) {
        if (data == JSONObject.NULL) {
            data = null;
        }
        if (type == JSONObject.class) {
            return data instanceof JSONObject ? data : null;
        }
        if (type == String.class) {
            return data == null ? null : data.toString();
        }
        return data;
    }

    /** The JS entry object. */
    public final class Bridge {

        @JavascriptInterface
        public String call(String methodName, String argStr) {
            JSONObject result = new JSONObject();
            try {
                String namespace = "";
                String name = methodName == null ? "" : methodName;
                int dot = name.lastIndexOf('.');
                if (dot >= 0) {
                    namespace = name.substring(0, dot);
                    name = name.substring(dot + 1);
                }
                List<Object> objects = javaScriptNamespaceInterfaces.get(namespace);
                JSONObject args = argStr == null || argStr.isEmpty() ? new JSONObject() : new JSONObject(argStr);
                Object data = args.opt("data");
                final String callback = args.optString("_dscbstub", null);
                Object target = null;
                Method method = null;
                for (int i = objects == null ? -1 : objects.size() - 1; i >= 0 && method == null; i--) {
                    target = objects.get(i);
                    method = findMethod(target.getClass(), name);
                }
                if (method == null) {
                    result.put("code", -1);
                    result.put("data", "no method " + methodName);
                    return result.toString();
                }
                method.setAccessible(true);
                Class<?>[] types = method.getParameterTypes();
                Object ret;
                if (types.length == 2 && types[1] == CompletionHandler.class) {
                    ret = method.invoke(target, toArgument(types[0], data), new Answer(callback));
                } else if (types.length == 1) {
                    ret = method.invoke(target, toArgument(types[0], data));
                } else {
                    ret = method.invoke(target);
                }
                result.put("code", 0);
                result.put("data", ret == null ? JSONObject.NULL : ret);
            } catch (Exception e) {
                try {
                    result.put("code", -1);
                    result.put("data", String.valueOf(e.getCause() != null ? e.getCause() : e));
                } catch (JSONException ignored) {
                }
            }
            return result.toString();
        }

        private Method findMethod(Class<?> type, String name) {
            for (Method method : type.getMethods()) {
                if (method.getName().equals(name) && method.isAnnotationPresent(JavascriptInterface.class)
                        && method.getParameterTypes().length <= 2) {
                    return method;
                }
            }
            return null;
        }
    }

    /** Sends the answers of one asynchronous call back to the page's callback function. */
    private final class Answer implements CompletionHandler<Object> {
        private final String callback;

        Answer(String callback) {
            this.callback = callback;
        }

        private void send(Object value, boolean complete) {
            if (callback == null || callback.isEmpty()) {
                return;
            }
            JSONObject message = new JSONObject();
            try {
                message.put("code", 0);
                message.put("data", value == null ? JSONObject.NULL : value);
            } catch (JSONException ignored) {
            }
            String script = "try{" + callback + "(" + message + ");"
                    + (complete ? "delete window." + callback + ";" : "") + "}catch(e){}";
            evaluate(script);
        }

        @Override
        public void complete(Object retValue) {
            send(retValue, true);
        }

        @Override
        public void complete() {
            send(null, true);
        }

        @Override
        public void setProgressData(Object value) {
            send(value, false);
        }
    }
}
