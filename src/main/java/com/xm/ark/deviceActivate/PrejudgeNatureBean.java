package com.xm.ark.deviceActivate;

import java.util.List;

/**
 * 归因预判结果
 * code: 200 成功, -1 无网络, -2 未登录(归因停止), 500 请求失败
 */
public class PrejudgeNatureBean {
    public int code;
    public String activityChannel;
    public boolean isNatureChannel;
    public int attributionType;
    public boolean isAttributionSuccess;
    public List<String> packageNameList;

    public boolean isNature() {
        return isNatureChannel;
    }
}
