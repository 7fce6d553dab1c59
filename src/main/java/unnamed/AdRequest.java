/*
 * Carries the inputs of one ad request: the fill position id, worker params, scene request and the
 * listener that drives loading callbacks. A nested Builder collects values through chained setters
 * and copies them into a new AdRequest in build().
 */
package unnamed;

import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.common.ad.SceneAdRequest;

/**
 * @功能描述：广告请求的参数类
 */
public class AdRequest {

    private SceneAdRequest sceneAdRequest;
    /**
     * 广告的填充位置
     */
    private String positionId;
    private AdWorkerParams adWorkerParams;
    /**
     * 广告的回调，用于广告的加载流转
     */
    private IAdListener adListener;


    private String sceneCode;
    private String extraData;

    public AdRequest() {
    }


    public AdWorkerParams getAdWorkerParams() {
        return adWorkerParams;
    }

    public SceneAdRequest getSceneAdRequest() {
        return sceneAdRequest;
    }

    public IAdListener getAdListener() {
        return adListener;
    }

    public String getPositionId() {
        return positionId;
    }

    /**
     * Each setter stores its argument and returns this same builder so calls can be chained; any
     * field never set stays null in the built request.
     */
    public static final class Builder {
        private SceneAdRequest sceneAdRequest;
        private String positionId;
        private AdWorkerParams adWorkerParams;
        private IAdListener adListener;

        private String sceneCode;
        private String extraData;

        public Builder() {

        }


        public Builder setPositionId(String positionId) {
            this.positionId = positionId;
            return this;
        }

        public Builder setAdWorkerParams(AdWorkerParams adWorkerParams) {
            this.adWorkerParams = adWorkerParams;
            return this;
        }

        public Builder setAdListener(IAdListener adListener) {
            this.adListener = adListener;
            return this;
        }


        /**
         * Makes a new AdRequest on every call and assigns the builder's current values field by
         * field, so setters called afterwards do not alter requests already built.
         */
        public AdRequest build() {
            AdRequest adRequest = new AdRequest();
            adRequest.positionId = positionId;
            adRequest.adWorkerParams = adWorkerParams;
            adRequest.sceneAdRequest = sceneAdRequest;
            adRequest.adListener = adListener;
            adRequest.sceneCode = sceneCode;
            adRequest.extraData = extraData;
            return adRequest;
        }
    }
}
