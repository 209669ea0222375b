/*
 * A full-screen overlay that shows a reward-style dialog. bind copies fields from an AdDialogBean
 * into the logo, title, subtitle, coin, cash, button and tag views, hiding each view whose value
 * is empty or not positive, and then makes the overlay visible. Along the way it starts the
 * rotating background and the pulsing tag, loads a banner ad through an ad worker cached per
 * scene, and sets whether and when the close button appears, using a once-per-second countdown
 * handler. Button and close clicks go to one OnActionListener as strings. attachTo places a single
 * instance over an Activity's content, and handleBackPressed lets the host send the back key here.
 */
package com.syvetor.business.view;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.business.R;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.business.utils.AppConfigManager;
import com.syvetor.business.utils.DebugLog;
import com.syvetor.business.utils.ImageAnimLoader;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;

public class AdDialogView extends FrameLayout {
    private final int mode = 1;
    private final Context context;
    private FrameLayout bannerContainer; //banner容器
    private FrameLayout shadowView; //阴影视图
    private RelativeLayout dialogLayout; // 弹框布局
    private ImageView backgroundImage; //背景图
    private RelativeLayout contentLayout;//内容布局
    private TextView titleView;//标题
    private TextView subtitleView;//副标题
    private LinearLayout beanAndCashLayout;//提现布局
    private TextView beanAndCashText;//提现文本
    private TextView buttonText;//按钮文本
    private TextView subButtonText;//副按钮文本
    private TextView tagView;//标签文本
    private ImageView titleLogoView; //logo
    private TextView countdownView; //倒计时
    private View closeView; // 关闭按钮
    private LinearLayout addBeanLayout; //+金币图层
    private TextView addBeanText; // +金币文本
    private OnActionListener actionListener;
    /**
     * Gates both the back key and the close button's visibility. It only becomes true from
     * setCloseConfig or when the countdown reaches zero.
     */
    private boolean canClose = false;
    private RotateAnimation rotateAnimation;
    private ObjectAnimator pulseAnimator;
    /**
     * bannerAdLoaded and bannerScene together make a repeat load for the same scene a no-op.
     * bannerLoading blocks any new load while a request is in flight.
     */
    private boolean bannerAdLoaded = false;
    private String bannerScene = "";
    private boolean bannerLoading = false;
    /**
     * One ad worker per banner scene, created on first use and reused on later loads of that
     * scene.
     */
    private HashMap<String, AdWorker> adWorkers = new HashMap<>();
    private int countdownSeconds = 0;
    /**
     * The no-argument Handler uses the Looper of the thread that constructs the view. Message 1 is
     * the only tick it acts on.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Each tick lowers the remaining seconds by one. With a delay of 3, the label
                // shows 3, then 2 and 1 a second apart, and at 0 the countdown hides and the close
                // button appears.
                countdownSeconds--;
                if (countdownSeconds <= 0) {
                    countdownHandler.removeMessages(1);
                    countdownView.setVisibility(GONE);
                    closeView.setVisibility(VISIBLE);
                    AdDialogView.this.canClose = true;
                }
                countdownView.setText(countdownSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A new tick is queued only while seconds remain, so the chain stops after the
                // tick that reaches zero.
                if (countdownSeconds > 0) {
                    countdownHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Hides the close button and shows the first value immediately. The first decrement happens
     * one second later in the handler.
     */
    private void startCountdown(int delaySecond) {
        countdownSeconds = delaySecond;
        closeView.setVisibility(GONE);
        countdownView.setVisibility(VISIBLE);
        countdownHandler.sendEmptyMessageDelayed(1, 1000);
        countdownView.setText(countdownSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private AdDialogBean adDialogBean;

    public AdDialogView(Context context) {
        this(context, null);
    }

    public AdDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here. It inflates the layout into this view, binds the children,
     * wires clicks and starts hidden until bind calls show.
     */
    public AdDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_ad_dialog, this);
        bindViews();
        setListeners();
        setVisibility(GONE);
    }

