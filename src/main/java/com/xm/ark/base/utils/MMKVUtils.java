package com.xm.ark.base.utils;

import com.tencent.mmkv.MMKV;

/**
 * 按 id 获取 MMKV 实例
 */
public class MMKVUtils {

    public static MMKV mmkvWithID(String mmkvId) {
        return MMKV.mmkvWithID(mmkvId);
    }
}
