/*
 * Two static helpers: one loads a drawable resource and sets its bounds to its intrinsic size, and
 * the other may append a decoded suffix to a string.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.syvetor.vipgift.StringDecoder;

public class DrawableUtils {
    public static Drawable loadScaledDrawable(Context context, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);

        // Drawable bounds start as an empty rect, so without this the drawable would draw nothing
        // wherever the caller does not set bounds itself.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    /**
     * The suffix is appended only when the value contains the first decoded text and neither of
     * the other two; otherwise the value is returned unchanged, and a null value throws.
     */
    public static String appendMarkerIfMissing(String value) {
        if (value.contains(StringDecoder.decode(new byte[]{},
                new byte[]{})) && !value.contains(StringDecoder.decode(new byte[]{},
                new byte[]{})) &&
                !value.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return value + StringDecoder.decode(new byte[]{},
                    new byte[]{});
        }
        return value;
    }
}
