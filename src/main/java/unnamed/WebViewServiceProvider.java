/*
 * Registered with ARouter at a fixed path. Attaching a context prepares the web view helper, while
 * init does nothing.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/toolwebview/provider/webviewService")
public class WebViewServiceProvider implements ToolContextProvider {

    @Override
    public void attachContext(Context context) {
        com.obraren.tool.web.WebViewHelper.prepare(context);
    }

    @Override
    public void init(Context context) {

    }
}