    private void bindViews() {
        bannerContainer = findViewById(R.id.fl_banner_container);
        shadowView = findViewById(R.id.bg_shadow);
        dialogLayout = findViewById(R.id.layout_dialog);
        backgroundImage = findViewById(R.id.iv_img_bg);
        contentLayout = findViewById(R.id.rl_content);
        titleView = findViewById(R.id.tv_title);
        subtitleView = findViewById(R.id.tv_subtitle);
        beanAndCashLayout = findViewById(R.id.ll_bean_and_cash);
        beanAndCashText = findViewById(R.id.tv_bean_and_cash);
        buttonText = findViewById(R.id.tv_btn);
        tagView = findViewById(R.id.tv_tag);
        subButtonText = findViewById(R.id.tv_subbtn);
        titleLogoView = findViewById(R.id.iv_title_logo);
        countdownView = findViewById(R.id.tv_countdown);
        closeView = findViewById(R.id.view_close);
        addBeanLayout = findViewById(R.id.ll_add_bean);
        addBeanText = findViewById(R.id.tv_add_bean);
    }

    private void setListeners() {
        // Giving the root a click listener makes it clickable, so taps on the overlay are consumed
        // and do not reach views beneath it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog hides before the listener is told, so a listener that binds new
                // content gets a fresh countdown and animations.
                hide();
                if (actionListener != null) actionListener.onAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        buttonText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action string is the button's current label, so listeners tell the two
                // buttons apart only by their text.
                if (actionListener != null) actionListener.onAction(buttonText.getText().toString());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        subButtonText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) actionListener.onAction(subButtonText.getText().toString());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Clearing the loaded-banner state makes the next bind request the banner again, even for the
     * same scene. Pending countdown ticks are dropped so canClose cannot flip while hidden.
     */
    public void hide() {
        bannerAdLoaded = false;
        bannerScene = "";
        setVisibility(GONE);

        stopAnimations();
        countdownHandler.removeMessages(1);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Returns true whenever the overlay is visible, so the host should not handle back itself. The
     * dialog only closes if canClose is set, otherwise the key is swallowed.
     */
    public boolean handleBackPressed() {
        if (getVisibility() != VISIBLE) {
            return false;
        }
        if (canClose) {
            hide();
        }
        return true;
    }

    private void stopAnimations() {
        if (rotateAnimation != null && rotateAnimation.hasStarted()) {
            rotateAnimation.cancel();
        }
        if (pulseAnimator != null && pulseAnimator.isRunning()) {
            pulseAnimator.cancel();
        }
    }

    /**
     * 附着到 Activity 的 content 视图，并确保唯一性。
     */
    public void attachTo(Activity activity) {
        // The view's class name serves as the tag, so at most one instance of this class sits in a
        // given content view.
        final View contentView = activity.findViewById(android.R.id.content);
        final String tagToAdd = AdDialogView.this.getClass().getName();
        if (contentView instanceof ViewGroup) {
            // Posting defers the attach until the content view's message queue runs, after the
            // current layout work.
            contentView.post(() -> AdDialogView.this.attachToContainer(contentView, tagToAdd));
        }
    }

    private void attachToContainer(View contentView, String tagToAdd) {
        // An existing instance other than this one is removed before adding. Re-attaching the same
        // instance returns early, so addView is never called on a view that already has a parent.
        final AdDialogView existing = contentView.findViewWithTag(tagToAdd);
        if (existing != null) {
            if (existing == this) {
                return;
            }
            ((ViewGroup) contentView).removeView(existing);
        }
        setTag(tagToAdd);
        ((ViewGroup) contentView).addView(AdDialogView.this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        AdDialogView.this.bringToFront();
    }

    public void loadBanner(String scene) {
        loadBannerAd(scene);
    }

    public interface OnActionListener {
        void onAction(String action);
    }

    /**
     * Steps run in order and the last one makes the view visible. setBackgroundAnimation may
     * cancel the pulse, but setButtonTopTagText restarts it afterwards when a tag is present.
     */
    public void bind(final AdDialogBean adDialogBean, OnActionListener listener) {
        this.adDialogBean = adDialogBean;
        this.actionListener = listener;

        //logo设置
        setTitleLogo(adDialogBean.getTitleLogo());
        //背景光动画设置
        setBackgroundAnimation(adDialogBean.getTitleLogoAnim());
        //主标题设置
        setTitle(adDialogBean.getTitle());
        //辅标题设置
        setSubTitle(adDialogBean.getSubTitle());
        //+金币设置
        setAddGold(adDialogBean.getAddGold());
        //+现金设置
        setCurrentGold(adDialogBean.getCurrentGold(), adDialogBean.getCurrentGoldToMoney());
        //主按钮文案设置
        setButtonTopText(adDialogBean.getBtnTopText());
        //主按钮样式设置
        setButtonTopColor(adDialogBean.getBtnTopColor());
        //主按钮标签设置
        setButtonTopTagText(adDialogBean.getBtnTopTagText());
        //次按钮文案设置
        setButtonBottomText(adDialogBean.getBtnBottomText());
        //banner广告设置
        loadBannerAd(adDialogBean.getAdPosition());
        // 关闭时间设置
        setCloseConfig(adDialogBean.getCanClose(), adDialogBean.getDelayCloseSecond());

        show();
    }

    private void setTitleLogo(final String url) {
        if (TextUtils.isEmpty(url)) {
            titleLogoView.setVisibility(GONE);
            return;
        }
        ImageAnimLoader.loadImage(context, titleLogoView, url);
        titleLogoView.setVisibility(VISIBLE);
    }

    private void setBackgroundAnimation(int titleLogoAnim) {
        // Only the value 1 turns the rotating background on. Any other value stops and drops the
        // rotation and hides the image.
        if (titleLogoAnim == 1) {
            backgroundImage.setVisibility(VISIBLE);
            startRotation(backgroundImage);
        } else {
            // stopAnimations also cancels the tag pulse.
            stopAnimations();
            if (rotateAnimation != null) {
                backgroundImage.clearAnimation();
                rotateAnimation = null;
            }
            backgroundImage.setVisibility(GONE);
        }
    }

    private void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(GONE);
            return;
        }
        titleView.setText(title);
        titleView.setVisibility(VISIBLE);
    }

