/*
 * Data holder for the device activation response; it extends PrejudgeNatureBean with status,
 * notice, account-cancellation and secondary-attribution fields.
 */
package com.xm.ark.deviceActivate;

import java.util.List;

/**
 * 设备激活结果
 */
public class DeviceActivateBean extends PrejudgeNatureBean {
    /** 服务端下发的激活状态 */
    public int status;
    /** 需要上报的预判错误码, 为空时全部上报 */
    public List<String> customizeCodeList;
    /** 是否展示终止运营公示 */
    public boolean isShowNotice;
    public String noticeTitle;
    public String noticeContent;
    /** 账号是否注销中 */
    public boolean isCancelAccount;
    /** 注销是否可撤销 */
    public boolean isCanCancel;
    /**
     * A boxed Long, so unlike the primitive fields it can be null when no time is given.
     */
    public Long applyCancelTime;
    public SecondaryAttribution secondaryAttribution;
    /** 服务端下发的中奖创意, 调试页展示 */
    public String winningIdea;

    /**
     * 二次归因
     */
    public static class SecondaryAttribution {
        public long reCallTime;
    }
}
