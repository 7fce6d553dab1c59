/*
 * Wraps the WeChat OpenSDK calls that open a mini program directly and share a mini-program card
 * into a chat. Both create an IWXAPI with the app id from AdCoreManager. Both return early when
 * the origin id is empty. Sharing first loads the thumbnail with Universal Image Loader and sends
 * only from the load-complete callback, on a global worker thread, so a failed or cancelled image
 * load sends nothing.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class WechatUtils {

    /**
     * 启动小程序
     */
    public static void launchMiniProgram(Context context, String originId, String path,
                                         boolean isRelease) {
        // A null or empty origin id leaves no mini program to target, so no request is built.
        if(TextUtils.isEmpty(originId)) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, AdCoreManager.getWxAppId());
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = originId;
        // An empty path leaves req.path at its default instead of sending an empty string.
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        // Only types 0 and 2 can be chosen here: true gives 0 and false gives 2, so type 1 is
        // never requested from this method.
        req.miniprogramType = isRelease ? 0 : 2;// 可选打开 开发版，体验版和正式版
        // The request is handed to the WeChat app and its return value is not checked, so a
        // missing or failed app goes unnoticed here.
        api.sendReq(req);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 分享小程序
     */
    public static void shareMiniProgram(Context context,String originId,String path,String imageUrl,String title,boolean isRelease) {
        // Same early return as launchMiniProgram: without an origin id no image is loaded and
        // nothing is shared.
        if(TextUtils.isEmpty(originId)) {
            for (int i = 0; i < 10; i++) {}
            return;
        }
        // Only onLoadingComplete is overridden, so the share is built only once a bitmap exists to
        // use as the thumbnail.
        ImageLoader.getInstance().loadImage(imageUrl, ImageOptionUtils.getDefaultOption(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Building and sending the share run on the shared worker thread rather than
                // inside the image loader's callback.
                ThreadUtils.runInGlobalWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        IWXAPI api = WXAPIFactory.createWXAPI(context, AdCoreManager.getWxAppId());
                        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                        // The same fixed webpageUrl is used for every share; it does not come from
                        // any parameter.
                        miniProgramObj.webpageUrl = StringDecoder.decode("");
                        miniProgramObj.miniprogramType = isRelease ? 0 : 2;// 可选打开 开发版，体验版和正式版
                        miniProgramObj.userName = originId;
                        miniProgramObj.path = path;
                        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                        msg.title = title;
                        msg.setThumbImage(loadedImage);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // Every share request carries the same empty transaction id, so responses
                        // cannot be told apart by it.
                        req.transaction = "";
                        req.message = msg;
                        // WXSceneSession sends the card to a single chat rather than to Moments or
                        // favourites.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        api.sendReq(req);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
