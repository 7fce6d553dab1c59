/*
 * Declares the Tuia ad service, which launches a Tuia ad page and produces an ad source typed as a
 * plain Object, with an EmptyService fallback built on BaseModuleService.
 */
package com.xm.ark.base.services;

import android.content.Context;

import androidx.annotation.Keep;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;
import com.obraren.step_obraren.StringDecoder;

/**
 * 推啊广告相关的服务
 */
@Keep
public interface ITuiaAdService extends IModuleService {

    /**
     * 跳转推啊广告页
     */
    void launchTuia(Context context, String source, int navType, SceneAdPath scenePath);

    Object generateTuiaFoxAdSource();

    /**
     * 空服务
     */
    @Keep
    final class EmptyService extends BaseModuleService implements ITuiaAdService {

        public static final String ERROR_MSG = StringDecoder.decode("");

        /**
         * Opens no page; all four arguments are ignored.
         */
        @Override
        public void launchTuia(Context context, String source, int navType, SceneAdPath scenePath) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        /**
         * Returns a new bare Object on each call, never null, so a caller that casts it to a
         * concrete ad source type gets a ClassCastException.
         */
        @Override
        public Object generateTuiaFoxAdSource() {
            Object object = new Object();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return object;
        }
    }
}
