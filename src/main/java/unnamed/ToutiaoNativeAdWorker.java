/*
 * Loads one native ad through the TTAdNative SDK for a configured position and hands it to the
 * framework's CsjAdLoader base. loadAd builds the slot and requests the ad. On success it stores
 * the ad, records request ids from its media extra info, wraps it in CsjNativeAdData and notifies
 * the listener. On an error or an empty list it moves to the next source and records a failure.
 * doShow renders the stored ad, and destroy releases it before the base cleanup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.CsjNativeAdData;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class ToutiaoNativeAdWorker extends CsjAdLoader {
  private TTNativeAd nativeAd;

  public ToutiaoNativeAdWorker(
      Context context, AdSource source,
      PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
      AdWorkerParams adWorkerParams, String adId) {
    super(context, source, positionConfigItem, adListener, adWorkerParams, adId);
  }

  /**
   * Asks for one native ad of type 1 with a 600x257 image size. A non-empty bidToken turns it into
   * a bid request, and the builder then passes through the base's applyBidParams.
   */
  private AdSlot buildAdSlot3() {
    AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
        .setCodeId(positionId)
        .setSupportDeepLink(true)
        .setImageAcceptedSize(600, 257)
        .setNativeAdType(1)
        .setAdCount(1);

    if (!TextUtils.isEmpty(bidToken)) {
      adSlotBuilder.withBid(bidToken);
    }
    applyBidParams(adSlotBuilder);
    return adSlotBuilder.build();
  }

  @Override
  public void destroy() {
    if (this.nativeAd != null) {
      this.nativeAd.destroy();
    }
    super.destroy();
  }

  @Override
  protected void doShow(Activity activity) {
    renderNativeView();
  }

  @Override
  protected Object getAdvertisersInformation() throws Throwable {
    JSONObject jsonObject = readExtraInfo();
    return jsonObject;
  }

  // Reads a private field of the SDK ad's superclass and invokes a method on it via reflection.
  protected JSONObject readExtraInfo() throws Throwable {
    // Throws if no ad has loaded yet or if the reflected field or method is absent.
    // getAdvertisersInformation passes that exception on.
    Class<?> clsAD = nativeAd.getClass().getSuperclass();
    Field declaredField = clsAD.getDeclaredField(StringDecoder.decode(""));
    declaredField.setAccessible(true);
    Object fieldValue = declaredField.get(nativeAd);
    Method declaredMethod = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(""));
    JSONObject jsonObject = (JSONObject) declaredMethod.invoke(fieldValue);
    return jsonObject;
  }

  @Override
  protected String getBiddingKey() {
    TTAdManager ttAdManager = TTAdSdk.getAdManager();

    // The token is requested for the same slot that loadAd builds, so both use the same settings.
    return ttAdManager.getBiddingToken(buildAdSlot3(), false, 1);
  }

  @Override
  protected void loadAd() {
    AdSlot adSlot = buildAdSlot3();
    createCsjNative().loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
      @Override
      public void onError(int code, String msg) {
        // The next source is tried first. The logged message joins the code and msg with a decoded
        // separator.
        loadNext();
        loadFailStat(code + StringDecoder.decode("") + msg);
      }

      @Override
      public void onNativeAdLoad(List<TTNativeAd> list) {
        if (list != null && !list.isEmpty()) {
          // Only the first ad is kept, matching the slot's ad count of 1.
          nativeAd = list.get(0);
          applyRequestIds(nativeAd.getMediaExtraInfo());
          nativeAdData = new CsjNativeAdData(nativeAd, adListener, ToutiaoNativeAdWorker.this);
          if (adListener != null) {
            adListener.onAdLoaded();
          }
        } else {
          loadNext();
          loadFailStat(StringDecoder.decode(""));
        }
      }
    });
  }
}
