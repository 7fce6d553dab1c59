/*
 * Runs the network speed test for the init screen, drives the ads shown around it, and publishes
 * results through observable fields. startSpeedTest builds a SpeedTester whose callbacks post the
 * speed text, the download and upload speeds, a progress fraction and a summary. The tester's
 * start callback shows a tip toast and, 5 seconds later, continueAfterAd decides what comes next.
 * showInitAd preloads a start ad, a result ad and a banner, and closing the ads or failing to show
 * them leads to the finish callback and the banner. The volatile testing flag is shared by all
 * these paths to tell whether a test is still in progress.
 */
package com.xm.wifi.speedtest.speedinit;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.quavafen.stepaward.base.utils.ext.AdSwitchUtils;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.wifi.R;
import com.xm.wifi.activity.ARouterShellActivity;
import com.xm.wifi.live.LiveDecoration;
import com.xm.wifi.web.adView.PreLoadAdWorker;
import com.zensaza.traffic.util.speed.SpeedTester;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.base.viewmodel.AbstractViewModel;
import com.obraren.tool.utils.AppThreadUtils;

import java.util.Locale;

import unnamed.AdRequest;
import unnamed.FinishCallback;
import unnamed.NumberFormatter;
import unnamed.PreLoadAdManager;
import unnamed.RedPacketHelper;
import unnamed.SizeFormatter;

public class SpeedInitViewModel extends AbstractViewModel {

    /**
     * Observable outputs for the screen; every update goes through postValue.
     */
    private final LiveDecoration<String> speedText = new LiveDecoration<>();
    private final LiveDecoration<String> downloadSpeed = new LiveDecoration<>();
    private final LiveDecoration<String> uploadSpeed = new LiveDecoration<>();
    private final LiveDecoration<Float> progress = new LiveDecoration<>();
    private final LiveDecoration<String> speedSummary = new LiveDecoration<>();
    private final LiveDecoration<Boolean> failed = new LiveDecoration<>();
    private final LiveDecoration<Boolean> loading = new LiveDecoration<>();
    /**
     * The current tester; startSpeedTest cancels it before building a replacement.
     */
    private SpeedTester speedTester;
    /**
     * Set by startSpeedTest. Cleared by stopSpeedTest, by the start ad's close, by the
     * no-ad-loaded branch of continueAfterAd, and by a finish while ads are disabled.
     */
    private volatile boolean testing;
    private FinishCallback finishCallback;
    private PreLoadAdWorker startAdWorker;
    private PreLoadAdWorker resultAdWorker;
    private PreLoadAdWorker bannerAdWorker;
    /**
     * Set only by the start ad's onAdLoaded; continueAfterAd shows the start ad only when this is
     * true, otherwise it falls back to the result ad.
     */
    private boolean adLoaded = false;

    public void setFinishCallback(FinishCallback finishCallback) {

        this.finishCallback = finishCallback;
    }

    /**
     * Shows the preloaded result ad over the top activity; its listener then ends the flow.
     */
    private void showResultAd() {

        if (resultAdWorker != null) {

            resultAdWorker.showAd(ActivityUtils.getTopActivity());
        }
    }

    public LiveDecoration<String> getDownloadSpeed() {

        return downloadSpeed;
    }

    public LiveDecoration<String> getSpeedSummary() {

        return speedSummary;
    }

    public LiveDecoration<String> getSpeedText() {

        return speedText;
    }

    public LiveDecoration<Float> getProgress() {

        return progress;
    }

