package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.AdPresenter;

/**
 * The views a native ad is rendered into: its container and the title, description, icon, image, media, logo,
 * tag and action views inside it.
 */
public interface AdStyle {
    TextView getTitleView();

    ImageView getIconView();

    TextView getDescriptionView();

    TextView getActionView();

    View getMediaView();

    ImageView getImageView();

    int getLayoutId();

    void setVisible(boolean visible);

    <T extends ViewGroup> T getContainer();

    ImageView getLogoView();

    Context getContext();

    ViewGroup getParentView();

    void setEnabled(boolean enable);

    View getAdTagView();

    void setTouchable(boolean touchable);

    /** Fills the views from the native ad. */
    void setPresenter(AdPresenter<?> adPresenter);
}
