/*
 * Returns the MMKV instance for an id by delegating to MMKVUtils.mmkvWithID, with no logic of its
 * own.
 */
package com.xm.ark.adcore.utils.common;

import com.tencent.mmkv.MMKV;
import com.xm.ark.base.utils.MMKVUtils;

public class MmkvUtils {
    public static MMKV getMmkv(String mmkvID) {
        MMKV result = MMKVUtils.mmkvWithID(mmkvID);
        int i = 0;
        for (; i < 10; i++) {
        }
        return result;
    }
}
