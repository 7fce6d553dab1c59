/*
 * Base for ad renderers; it supplies the 16:9 default ratio and a settable ratio field.
 */
package com.xm.ark.adcore.ad.view.banner_render;

public abstract class BannerRender implements AdRender{

    //1.7777778f
    public static final float DEFAULT_RATIO = (float)16/(float)9;
    float ratio;

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

}
