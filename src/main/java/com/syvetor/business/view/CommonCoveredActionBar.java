/*
 * Header bar drawn over the page content, with its opacity following the page's scroll offset.
 * applyConfig reads a JSONObject to decide whether this bar or the host's own title bar is shown.
 * It then applies the title, colors, and either a background color or a Glide-loaded image.
 * applyStyle picks the title color and back icon, and decides whether the status bar mode flips
 * while scrolling. onScroll turns scrollY into an alpha over maxScrollDistance and, through the
 * shared useDarkStyle and statusBarAdaptive flags, asks the ActionBarCallback to switch the status
 * bar mode. setTitleAndListener must come before applyConfig, because config types 1 and 2 call
 * the listener.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.base.utils.ScreenUtils2;
import com.syvetor.business.R;
import com.syvetor.business.utils.AppContextHolder;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

import unnamed.ViewVisibilityUtils;

/**
 * Action bar that covers the page content and fades in while the page scrolls.
 */
public class CommonCoveredActionBar extends FrameLayout {
    private RelativeLayout contentContainer;
    private ImageView backgroundImage;
    private View statusBarView;
    private TextView titleView;
    private ImageView backButton;
    private LinearLayout menuContainer;

    private ActionBarCallback listener;
    private int actionBarHeight;
    private boolean useDarkStyle;
    private boolean statusBarAdaptive;
    /**
     * Last alpha from onScroll, kept so refreshScrollState can reapply the matching status bar
     * mode.
     */
    private float scrollProgress;
    /**
     * Scroll distance in pixels at which alpha reaches 1; it starts at 200 and is only ever
     * replaced by a positive value, so onScroll never divides by zero.
     */
    private int maxScrollDistance;

    public CommonCoveredActionBar(Context context) {
        this(context, null);
    }

