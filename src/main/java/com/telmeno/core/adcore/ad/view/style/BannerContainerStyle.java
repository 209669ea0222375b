/*
 * Inflates the native ad layout into the parent on construction and keeps it as the container.
 * Each view getter then looks up a fixed id inside that container. setPresenter fills the texts
 * and loads the icon and the first image with Glide. The four compliance setters each store one
 * part and redraw a single joined line. release detaches the container, undoing the constructor's
 * addView.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telmeno.core.R;

import java.util.List;

import unnamed.AdPresenter;

/**
 * The plain native ad style: icon, title, description, image and action button, inflated into the given parent
 * (the app's banner container, or a dialog's content).
 */
public class BannerContainerStyle implements AppComplianceStyle, AdRenderStyle {

    protected final Context context;
    protected final ViewGroup parent;
    protected final ViewGroup container;
    private final TextView complianceView;
    /**
     * The four parts start as empty strings, so a single setter already yields a full line. For
     * example, setVersionName("2.0") alone shows "2.0 |  |  | ".
     */
    private String versionName = "";
    private String authorName = "";
    private String privacyAgreement = "";
    private String permissionsUrl = "";

    public BannerContainerStyle(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
        // getLayoutId is called from this constructor, so a subclass override runs before that
        // subclass's own fields are set, and must not read them. Inflating without attaching still
        // applies the parent's layout params, and the addView that follows puts the container last
        // among the parent's children.
        container = (ViewGroup) LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        parent.addView(container);
        // The layout must contain adcore_compliance. If it does not, this is null and every
        // compliance setter throws.
        complianceView = container.findViewById(R.id.adcore_compliance);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adcore_native_style;
    }

    @Override
    public TextView getTitleView() {
        // The view is looked up again on each call. If a subclass layout lacks the id, the result
        // is null, and setPresenter then throws.
        return container.findViewById(R.id.adcore_title);
    }

    @Override
    public ImageView getIconView() {
        return container.findViewById(R.id.adcore_icon);
    }

    @Override
    public TextView getDescriptionView() {
        return container.findViewById(R.id.adcore_desc);
    }

    @Override
    public TextView getActionView() {
        return container.findViewById(R.id.adcore_action);
    }

    @Override
    public View getMediaView() {
        return container.findViewById(R.id.adcore_media);
    }

    @Override
    public ImageView getImageView() {
        return container.findViewById(R.id.adcore_image);
    }

    @Override
    public ImageView getLogoView() {
        return container.findViewById(R.id.adcore_logo);
    }

    @Override
    public View getAdTagView() {
        return container.findViewById(R.id.adcore_tag);
    }

    /** Takes the style's views out of the parent. */
    public void release() {
        parent.removeView(container);
    }

    @Override
    public void setVisible(boolean visible) {
        container.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewGroup> T getContainer() {
        // The cast is unchecked. Asking for a ViewGroup subtype the inflated root is not throws
        // ClassCastException at the caller.
        return (T) container;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public ViewGroup getParentView() {
        return parent;
    }

    @Override
    public void setEnabled(boolean enable) {
        container.setEnabled(enable);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setTouchable(boolean touchable) {
        // A listener that returns true consumes the touches that reach the container itself, so
        // the container's own click handling does not run. Passing null restores the default
        // handling.
        container.setOnTouchListener(touchable ? null : (v, event) -> true);
    }

    @Override
    public void setPresenter(AdPresenter<?> adPresenter) {
        getTitleView().setText(adPresenter.getTitle());
        getDescriptionView().setText(adPresenter.getDescription());
        getActionView().setText(adPresenter.getButtonText());
        // The icon loads only for a non-empty URL, and only the first image URL is used. The three
        // texts are set whatever their value.
        if (!TextUtils.isEmpty(adPresenter.getIconUrl())) {
            Glide.with(context).load(adPresenter.getIconUrl()).into(getIconView());
        }
        List<String> images = adPresenter.getImageUrls();
        if (images != null && !images.isEmpty()) {
            Glide.with(context).load(images.get(0)).into(getImageView());
        }
    }

    @Override
    public void setVersionName(String versionName) {
        this.versionName = versionName;
        showCompliance();
    }

    @Override
    public void setAuthorName(String authorName) {
        this.authorName = authorName;
        showCompliance();
    }

    @Override
    public void setPrivacyAgreement(String privacyAgreementUrl) {
        this.privacyAgreement = privacyAgreementUrl;
        showCompliance();
    }

    @Override
    public void setPermissionsUrl(String permissionsUrl) {
        this.permissionsUrl = permissionsUrl;
        showCompliance();
    }

    private void showCompliance() {
        // Each setter shows the view and rewrites the whole line from all four parts, so the order
        // in which the setters are called does not change the result.
        complianceView.setVisibility(View.VISIBLE);
        complianceView.setText(TextUtils.join(" | ", new String[]{versionName, authorName, privacyAgreement,
                permissionsUrl}));
    }
}
