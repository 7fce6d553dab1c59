/*
 * Static holder for one double request. peek() reads it without clearing it.
 */
package com.xm.ark.base.common.ad;

/**
 * 描述: 保存待弹窗使用的翻倍请求
 */
public class DoubleRequestSaver {

    private static IGeneralDialogDoubleRequest sRequest;

    public static IGeneralDialogDoubleRequest peek() {
        return sRequest;
    }
}
