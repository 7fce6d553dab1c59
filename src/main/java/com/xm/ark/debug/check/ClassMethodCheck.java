/*
 * Looks up a class by name; if the class is absent, it records a suffixed result under its label
 * and stops. Otherwise it reflectively calls a no-argument method on the class and stores the
 * returned string as a plain result. Reflection failures are ignored, and a labeled message is
 * added either way.
 */
package com.xm.ark.debug.check;

import android.content.Context;
import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class ClassMethodCheck extends BaseAdCheck {
    ClassMethodCheck(BaseAdCheck next) {
        super(next);
    }

    @Override
    public void check(Context context) {
        Class k;

        try {
            k = Class.forName(StringDecoder.decode(""));
        } catch (ClassNotFoundException e) {
            addSuffixedResult(getLabel());

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        try {
            Method method = k.getDeclaredMethod(StringDecoder.decode(""));
            // The Class object is passed as the receiver, which a static method ignores; the
            // result is cast to String.
            String num = (String) method.invoke(k);

            addPlainResult(getLabel(), num);
        } catch (NoSuchMethodException |
                IllegalAccessException |
                InvocationTargetException e) {
            // do nothing
        }
        // Runs whether or not the method call above succeeded, so the message is added even when
        // no plain result was recorded.
        addLabeledMessage(getFallbackKey());

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    String getLabel() {
        String label = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return label;
    }

    @Override
    String getSuffix() {
        String suffix = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return suffix;
    }

    String getFallbackKey() {
        String fallbackKey = StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return fallbackKey;
    }
}
