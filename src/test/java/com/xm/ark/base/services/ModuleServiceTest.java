/*
 * Checks that ModuleService.init on the Robolectric application throws IllegalStateException, and
 * that afterwards a lookup of IModuleSceneAdService returns null, so callers get no scene-ad
 * service.
 */
package com.xm.ark.base.services;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModuleServiceTest {

    @Test
    public void initFindsNoImplementationUnderTheHiddenClassNamesAndRegistersNone() {
        assertThrows(IllegalStateException.class, () -> ModuleService.init(RuntimeEnvironment.getApplication()));
        assertNull(ModuleService.getService(IModuleSceneAdService.class));
    }
}
