/*
 * Gets ISupportService from ModuleService and treats an EmptyService instance as no service
 * registered. In that case it records a suffixed result and stops. Otherwise it reads a library's
 * version by reflection, records its version name when found, and then adds a labeled message.
 */
package com.xm.ark.debug.check;

import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.ad.loader.AdLoaderRegistry;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecoder;

final class ServiceCheck extends BaseAdCheck {
    ServiceCheck(BaseAdCheck next) {
        super(next);
    }

    @Override
    public void check(Context context) {
        ISupportService service = ModuleService.getService(ISupportService.class);

        if (service instanceof ISupportService.EmptyService) {
            // service 没有注入
            addSuffixedResult(getLabel());
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        AdLoaderRegistry.VersionInfo lib = loadVersionInfo(
                StringDecoder.decode(""));
        // A null result only skips the plain entry; the labeled message below is still added.
        if (lib != null) {
            addPlainResult(getLabel(), lib.versionName);
        }

        // 补充错误信息
        addLabeledMessage(getFallbackKey());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    String getLabel() {
        String serviceLabel = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {
        }
        return serviceLabel;
    }

    String getFallbackKey() {
        String serviceFallbackKey = StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return serviceFallbackKey;
    }
}