    private void setSubTitle(String subTitle) {
        if (TextUtils.isEmpty(subTitle)) {
            subtitleView.setVisibility(GONE);
            return;
        }
        subtitleView.setText(subTitle);
        subtitleView.setVisibility(VISIBLE);
    }

    private void setAddGold(int addGold) {
        if (addGold <= 0) {
            addBeanLayout.setVisibility(GONE);
            return;
        }
        addBeanText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + addGold);
        addBeanLayout.setVisibility(VISIBLE);
    }

    /**
     * Hidden when the coin count is zero or negative. Otherwise the money text is appended after
     * the coin count and colored.
     */
    private void setCurrentGold(int currentGold, String currentGoldToMoney) {
        if (currentGold <= 0) {
            beanAndCashLayout.setVisibility(GONE);
            return;
        }
        String moneyText = currentGoldToMoney + StringDecoder.decode(new byte[]{}, new byte[]{});
        String goldText = currentGold + StringDecoder.decode(new byte[]{}, new byte[]{}) + moneyText;
        SpannableString spannableText = new SpannableString(goldText);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(0xFFFFEF00);
        // The span covers just the trailing money part. If goldText has 12 characters and
        // moneyText 6, the color runs from index 6 to 12.
        int startIndex = goldText.length() - moneyText.length();
        int endIndex = goldText.length();
        spannableText.setSpan(redSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        beanAndCashText.setText(spannableText);
        beanAndCashLayout.setVisibility(VISIBLE);
    }

    private void setButtonTopText(String btnTopText) {
        if (TextUtils.isEmpty(btnTopText)) {
            buttonText.setVisibility(GONE);
            return;
        }
        buttonText.setText(btnTopText);
        buttonText.setVisibility(VISIBLE);
    }

    private void setButtonTopTagText(String btnTopTagText) {
        if (TextUtils.isEmpty(btnTopTagText)) {
            tagView.setVisibility(GONE);
            return;
        }
        tagView.setText(btnTopTagText);
        tagView.setVisibility(VISIBLE);
        startPulse(tagView);
    }

    /**
     * An empty value leaves the button's layout background unchanged. A value that fails to parse
     * as a color makes Color.parseColor throw.
     */
    private void setButtonTopColor(String btnTopColor) {
        if (TextUtils.isEmpty(btnTopColor)) {
            return;
        }
        // If the string contains the decoded marker, it is split and each piece is parsed as a
        // color for a left-to-right gradient with 21dp rounded corners. Otherwise one solid color
        // is used.
        if (btnTopColor.contains(StringDecoder.decode(new byte[]{-29}, new byte[]{}))) {
            String[] colors = btnTopColor.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int[] colorList = new int[colors.length];
            for (int i = 0; i < colors.length; i++) {
                colorList[i] = Color.parseColor(colors[i]);
            }
            GradientDrawable gradientDrawable = new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT, colorList);
            gradientDrawable.setCornerRadius(SizeUtils.dp2px(21));
            buttonText.setBackground(gradientDrawable);
        } else {
            int color = Color.parseColor(btnTopColor);
            buttonText.setBackgroundColor(color);
        }
    }

    private void setButtonBottomText(String btnBottomText) {
        if (TextUtils.isEmpty(btnBottomText)) {
            subButtonText.setVisibility(GONE);
            return;
        }
        subButtonText.setText(btnBottomText);
        subButtonText.setVisibility(VISIBLE);
    }

    /**
     * Earlier ticks are cleared first. Type 1 with delay 5 hides close and counts down 5 seconds,
     * while type 1 with delay 0 shows close at once. Any other type leaves close hidden and
     * canClose false.
     */
    private void setCloseConfig(int closeBtnType, int delayCloseSecond) {
        countdownHandler.removeMessages(1);
        canClose = closeBtnType == 1;
        if (canClose && delayCloseSecond > 0) {
            canClose = false;
            startCountdown(delayCloseSecond);
        }
        if (canClose) {
            closeView.setVisibility(VISIBLE);
        } else {
            closeView.setVisibility(GONE);
        }
    }

    /**
     * The context must be an Activity, since it is cast when creating and showing the worker.
     */
    private void loadBannerAd(final String scene) {
        // Test mode never requests banners and leaves the container as it is.
        if(AppConfigManager.getInstance().isTestMode()) {
            return;
        }
        // A scene that is already loaded, or any load still running, is not requested again.
        if ((bannerAdLoaded && bannerScene.equals(scene)) || bannerLoading) {
            return;
        }
        if (TextUtils.isEmpty(scene)) {
            bannerContainer.setVisibility(GONE);
            return;
        }
        bannerContainer.setVisibility(VISIBLE);
        bannerContainer.removeAllViewsInLayout();

        final ViewGroup.LayoutParams layoutParams = bannerContainer.getLayoutParams();
        // The container is collapsed to zero height until the ad loads. onAdLoaded then sets the
        // same LayoutParams object to wrap content.
        layoutParams.height = 0;
        AdWorker adWorker = adWorkers.get(scene);
        if (adWorker == null) {
            final AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(bannerContainer);
            adWorker = new AdWorker((Activity) AdDialogView.this.context, new SceneAdRequest(scene), adWorkerParams,
                    new IAdListener() {
                        @Override
                        public void onAdLoaded() {
                            // The worker is looked up from the map at callback time before show is
                            // called.
                            if (adWorkers != null && adWorkers.get(scene) != null) {
                                adWorkers.get(scene).show((Activity) AdDialogView.this.context);
                                bannerAdLoaded = true;
                                bannerScene = scene;
                                layoutParams.height = LayoutParams.WRAP_CONTENT;
                                bannerLoading = false;
                            }
                            DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onAdFailed(String errorMsg) {
                            // Clearing the loading flag on failure lets a later call retry.
                            bannerLoading = false;
                            DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);

                        }

                        @Override
                        public void onAdClicked() {
                            DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onAdShowed() {
                            bannerLoading = false;
                            DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onAdShowFailed() {
                            bannerLoading = false;
                            DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onAdClosed() {
                            DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onSkippedVideo() {
                            DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onVideoFinish() {
                            DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onStimulateSuccess() {
                            DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onRewardFinish() {
                            DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
            if (adWorkers != null) {
                adWorkers.put(scene, adWorker);
            }
        }
        adWorker.load();
        // The flag is raised after load is called. The failure and show callbacks lower it.
        bannerLoading = true;
    }

    /**
     * The animation is built once and reused. Each turn is 360 degrees about the view's center
     * over 2000ms, repeating forever at a constant speed.
     */
    private void startRotation(View view) {
        if (rotateAnimation == null) {
            rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lin = new LinearInterpolator();
            rotateAnimation.setInterpolator(lin);
            rotateAnimation.setDuration(2000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setStartOffset(10);
            view.setAnimation(rotateAnimation);
        }
        // Restarts only if the animation never started or has ended, so repeated binds do not
        // reset a running spin.
        if (!rotateAnimation.hasStarted() || rotateAnimation.hasEnded()) {
            rotateAnimation.start();
        }
    }

    /**
     * The animator is created once for the first target and then reused. Later calls just restart
     * it if it is not running.
     */
    private void startPulse(final View target) {
        if (pulseAnimator == null) {
            pulseAnimator = createPulseAnimator(target);
            pulseAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            pulseAnimator.setStartDelay(100);
        }

        if (!pulseAnimator.isStarted() || !pulseAnimator.isRunning()) {
            pulseAnimator.start();
        }
    }

    /**
     * Over 1000ms the scale holds at 1 until 300ms, grows to 1.15 by 700ms and returns to 1 at
     * 1000ms. The rotation keyframes are both 0.
     */
    private ObjectAnimator createPulseAnimator(final View target) {
        Keyframe scaleStart = Keyframe.ofFloat(0f, 1f);
        Keyframe scaleMid1 = Keyframe.ofFloat(0.3f, 1f);
        scaleMid1.setInterpolator(new LinearInterpolator());
        Keyframe scaleBig = Keyframe.ofFloat(0.7f, 1.15f);
        scaleBig.setInterpolator(new LinearInterpolator());
        Keyframe scaleEnd = Keyframe.ofFloat(1f, 1f);

        PropertyValuesHolder scaleX = PropertyValuesHolder.
                ofKeyframe(View.SCALE_X,
                        scaleStart, scaleMid1, scaleBig, scaleEnd);
        PropertyValuesHolder scaleY = PropertyValuesHolder.
                ofKeyframe(View.SCALE_Y,
                        scaleStart, scaleMid1, scaleBig, scaleEnd);

        Keyframe rotStart = Keyframe.ofFloat(0f, 0f);
        Keyframe rotEnd = Keyframe.ofFloat(1f, 0f);
        PropertyValuesHolder rotate = PropertyValuesHolder.ofKeyframe(View.ROTATION, rotStart, rotEnd);

        // The pivot at x 0 and 20dp down anchors the growth at the view's left edge.
        target.setPivotX(0f);
        target.setPivotY(SizeUtils.dp2px(20));
        return ObjectAnimator
                .ofPropertyValuesHolder(target,
                        scaleX,
                        scaleY,
                        rotate)
                .setDuration(1000);
    }
}
