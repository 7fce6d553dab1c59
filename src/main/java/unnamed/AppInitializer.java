/*
 * ARouter provider with two required methods and three optional getters. The getters default to
 * null, so implementers override only the values they have, and callers must accept null from any
 * of them.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 应用初始化提供者：按条件处理页面、启动回调，以及统计服务的地址与产品编码
 */
public interface AppInitializer extends IProvider {

    void applyCondition(Context context, ActivityCondition data);

    void onStart();

    /**
     * 统计服务地址，空实现没有地址
     */
    default String getSensorsServerUrl() {
        return null;
    }

    /**
     * 特殊标记时使用的统计服务地址，空实现没有地址
     */
    default String getSpecialSensorsServerUrl() {
        return null;
    }

    /**
     * 产品编码，空实现没有编码
     */
    default String getProductCode() {
        return null;
    }
}
