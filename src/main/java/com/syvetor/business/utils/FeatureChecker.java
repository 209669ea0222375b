/*
 * Decides whether a feature is available by probing a class through reflection, and always answers
 * false below Lollipop. isSupported loads a class by its decoded name and invokes a no-argument
 * static method to obtain an object. It then calls a second no-argument method on that object and
 * uses the result only if it is a Boolean. Any Throwable along the way leaves the answer false,
 * with the stack trace printed only when DebugFlags.isDebug() is true.
 */
package com.syvetor.business.utils;

import android.os.Build;

import java.lang.reflect.Method;

import com.syvetor.vipgift.StringDecoder;

import unnamed.DebugFlags;

public class FeatureChecker {
    public static boolean isSupported() {
        boolean supported = false;
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return false;
            } else {
                Class cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (cls == null) {
                    return false;
                }

                Method method = cls.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[0]);
                if (method != null) {
                    // The null receiver works only because the method is static; a null result
                    // means the feature is treated as unsupported.
                    Object object = method.invoke(null, new Object[0]);
                    if (object == null) {
                        return false;
                    }

                    Method methodResult = cls.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[0]);
                    if (methodResult != null) {
                        Object result = methodResult.invoke(object, new Object[0]);
                        if (result instanceof Boolean) {
                            supported = (Boolean) result;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            if (DebugFlags.isDebug()) {
                e.printStackTrace();
            }
        }
        return supported;
    }
}
