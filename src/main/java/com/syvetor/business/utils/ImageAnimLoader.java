/*
 * Glide ties the load to the context's lifecycle and picks the decoder itself, so animated images
 * need no extra option.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 加载网络图片到 ImageView，动图（gif/webp）照常播放。
 */
public class ImageAnimLoader {

    public static void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }
}
