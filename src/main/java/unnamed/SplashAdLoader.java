/*
 * Loads a CSJ splash ad for one position with a 5000 ms timeout and shows it in the banner
 * container from AdWorkerParams. In icon mode it also binds the click-eye window through the
 * SplashClickEye singleton. The ad counts as loaded only when rendering succeeds: that callback
 * stores it in splashAd, reports onAdLoaded and attaches the show, click and close callbacks.
 * doShow and the reflection read rely on that field afterwards. Load and render failures pass
 * control to the next loader and record a failure statistic. SplashClickEyeHandler and the splash
 * close callback share the singleton's visibility flag to decide when the window is released.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.CsjDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreDebug;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 开屏广告加载器
 */
public class SplashAdLoader extends CsjAdLoader {
    /**
     * Null until onSplashRenderSuccess stores the rendered ad; doShow, getReflectionTarget and
     * readMediaExtraInfo depend on it being set.
     */
    private CSJSplashAd splashAd;
    /**
     * Read once from the position config, so positionConfig must be non-null. It chooses the slot
     * builder, decides whether doShow binds the click eye and decides whether a close releases the
     * window.
     */
    private final boolean useIcon;
    /**
     * Assigned only in bindClickEye, so showIconStatus skips its check when no click eye was ever
     * bound.
     */
    private SplashClickEye clickEyeManager;
    private SplashClickEyeHandler clickEyeHandler;

    public SplashAdLoader(Context context,
                          AdSource source,
                          PositionConfigBean.PositionConfigItem positionConfig,
                          IAdListener adListener,
                          AdWorkerParams params,
                          String realAdId) {
        super(context, source, positionConfig, adListener, params, realAdId);
        this.useIcon = positionConfig.isUseIcon();
    }

    /**
     * 检查icon显示状态，调试模式下icon未显示时弹出提示
     * @see SplashClickEye
     */
    private void showIconStatus() {
        // The toast appears only when AdCoreDebug reports debug mode and the click eye is not
        // visible; otherwise nothing is shown.
        if (this.useIcon && clickEyeManager != null) {
            boolean visible = clickEyeManager.getEyeVisible();
            String msg = StringDecoder.decode("")
                    + visible;
            if (AdCoreDebug.isDebug() && !visible) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        } else if (!this.useIcon) {
            String msg = StringDecoder.decode("");
        }
    }

    /**
     * 构建一个开屏广告的广告位对象
     * @return 开屏广告的广告位对象
     */
    private AdSlot buildAdSlot5() {
        // Only icon mode builds its own slot; the other mode uses the parent class's buildAdSlot
        // unchanged.
        if (this.useIcon) {
            //开屏广告的广告位对象
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(this.positionId)
                    .setImageAcceptedSize(1080, 1920);

            // The 1080×1920 size stays when there is no container. A laid-out container of
            // 720×1280 gives 720×1280. A container whose width or height is still 0 falls back to
            // the app screen size.
            ViewGroup bannerContainer = this.params.getBannerContainer();
            if (bannerContainer != null) {
                int width = bannerContainer.getWidth();
                int height = bannerContainer.getHeight();
                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }

            // A null or empty bid token is skipped, and the parent's bid parameters are applied in
            // both cases before building.
            if (!TextUtils.isEmpty(this.bidToken)) {
                builder.withBid(this.bidToken);
            }
            applyBidParams(builder);
            return builder.build();
        } else {
            return buildAdSlot();
        }
    }

    /**
     * 开屏广告点睛小窗的处理逻辑
     * @param activity 启动的activity
     * @param splashAd 开屏广告
     * @param splashView 开屏广告的视图
     */
    private void bindClickEye(Activity activity, CSJSplashAd splashAd, View splashView) {
        // With a null ad or a null view nothing is bound, and clickEyeManager keeps its previous
        // value.
        if (splashAd != null && splashView != null) {
            clickEyeHandler = new SplashClickEyeHandler(activity,
                    splashAd,
                    this.params.getBannerContainer(),
                    splashView,
                    this.params.isShouldShowTTSplashAnim());
            // The handler is registered on the ad, and the SplashClickEye singleton is given the
            // ad, its view and the window's decor view, so handler and manager work on the same
            // shared instance.
            splashAd.setSplashClickEyeListener(clickEyeHandler);
            clickEyeManager = SplashClickEye.getInstance();
            clickEyeManager.attachAd(splashAd, splashView, activity.getWindow().getDecorView());
        }
    }

