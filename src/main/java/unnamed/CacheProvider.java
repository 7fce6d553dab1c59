/*
 * Joins the ARouter IProvider contract and ActivityLifecycleTracker.ActivityListener in one type.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface CacheProvider extends IProvider, ActivityLifecycleTracker.ActivityListener {

}
