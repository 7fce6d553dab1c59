/*
 * Reward-video loader that never produces an ad. After initialization it records a no-fill failure
 * and hands over to the next loader. It reports that it does not support caching, and it shows
 * nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * SDK内置广告源（{@link com.xm.ark.adcore.ad.source.AdSourceImpl}）的激励视频加载器。
 * 内置广告源不带广告SDK，没有可填充的广告：加载记为无填充并交给下一个加载器。
 */
public class RewardAdLoader extends AdLoader {

    public RewardAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener listener, AdWorkerParams params, String posId) {
        super(context, adSource, positionConfigItem, listener, params, posId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected void loadAfterInit() {
        loadFailStat(-100, "no fill");
        loadNext();
    }

    @Override
    public boolean isSupportCache() {
        return false;
    }

    /**
     * Empty because no ad is ever loaded, so a show request has no effect.
     */
    @Override
    protected void doShow(Activity activity) {
    }
}