    public CommonCoveredActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonCoveredActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.business_common_covered_actionbar_layout, this);
        initViews();
    }

    private void initViews() {
        contentContainer = findViewById(R.id.rl_content);
        backgroundImage = findViewById(R.id.iv_bg);
        statusBarView = findViewById(R.id.view_status_bar);
        titleView = findViewById(R.id.tv_title);
        backButton = findViewById(R.id.iv_back);
        menuContainer = findViewById(R.id.ll_menu_container);
        DeviceInfoUtils.setViewHeightToNavigationBar(AppContextHolder.getApplication(), statusBarView);
        // The bar starts fully transparent and stays invisible until onScroll reports an offset.
        setAlpha(0.0f);
        maxScrollDistance = 200;

        // Pixel height of the bar: the DeviceInfoUtils height plus the actionbar dimen.
        // loadBackgroundImage sizes the image to it, and applyConfig subtracts it from the
        // configured height.
        actionBarHeight = DeviceInfoUtils.getNavigationBarHeight(getContext()) + getResources().getDimensionPixelSize(R.dimen.business_common_actionbar_height);

    }

    public LinearLayout getMenuContainer() {
        return menuContainer;
    }

    private void setTitle(String title) {
        // Null or empty titles are ignored, leaving the previous text in place.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    private void setTitleColor(int titleColor) {
        titleView.setTextColor(titleColor);
    }

    public void setBackClickListener(View.OnClickListener l) {
        if (backButton != null) {
            backButton.setOnClickListener(l);
        }
    }

    public void showBackButton() {
        ViewVisibilityUtils.show(backButton);
    }

    private void hideBackButton() {
        ViewVisibilityUtils.hide(backButton);
    }


    private void setContentBackground(int color) {
        contentContainer.setBackgroundColor(color);
    }

    private void loadBackgroundImage(String backgroundImg) {
        ViewGroup.LayoutParams params = backgroundImage.getLayoutParams();
        params.height = actionBarHeight;
        Glide.with(getContext()).load(backgroundImg).into(backgroundImage);
        backgroundImage.setVisibility(VISIBLE);
    }

    public void setTitleAndListener(String title, ActionBarCallback listener) {
        setTitle(title);
        this.listener = listener;
    }

    /**
     * Applies the header configuration: display mode, title, colors, background and scroll style.
     */
    public void applyConfig(JSONObject config) {
        int type = config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String title = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A value of 0 means no override, so the color chosen by applyStyle stays.
        int titleColor = config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0x0);
        // Used only when no background image is given; defaults to opaque white.
        int backgroundColor = config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0xFFFFFFFF);
        String backgroundImg = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int style = config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        int titleBarHeight = config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0); //单位dp
        int titleBarHeightPx = ScreenUtils2.dpToPx(titleBarHeight);
        // Only a configured height taller than the bar extends the fade distance. For example,
        // with titleBarHeightPx 600 and actionBarHeight 150, alpha reaches 1 at scrollY 450;
        // otherwise the default of 200 stays.
        if (titleBarHeightPx - actionBarHeight > 0) {
            maxScrollDistance = titleBarHeightPx - actionBarHeight;
        }
        switch (type) {
            // Type 1 shows this bar and asks the host to hide its title bar; type 2 does the
            // reverse; any other type hides this bar without calling the listener.
            case 1:
                listener.hideTitleBar(GONE);
                setVisibility(VISIBLE);
                applyStyle(style);
                break;
            case 2:
                listener.showTitleBar(VISIBLE);
                setVisibility(GONE);
                break;
            default:
                setVisibility(GONE);
                break;
        }
        setTitle(title);
        if (titleColor != 0) {
            // This runs after applyStyle, so a configured color wins over the style's title color.
            setTitleColor(titleColor);
        }

        if (TextUtils.isEmpty(backgroundImg)) {
            setContentBackground(backgroundColor);
        } else {
            loadBackgroundImage(backgroundImg);
        }
    }

    /**
     * Styles 2 and 3 use white title text and the light-content back drawable; 4 and any other
     * value use the dark color. Only style 3 and the default adapt the status bar to scrolling.
     */
    private void applyStyle(int style) {
        final int CONTENT_LIGHT_STYLE = 1;
        int contentStyle = 0;
        switch (style) {
            case 2:
                useDarkStyle = false;
                statusBarAdaptive = false;
                contentStyle = CONTENT_LIGHT_STYLE;
                break;
            case 3:
                useDarkStyle = true;
                statusBarAdaptive = true;
                contentStyle = CONTENT_LIGHT_STYLE;
                break;
            case 4:
                useDarkStyle = true;
                statusBarAdaptive = false;
                contentStyle = 0;
                break;
            default:
                useDarkStyle = false;
                statusBarAdaptive = true;
                contentStyle = 0;
                break;

        }
        // Sets the status bar mode before any scroll: styles 2 and the default pass true, styles 3
        // and 4 pass false.
        listener.setStatusBarDarkMode(!useDarkStyle);
        setTitleColor(contentStyle == CONTENT_LIGHT_STYLE ? 0xFFFFFFFF : getResources().getColor(R.color.color_222222));
        // The icon is swapped only if the back button is already visible, so showBackButton must
        // be called before applyConfig for the icon to match the style.
        if (backButton.getVisibility() == VISIBLE) {
            backButton.setImageResource(contentStyle == CONTENT_LIGHT_STYLE ? R.drawable.business_common_action_bar_back : R.drawable.business_common_back_icon);
        }
    }

    public void onScroll(int scrollY) {
        // For example, scrollY 150 with the default distance of 200 gives 0.75; offsets beyond the
        // distance give values above 1.
        float alpha = (float) scrollY / maxScrollDistance;
        setAlpha(alpha);
        scrollProgress = alpha;
        updateStatusBarStyle(alpha);
    }

    private void updateStatusBarStyle(float alpha) {
        // Non-adaptive styles keep the mode set by applyStyle. Above 0.6 alpha, style 3 switches
        // to dark mode and the default style switches away from it; each returns to its starting
        // mode at or below that threshold.
        if (statusBarAdaptive) {
            if (useDarkStyle) {
                if (alpha > 0.6f) {
                    listener.setStatusBarDarkMode(true);
                } else {
                    listener.setStatusBarDarkMode(false);
                }
            } else {
                if (alpha > 0.6f) {
                    listener.setStatusBarDarkMode(false);
                } else {
                    listener.setStatusBarDarkMode(true);
                }
            }

        }
    }

    public void refreshScrollState() {
        updateStatusBarStyle(scrollProgress);
    }

    /**
     * Implemented by the host page: hideTitleBar and showTitleBar receive the visibility constant
     * for the host's own title bar, and setStatusBarDarkMode receives the requested mode.
     */
    public interface ActionBarCallback {
        void hideTitleBar(int visible);

        void setStatusBarDarkMode(boolean darkMode);

        void showTitleBar(int visible);
    }
}
