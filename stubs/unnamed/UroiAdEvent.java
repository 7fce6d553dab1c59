/*
 * Stand-in for the ByteDance UROI statistics SDK's ad event (not served): the fields that
 * StatisticsManager.trackUroiAdEvent sets through the builder.
 */
package unnamed;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;

public final class UroiAdEvent {
    public final String slotId;
    public final UROIAdEnum.Operate operate;
    public final UROIAdEnum.ADN adn;
    public final boolean show;
    public final String position;
    public final String sdkVersion;
    public final String ideaId;
    public final UROIAdEnum.UnionType unionType;
    public final String ecpm;

    private UroiAdEvent(Builder builder) {
        slotId = builder.slotId;
        operate = builder.operate;
        adn = builder.adn;
        show = builder.show;
        position = builder.position;
        sdkVersion = builder.sdkVersion;
        ideaId = builder.ideaId;
        unionType = builder.unionType;
        ecpm = builder.ecpm;
    }

    public static final class Builder {
        private String slotId;
        private UROIAdEnum.Operate operate;
        private UROIAdEnum.ADN adn;
        private boolean show;
        private String position;
        private String sdkVersion;
        private String ideaId;
        private UROIAdEnum.UnionType unionType;
        private String ecpm;

        public Builder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder setOperate(UROIAdEnum.Operate operate) {
            this.operate = operate;
            return this;
        }

        public Builder setAdn(UROIAdEnum.ADN adn) {
            this.adn = adn;
            return this;
        }

        public Builder setShow(boolean show) {
            this.show = show;
            return this;
        }

        public Builder setPosition(String position) {
            this.position = position;
            return this;
        }

        public Builder setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public Builder setIdeaId(String ideaId) {
            this.ideaId = ideaId;
            return this;
        }

        public Builder setUnionType(UROIAdEnum.UnionType unionType) {
            this.unionType = unionType;
            return this;
        }

        public Builder setEcpm(String ecpm) {
            this.ecpm = ecpm;
            return this;
        }

        public UroiAdEvent build() {
            return new UroiAdEvent(this);
        }
    }
}
