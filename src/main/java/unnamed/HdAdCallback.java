/*
 * Gives empty bodies to onAdClick, onClose and onFail, so a subclass implements only the remaining
 * HdAdListener methods.
 */
package unnamed;

/**
 * 只关心加载结果的互动广告监听：点击、关闭、失败默认不处理。
 */
public abstract class HdAdCallback implements HdAdListener {

    @Override
    public void onAdClick() {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onFail(String msg) {
    }
}
