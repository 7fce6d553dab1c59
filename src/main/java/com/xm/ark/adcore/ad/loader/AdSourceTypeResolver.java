/*
 * Maps a loader's position type to an AdSourceType through valueOfType; a null loader gives null.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.global.AdSourceType;

/**
 * 加载器未声明广告类型时，按其广告位类型推断
 */
public final class AdSourceTypeResolver {

    private AdSourceTypeResolver() {
    }

    public static AdSourceType resolve(AdLoader loader) {
        if (loader == null) {
            return null;
        }
        return AdSourceType.valueOfType(loader.getPositionType());
    }
}
