package unnamed;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 用户模块提供者
 */
public interface UserProvider extends IProvider {

    /**
     * 页面结束时回调
     */
    void onPageFinish(Activity activity);
}