    /**
     * 通过反射读取广告的详情信息
     * @return {@link JSONObject} 详情信息
     * @throws Throwable 反射错误，该错误应当上抛
     */
    protected JSONObject readMediaExtraInfo() throws Throwable {
        // 拿到父类中的成员变量
        Field field = this.splashAd.getClass().getSuperclass()
                .getDeclaredField(StringDecoder.decode(""));
        // 设置为可访问
        field.setAccessible(true);
        // 拿出成员变量的实例
        Object fieldValue = field.get(this.splashAd);

        // 拿到该实例的成员方法
        Method method = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(""));
        // 调用该成员方法
        JSONObject jsonObject = (JSONObject) method.invoke(fieldValue);

        // The field is looked up on the superclass of the ad's runtime class, and the method on
        // the runtime class of that field's value, with both names resolved through StringDecoder.
        // Any lookup, access, invocation or cast failure propagates to the caller, and splashAd
        // must already be set.
        return jsonObject;
    }

    /**
     * 展示开屏广告
     * @param activity 启动的activity
     */
    @Override
    protected void doShow(Activity activity) {
        // splashAd, params and the banner container must all be non-null; otherwise doShow
        // silently does nothing.
        if (this.splashAd != null && this.params != null && this.params.getBannerContainer() != null) {
            CSJSplashAd splashAdTemp = this.splashAd;
            //显示开屏广告
            splashAdTemp.showSplashView(this.params.getBannerContainer());
            // Only icon mode binds the click eye, using the view that getSplashView returns after
            // showSplashView.
            if (useIcon) {
                String msg = StringDecoder.decode("");
                //开屏广告点睛小窗的处理逻辑
                bindClickEye(activity, splashAdTemp, splashAdTemp.getSplashView());
            } else {
                String msg = StringDecoder.decode("");
            }
        }
    }

    /**
     * 获取广告位的类型
     * @return {@link AdSourceType} 开屏广告类型
     */
    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    /**
     * 获取信息提供方的反射目标
     * @return {@link CSJSplashAd} 穿山甲开屏广告
     */
    @Override
    protected Object getReflectionTarget() {
        // Returns null until a render has succeeded.
        return splashAd;
    }

    /**
     * 获取竞价token
     * @return 竞价token
     */
    @Override
    protected String getBiddingKey() {
        // Uses the same slot builder as loadAd, so the token is requested with the same code id
        // and image size.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot5(), true, 3);
    }

    /**
     * 获取信息提供方的详情字段
     * @return {@link JSONObject} 详情信息
     * @throws Throwable 反射错误，应当上抛
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Delegates to readMediaExtraInfo, so it has the same requirement that splashAd is set.
        return readMediaExtraInfo();
    }

    /**
     * 开屏广告的加载逻辑
     */
    @Override
    protected void loadAd() {
        //创建开屏广告的广告位对象
        AdSlot adSlot = buildAdSlot5();
        //开屏广告的请求回调
        createCsjNative().loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            /**
             * 开屏广告加载失败回调
             * @param error 广告加载失败的错误原因
             */
            @Override
            public void onSplashLoadFail(CSJAdError error) {
                //请求下一个
                loadNext();
                // loadNext has already been called when the error code and message are joined,
                // with a decoded string between them, into one failure statistic.
                loadFailStat(error.getCode() + StringDecoder.decode("") + error.getMsg());

                String msg = AD_LOG_TAG + StringDecoder.decode("");
            }

            /**
             * 开屏广告加载成功回调
             */
            @Override
            public void onSplashLoadSuccess() {
            }

            /**
             * 开屏广告渲染失败回调
             * @param ad 穿山甲开屏广告
             * @param error 广告渲染失败的错误原因
             */
            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                // A render failure is handled like a load failure: hand over to the next loader
                // first, then record the code and message.
                loadNext();

                loadFailStat(error.getCode() + StringDecoder.decode("") + error.getMsg());
                String msg = AD_LOG_TAG + StringDecoder.decode("");

            }

            /**
             * 开屏广告渲染成功回调
             * @param ad 穿山甲开屏广告
             */
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                String msg = StringDecoder.decode("");
                // Stored before onAdLoaded is reported, so a doShow triggered from that callback
                // already finds the ad.
                splashAd = ad;

                //业务处理
                applyRequestIds(ad.getMediaExtraInfo());

                // Loaded is reported only after rendering succeeds, because onSplashLoadSuccess
                // has an empty body.
                if (adListener != null) {
                    //广告加载完成回调
                    adListener.onAdLoaded();
                }

                //下载类广告设置下载监听
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new CsjDownloadListener(SplashAdLoader.this));
                }

                // The show, click and close callbacks are attached to each rendered ad, so they
                // fire only for an ad that reached this point.
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    /**
                     * 开屏广告曝光回调
                     * @param ad 穿山甲开屏广告
                     */
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        String msg = StringDecoder.decode("");

                        if (adListener != null) {
                            //广告展示回调
                            adListener.onAdShowed();
                        }
                    }

                    /**
                     * 开屏广告点击回调
                     * @param ad 穿山甲开屏广告
                     */
                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        String msg = StringDecoder.decode("");

                        if (adListener != null) {
                            //广告点击回调
                            adListener.onAdClicked();
                        }
                    }

                    /**
                     * 开屏广告关闭回调
                     * @param ad 穿山甲开屏广告
                     * @param type 关闭类型
                     */
                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int type) {
                        // showIconStatus runs before any listener callback, so the debug toast
                        // reflects the click-eye state at the moment of closing.
                        String msg = StringDecoder.decode("") + type;

                        //检查icon显示状态
                        showIconStatus();

                        boolean visible;
                        // When adListener is set, every close type ends in onAdClosed, and only
                        // types 2 and 4 report onVideoFinish first. For example, type 4 gives
                        // onVideoFinish then onAdClosed, while an unlisted type such as 5 gives
                        // only onAdClosed.
                        if (type == 1) {
                            msg = StringDecoder.decode("");

                            if (adListener != null) {
                                //广告关闭回调
                                adListener.onAdClosed();
                            }
                        } else if (type == 2 || type == 4) {
                            msg = StringDecoder.decode("");

                            if (adListener != null) {
                                //视频播放完成回调
                                adListener.onVideoFinish();
                                //广告关闭回调
                                adListener.onAdClosed();
                            }
                        } else if (type == 3) {
                            msg = StringDecoder.decode("");

                            if (adListener != null) {
                                //广告关闭回调
                                adListener.onAdClosed();
                            }
                        } else {
                            if (adListener != null) {
                                //广告关闭回调
                                adListener.onAdClosed();
                            }
                        }

                        // Read after the listener callbacks. In icon mode, a click eye not marked
                        // visible is released here, while one marked visible by
                        // onSplashClickEyeReadyToShow is left for its own close callback.
                        visible = SplashClickEye.getInstance().getEyeVisible();
                        //使用icon但icon未显示时，释放点睛小窗
                        if (useIcon && !visible) {
                            SplashClickEye.getInstance().release();
                        }
                    }
                });
            }
        }, 5000);
    }

    /**
     * 负责处理开屏广告点睛小窗的显示、点击和关闭回调
     */
    public static class SplashClickEyeHandler implements CSJSplashAd.SplashClickEyeListener {
        private static final String logTag = StringDecoder.decode("");

        /**
         * The SoftReference lets the Activity be reclaimed, and showClickEye checks for that and
         * gives up.
         */
        private SoftReference<Activity> activityRef;
        private View view;
        private CSJSplashAd splashAd;
        private ViewGroup container;

        //是否播放渐变动画
        private boolean shouldShowAnim = false;

        public SplashClickEyeHandler(Activity activity, CSJSplashAd splashAd, ViewGroup container, View view, boolean shouldShowAnim) {
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.container = container;
            this.view = view;
            this.shouldShowAnim = shouldShowAnim;
        }

        /**
         * 点睛小窗准备显示时触发
         * @param ad 穿山甲开屏广告
         */
        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd ad) {
            String msg = StringDecoder.decode("");

            // Set before showing, so a later getEyeVisible in the splash close callback can report
            // it and skip the release there.
            SplashClickEye.getInstance().setEyeVisible(true);
            showClickEye(ad);

        }

        /**
         * 小窗被点击
         */
        @Override
        public void onSplashClickEyeClick() {
            String msg = StringDecoder.decode("");
        }

        /**
         * 小窗被关闭
         */
        @Override
        public void onSplashClickEyeClose() {
            String msg = StringDecoder.decode("");

            // Closing the click eye releases the singleton whatever its visibility.
            SplashClickEye clickEye = SplashClickEye.getInstance();
            clickEye.getEyeVisible();
            clickEye.release();
        }

        private void showClickEye(CSJSplashAd ad) {
            // Nothing is shown if the Activity was reclaimed or if the stored ad or container is
            // missing.
            if (activityRef.get() == null || splashAd == null || container == null) {
                return;
            }

            // Without the animation flag no branch runs, so this handler does not place the
            // click-eye view in the container.
            if (shouldShowAnim) {
                //动画结束后在容器中显示点睛小窗
                SplashClickEye.AnimationCallback callback = new SplashClickEye.AnimationCallback() {
                    @Override
                    public void onStart(int height) {
                    }

                    @Override
                    public void onEnd() {
                        // The singleton is released right after the view is handed to the
                        // container, inside the animation's end callback.
                        ad.showSplashClickEyeView(container);
                        SplashClickEye.getInstance().release();
                    }
                };
                // The animation moves this.view, the splash view captured in the constructor,
                // while onEnd uses the ad passed to onSplashClickEyeReadyToShow.
                SplashClickEye.getInstance().animateIntoContainer(this.view, container, callback);
            }
        }
    }
}
