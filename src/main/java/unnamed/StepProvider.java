package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 步数模块提供者
 */
public interface StepProvider extends IProvider {

    /**
     * 阅读任务 ID
     */
    String getTaskId();

    /**
     * 提供静态页面判断方法的类名
     */
    String getCheckerClassName();
}
