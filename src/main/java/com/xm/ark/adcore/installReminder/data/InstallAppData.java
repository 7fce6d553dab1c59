/*
 * Holds the details of one ad-driven app install as plain strings: install state, ad type,
 * placement, resource id, source, saved file path and package name. Lombok's @Data supplies the
 * accessors, equals and hashCode. toString is written by hand, so Lombok leaves it alone.
 */
package com.xm.ark.adcore.installReminder.data;

import com.obraren.step_obraren.StringDecoder;

import lombok.Data;

@Data
public class InstallAppData {
    /**
     * 安装状态
     */
    private String installState;
    /**
     * 广告类型
     */
    private String adType;
    /**
     * 广告场景位id
     */
    private String adPlacement;
    /**
     * 具体广告强子广告ID
     */
    private String adResourceId;
    /**
     * 广告来源
     */
    private String adSource;
    /**
     * 文件保存地址
     */
    private String filePath;
    /**
     * 包名
     */
    private String packageName;

    @Override
    public String toString() {
        // Joins the seven fields through their getters, in declaration order, between decoded
        // label pieces; a null field comes out as the text "null" through string concatenation.
        return StringDecoder.decode("") + getInstallState()
                + StringDecoder.decode("") + getAdType() + StringDecoder.decode("")
                + getAdPlacement() + StringDecoder.decode("") + getAdResourceId()
                + StringDecoder.decode("") + getAdSource() + StringDecoder.decode("")
                + getFilePath() + StringDecoder.decode("") + getPackageName() + StringDecoder.decode("");
    }
}
