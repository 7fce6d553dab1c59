/*
 * ARouter IProvider contract with one method, addDrop, which takes a Context.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 广告模块提供者
 */
public interface AdProvider extends IProvider {

    void addDrop(Context context);
}
