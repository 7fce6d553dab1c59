/*
 * Splits a high-eCPM pool response into a success list and an error list. Each item is a full
 * position config plus a pool id, a pool name, a bid floor and an error message, and the item's
 * subclass decides what isSuccess returns.
 */
package com.xm.ark.adcore.ad.data;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 高eCPM广告池配置：请求成功与失败的广告池列表
 */
public class HighEcpmPositionConfigBean {

    @JSONField(name = "successItems")
    public List<SuccessPositionConfigItem> successItems;

    @JSONField(name = "errorItems")
    public List<ErrorPositionConfigItem> errorItems;

    /**
     * 一个高eCPM广告池的广告位配置
     */
    public static class HighEcpmPositionConfigItem extends PositionConfigBean {
        @JSONField(name = "adPoolId")
        private String adPoolId;
        @JSONField(name = "adPoolName")
        private String adPoolName;
        /**
         * 竞价底价，低于该ecpm的广告丢弃
         */
        @JSONField(name = "bidLimitEcpm")
        public Double bidLimitEcpm;
        @JSONField(name = "errorMsg")
        public String errorMsg;

        public String getAdPoolId() {
            return adPoolId;
        }

        public void setAdPoolId(String adPoolId) {
            this.adPoolId = adPoolId;
        }

        public String getAdPoolName() {
            return adPoolName;
        }

        public void setAdPoolName(String adPoolName) {
            this.adPoolName = adPoolName;
        }

        /**
         * Excluded from serialization, so no derived success key is written; the base returns
         * false and SuccessPositionConfigItem overrides it to return true.
         */
        @JSONField(serialize = false)
        public boolean isSuccess() {
            return false;
        }
    }

    public static class SuccessPositionConfigItem extends HighEcpmPositionConfigItem {
        @Override
        public boolean isSuccess() {
            return true;
        }
    }

    /**
     * Adds nothing, so isSuccess stays false for these items.
     */
    public static class ErrorPositionConfigItem extends HighEcpmPositionConfigItem {
    }
}
