package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 分享服务
 */
public interface ShareService extends IProvider {
}