    /**
     * Output callback from the tester. A null value produces a toast and a decoded constant text.
     * A non-null value must parse as a double, otherwise parseDouble throws NumberFormatException.
     */
    private void updateSpeedValue(String value) {

        if (value == null) {

            Toast.makeText(CommonApp.getInstance().getContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
            speedText.postValue(StringDecoder.decode(""));
        } else {

            value = NumberFormatter.formatRoundUp(Double.parseDouble(value), 0);
            speedText.postValue(value);
        }
    }

    /**
     * 停止网速检测
     */
    public void stopSpeedTest() {

        ARouterShellActivity.targetPath = StringDecoder.decode("");
        if (speedTester != null) {

            speedTester.cancel();
        }
        // Clearing this makes a pending continueAfterAd return without acting.
        testing = false;
    }

    public LiveDecoration<Boolean> getLoading() {

        return loading;
    }

    public LiveDecoration<String> getUploadSpeed() {

        return uploadSpeed;
    }

    private void loadBannerAd(ViewGroup container) {

        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer(container);
        AdRequest adRequest = new AdRequest.Builder()
                .setPositionId(StringDecoder.decode(""))
                .setAdWorkerParams(adWorkerParams)
                .build();
        bannerAdWorker = PreLoadAdManager.getInstance().preload(ActivityUtils.getTopActivity(), adRequest);
        // Only loads into the container here; the banner is shown later, after the result ad
        // closes or fails to show.
        bannerAdWorker.restartLoad();
    }

    /**
     * Runs on the main thread 5 seconds after the test starts. With ads disabled it ends loading,
     * calls the finish callback and cancels the tester. With ads enabled it shows the start ad if
     * that ad has loaded, or otherwise shows the result ad at once and ends the test.
     */
    private void continueAfterAd() {

        if (!testing) {

            return;
        }

        // 如果广告开关关闭，不展示广告直接进入下一步
        if (!AdSwitchUtils.isEnabled()) {

            loading.postValue(false);
            if (finishCallback != null) {
                finishCallback.onFinish();
            }

            if (speedTester != null && testing) {
                speedTester.cancel();
            }
        } else {
            if (adLoaded) {
                // adLoaded is set only by the start ad's listener, so startAdWorker is non-null
                // here.
                startAdWorker.showAd(ActivityUtils.getTopActivity());
            } else {
                showResultAd();
                loading.postValue(false);
                testing = false;
            }
        }
    }

    /**
     * 网速测试前开始广告预加载
     */
    public void showInitAd(ViewGroup container) {

        // Start ad: closing it shows the result ad, ends loading and clears testing. A failed show
        // also moves on to the result ad, but leaves testing set.
        AdRequest request = new AdRequest.Builder()
                .setPositionId(StringDecoder.decode(""))
                .setAdListener(new com.xm.ark.adcore.ad.listener.AdListener() {
                    @Override
                    public void onAdClosed() {

                        super.onAdShowed();
                        showResultAd();
                        loading.postValue(false);
                        testing = false;
                    }

                    @Override
                    public void onAdFailed(String errorMsg) {

                        super.onAdFailed(errorMsg);
                        String message = StringDecoder.decode("") + errorMsg;
                    }

                    @Override
                    public void onAdLoaded() {

                        super.onAdLoaded();
                        adLoaded = true;
                    }

                    @Override
                    public void onAdShowFailed() {

                        super.onAdShowFailed();
                        showResultAd();
                    }
                })
                .build();
        startAdWorker = PreLoadAdManager.getInstance().preload(ActivityUtils.getTopActivity(), request);
        startAdWorker.restartLoad();

        loadResultAd();

        // 加载Banner广告
        loadBannerAd(container);
    }

    private void loadResultAd() {

        // Result ad: closing it and failing to show it both call the finish callback, cancel a
        // tester that is still running and show the banner, so either outcome ends the flow the
        // same way.
        AdRequest request = new AdRequest.Builder()
                .setPositionId(StringDecoder.decode(""))
                .setAdListener(new com.xm.ark.adcore.ad.listener.AdListener() {
                    @Override
                    public void onAdClosed() {

                        if (finishCallback != null) {
                            finishCallback.onFinish();
                        }

                        if (speedTester != null && testing) {
                            speedTester.cancel();
                        }
                        if (bannerAdWorker != null) {
                            bannerAdWorker.showAd(ActivityUtils.getTopActivity());
                        }
                    }

                    @Override
                    public void onAdFailed(String errorMsg) {

                        super.onAdFailed(errorMsg);
                        String message = StringDecoder.decode("") + errorMsg;
                    }

                    @Override
                    public void onAdShowFailed(ErrorInfo errorInfo) {

                        super.onAdShowFailed(errorInfo);
                        if (finishCallback != null) {
                            finishCallback.onFinish();
                        }
                        if (speedTester != null && testing) {
                            speedTester.cancel();
                        }
                        if (bannerAdWorker != null) {
                            bannerAdWorker.showAd(ActivityUtils.getTopActivity());
                        }
                    }

                    @Override
                    public void onAdShowFailed() {

                        super.onAdShowFailed();
                        if (finishCallback != null) {
                            finishCallback.onFinish();
                        }
                        if (speedTester != null && testing) {
                            speedTester.cancel();
                        }
                        if (bannerAdWorker != null) {
                            bannerAdWorker.showAd(ActivityUtils.getTopActivity());
                        }
                    }
                })
                .build();
        resultAdWorker = PreLoadAdManager.getInstance().preload(ActivityUtils.getTopActivity(), request);
        resultAdWorker.restartLoad();
    }

    /**
     * Only when both values are -1 is the measurement treated as failed. Otherwise each value is
     * split by SizeFormatter, and only the number part, index 0, is posted.
     */
    private void updateSpeedDisplay(Long downloadSpeedValue, Long uploadSpeedValue) {

        if ((downloadSpeedValue == -1 && uploadSpeedValue == -1)) {
            // 检测失败
            failed.postValue(true);
        } else {

            String[] downloadSplit = SizeFormatter.splitSizeAndUnit(downloadSpeedValue);
            String[] uploadSplit = SizeFormatter.splitSizeAndUnit(uploadSpeedValue);


            downloadSpeed.postValue(downloadSplit[0]);
            uploadSpeed.postValue(uploadSplit[0]);
            // The arithmetic is done in long and then in double. For example, 1310720 × 8 / 1024 /
            // 128 = 80, which posts progress 0.8; a value of 100 gives 1.0, and anything larger
            // gives more than 1.
            double calculatedSpeed = (double) (downloadSpeedValue * 8) / 1024 / 128;
            progress.postValue((float) calculatedSpeed / 100);
            speedSummary.postValue(String.format(Locale.CHINA, StringDecoder.decode(""), calculatedSpeed));
        }
    }

    /**
     * 网速测试开始
     */
    private void onTestStart() {

        // Toast在底部显示
        ToastUtils.getDefaultMaker().setGravity(Gravity.BOTTOM, 0, SizeUtils.dp2px(80f));
        // The toast shows only when ads are enabled. The 5-second continuation is scheduled either
        // way; if the test was stopped in the meantime, the testing guard makes it do nothing.
        if (AdSwitchUtils.isEnabled()) {
            // 显示检测期间广告提示
            ToastUtils.getDefaultMaker().setDurationIsLong(true).show(LayoutInflater.from(CommonApp.getInstance().getContext()).inflate(R.layout.toast_speed_test_video_tip, null));
        }

        // 5秒后继续广告流程
        AppThreadUtils.postOnMainThreadDelayed(this::continueAfterAd, 5000);
    }

    /**
     * 开始网速检测
     */
    public void startSpeedTest() {

        ARouterShellActivity.targetPath = StringDecoder.decode("");

        RedPacketHelper.recordScene(StringDecoder.decode(""));

        testing = true;

        // A repeated start cancels the old tester before replacing it, so only the newest one is
        // kept.
        if (speedTester != null) {
            speedTester.cancel();
        }

        speedTester = new SpeedTester.Builder()
                .setOutputCallback(this::updateSpeedValue)
                .setSpeedCallback(new SpeedTester.SpeedCallback() {
                    @Override
                    public void onProgress(long downloadSpeedValue, long uploadSpeedValue) {

                        updateSpeedDisplay(downloadSpeedValue, uploadSpeedValue);
                    }

                    @Override
                    public void onFinish(long downloadSpeedValue, long uploadSpeedValue) {

                        updateSpeedDisplay(downloadSpeedValue, uploadSpeedValue);

                        // With ads enabled a finish only updates the display, and the ad path ends
                        // the flow. With ads disabled the finish callback can be reached both here
                        // and from continueAfterAd.
                        if (!AdSwitchUtils.isEnabled() && finishCallback != null) {
                            testing = false;
                            finishCallback.onFinish();
                        }
                    }

                    @Override
                    public void onStart() {

                        onTestStart();
                    }
                })
                .setSampleCount(100)
                .setTimeout(2000)
                .build();

        speedTester.start();
    }

    public LiveDecoration<Boolean> getFailed() {

        return failed;
    }
}
