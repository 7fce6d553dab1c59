package com.xm.ark.privacyAgreement.bean;

/**
 * 渠道隐私协议配置 (assets 中的 JSON 数组的一项)
 */
public class PrivacyConfigBean {
    /** 匹配的渠道 */
    public String categoryIn;
    /** 展示的渠道名 */
    public String categoryOut;
    /** 渠道隐私协议内容 */
    public String content;
}
