/*
 * Base loader for bidding. In bidding mode a subclass gets a bid and calls reportBidSuccess, which
 * stores the price and notice URLs and then calls loadAd. When the result arrives, biddingECPMWin
 * runs the apply, win-report and report-URL hooks in that order. biddingECPMLoss records the
 * winner and its eCPM before the loss hook. Outside bidding mode only the parent handling runs,
 * and the hooks are empty here for subclasses to fill.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 支持竞价的加载器：竞价模式下先取得出价与竞价凭证，再用凭证拉取广告；竞价胜负后上报通知
 */
public abstract class BiddingAdLoader extends AdLoader {

    /**
     * 竞价凭证对应的出价（分 * 1000）
     */
    protected long biddingEcpm;
    /**
     * 竞价胜出通知地址（JSON数组）
     */
    protected String winNoticeUrlsJson;
    /**
     * 竞价失败通知地址（JSON数组）
     */
    protected String lossNoticeUrlsJson;
    /**
     * 胜出上报地址
     */
    protected String reportUrl;
    /**
     * 竞价失败时的胜出方
     */
    protected AdLoader winnerAdLoader;
    /**
     * Winner's eCPM from getEcpmByProperty, or 0 when no winner is given.
     */
    protected double winnerEcpm;

    public BiddingAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem configItem,
                           IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, configItem, adListener, params, sceneAdId);
    }

    /**
     * 拉取广告（竞价模式下在取得出价之后）
     */
    protected abstract void loadAd();

    /**
     * 取得出价：记录价格与通知地址后拉取广告
     *
     * @param price 出价（元）
     */
    protected void reportBidSuccess(String bidToken, double price, String winNoticeUrls, String lossNoticeUrls) {
        // Yuan times 100 gives fen, times 1000 as documented: 1.5 becomes 150000. The cast drops
        // fractions, so 0.0012345 becomes 1.
        this.biddingEcpm = (long) (price * 100 * 1000);
        this.winNoticeUrlsJson = winNoticeUrls;
        this.lossNoticeUrlsJson = lossNoticeUrls;
        // The report URL starts out as the win notice URLs.
        this.reportUrl = winNoticeUrls;
        // The parent gets the price in yuan, as passed in.
        setCurADSourceEcpmPrice(price);
        // Called last so the load sees the stored price and URLs.
        loadAd();
    }

    /**
     * 竞价胜出时把成交价写入竞价凭证
     */
    protected void applyBiddingEcpm() {
    }

    protected void reportBiddingWin() {
    }

    protected void reportBiddingLoss() {
    }

    /**
     * 请求胜出上报地址
     */
    protected void requestReportUrl() {
    }

    /**
     * 竞价流程结束（失败）
     */
    protected void onLoadFinished() {
    }

    @Override
    protected void biddingECPMWin(AdLoader adLoader) {
        // Parent handling runs first in both outcomes.
        super.biddingECPMWin(adLoader);
        if (isBiddingMode()) {
            applyBiddingEcpm();
            reportBiddingWin();
            requestReportUrl();
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        if (isBiddingMode()) {
            winnerAdLoader = adLoader;
            winnerEcpm = adLoader != null ? adLoader.getEcpmByProperty() : 0;
            reportBiddingLoss();
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Always true for bidding loaders.
        return true;
    }
}
