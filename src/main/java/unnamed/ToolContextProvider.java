/*
 * ARouter provider interface; implementations receive a Context through attachContext.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 需要提前准备上下文的工具服务（如 WebView）
 */
public interface ToolContextProvider extends IProvider {

    void attachContext(Context context);
}
