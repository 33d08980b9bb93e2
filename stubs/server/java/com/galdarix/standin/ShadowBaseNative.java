package com.galdarix.standin;

import com.galdarix.uhome.usdk.base.service.BaseNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for the C core behind BaseNative.callback (see ApplianceCore); the base of the other
 * native stand-ins of this package, which answer through the same object's onUserPackage.
 */
@Implements(BaseNative.class)
public class ShadowBaseNative {

    @RealObject
    protected BaseNative realObject;

    protected ApplianceCore core() {
        return ApplianceCore.get();
    }

    @Implementation
    public int callback(String json) {
        return core().callback(realObject, json);
    }
}
