package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.ViewGroup;

/**
 * The style of a full-screen video feed (draw) ad: the plain style whose action button takes the app's colours.
 */
public class DrawVideoAdStyle extends BannerContainerStyle {

    public DrawVideoAdStyle(Context context, ViewGroup parent) {
        super(context, parent);
    }

    /** The button's background colours: normal, then pressed. */
    public void setBtnColors(int[] colors) {
        if (colors.length == 1) {
            getActionView().setBackgroundTintList(ColorStateList.valueOf(colors[0]));
        } else if (colors.length > 1) {
            getActionView().setBackgroundTintList(new ColorStateList(
                    new int[][]{new int[]{-android.R.attr.state_pressed}, new int[]{android.R.attr.state_pressed}},
                    new int[]{colors[0], colors[1]}));
        }
    }

    public void setBtnTextColor(int color) {
        getActionView().setTextColor(color);
    }
}
