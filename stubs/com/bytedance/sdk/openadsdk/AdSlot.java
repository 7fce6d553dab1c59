// Stand-in for the ByteDance/Pangle ad SDK's AdSlot (com.bytedance.sdk.openadsdk), which can't be had:
// the request description that the loaders build; it holds the values set on its builder.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    final String codeId;

    private AdSlot(Builder builder) {
        // Only codeId reaches the built slot; the real AdSlot keeps every builder value and
        // exposes it through getters.
        this.codeId = builder.codeId;
    }

    public static class Builder {
        private String codeId;
        private String bidToken;
        private String userId;
        private String mediaExtra;
        private String primeRit;
        private int adloadSeq;
        private boolean supportDeepLink;
        private int adCount = 1;
        private int orientation;
        private int nativeAdType;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            this.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            // Both sizes are ignored here, whereas the real SDK uses them as the requested image
            // size.
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            // The express view size is dropped in this stub, unlike the real builder, which keeps
            // it for the request.
            return this;
        }

        public Builder setUserID(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            this.mediaExtra = mediaExtra;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setNativeAdType(int nativeAdType) {
            this.nativeAdType = nativeAdType;
            return this;
        }

        public Builder setPrimeRit(String primeRit) {
            this.primeRit = primeRit;
            return this;
        }

        public Builder setAdloadSeq(int adloadSeq) {
            this.adloadSeq = adloadSeq;
            return this;
        }

        public Builder supportRenderControl() {
            return this;
        }

        public Builder withBid(String bidToken) {
            this.bidToken = bidToken;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
