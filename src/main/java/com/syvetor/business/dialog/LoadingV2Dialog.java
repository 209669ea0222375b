/*
 * Shows a loading dialog whose body is either a spinner or an image. A URL hides the spinner and
 * loads the image with Glide, while null or empty brings the spinner back. Until setImageUrl is
 * called, the layout's own visibility applies.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.syvetor.business.R;

/**
 * 加载中弹窗：默认转圈；页面给了图片（可为动图）时显示那张图。
 */
public class LoadingV2Dialog extends BaseDialog {

    private final View progressView;
    private final ImageView imageView;

    public LoadingV2Dialog(Activity activity) {
        super(activity, R.layout.business_dialog_loading_v2);
        progressView = contentView.findViewById(R.id.loading_progress);
        imageView = contentView.findViewById(R.id.loading_image);
    }

    public void setImageUrl(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
            return;
        }
        progressView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        // An animated image plays as an animation, because Glide decodes GIFs by default.
        Glide.with(imageView.getContext()).load(imageUrl).into(imageView);
    }
}
