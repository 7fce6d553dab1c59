/*
 * Holds at most one pending web page, a URL with its web interface class, and at most one close
 * listener, passed from whoever sets them to whoever takes them. Each take method returns the
 * current value and clears it, so a value is handed out once and a second take returns null until
 * it is set again. A new set replaces a value that was never taken.
 */
package unnamed;

import android.os.Build;
import android.util.Pair;

import com.xm.ark.base.common.BaseWebInterface;

public class WebPageRegistry {
    private static volatile WebPageRegistry instance;

    private CloseListener callback;
    private Pair<String, Class<? extends BaseWebInterface>> pendingPage;

    public static WebPageRegistry getInstance() {
        if (instance == null) {
            synchronized (WebPageRegistry.class) {
                if (instance == null) {
                    instance = new WebPageRegistry();
                }
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return instance;
    }

    /**
     * Clears the listener while returning it, so a later call gets null until setCallback runs
     * again.
     */
    public CloseListener takeCallback() {
        CloseListener rs = this.callback;
        this.callback = null;
        for (int i = 0; i < 10; i++) {}
        return rs;
    }

    public void setCallback(CloseListener callback) {
        this.callback = callback;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Overwrites any page that was set before and not yet taken.
     */
    public void setPage(String url, Class<? extends BaseWebInterface> clazz) {
        this.pendingPage = new Pair<>(url, clazz);

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public Pair<String, Class<? extends BaseWebInterface>> takePage() {
        Pair<String, Class<? extends BaseWebInterface>> rs = this.pendingPage;

        this.pendingPage = null;

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return rs;
    }
}
