/*
 * Builds and starts reusable view animations. The factory methods return view-animation
 * AnimationSet objects (pop in, pop out, bounce scale, slide in from and out to the bottom), and
 * the caller starts them. animateText, animateHeightChange and shake start property or view
 * animations on the given view themselves. makeSceneTransitionOptions packs an optional shared
 * view into an activity-options Bundle. The class holds only static members and shared
 * interpolator instances, and constructing it throws.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通动画工具类
 */

public class AnimationUtils {

    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();

    /**
     * Shared by the leading animator in animateText, so each call reuses this one instance instead
     * of allocating a new one.
     */
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();

    /**
     * Tension 4 is double the default of 2, so the scale rebounds further past 1.0 before it
     * settles; both scale animators in animateText share it.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4F);

    /**
     * Public, but it always throws, so the class is used only through its static methods.
     */
    public AnimationUtils() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 淡入+弹跳动画效果
     */
    public static AnimationSet createPopInAnimation(Context context){
        // The fade ends at 100 ms while the scale from 80% runs on to 150 ms, both pivoting on the
        // view centre; the BounceInterpolator is set on the set as a whole.
        AnimationSet popinAnimationSet = new AnimationSet(context,null);
        AlphaAnimation alphaIn = new AlphaAnimation(0f,1f);
        ScaleAnimation scaleIn = new ScaleAnimation(0.8f,1f,0.8f,1f, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        alphaIn.setDuration(100);
        scaleIn.setDuration(150);
        popinAnimationSet.addAnimation(alphaIn);
        popinAnimationSet.addAnimation(scaleIn);
        popinAnimationSet.setInterpolator(new BounceInterpolator());
        return popinAnimationSet;
    }

    /**
     * bounce from small to big
     * 弹跳放大动画
     */
    public static AnimationSet createBounceScaleAnimation(Context context){
        AnimationSet scaleInAnimationSet = new AnimationSet(context,null);
        AlphaAnimation alphaIn = new AlphaAnimation(0f,1f);
        ScaleAnimation scaleIn = new ScaleAnimation(0.5f,1f,0.5f,1f, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        // Scales from half size about the view centre over 3000 ms, and fill-after keeps the final
        // full-size transform once the animation ends.
        scaleIn.setDuration(3000);
        scaleIn.setFillAfter(true);
        scaleIn.setFillBefore(false);
        scaleIn.setInterpolator(new BounceInterpolator());
        scaleInAnimationSet.addAnimation(scaleIn);
        return scaleInAnimationSet;
    }

    /**
     * 淡出+变小动画效果
     */
    public static AnimationSet createPopOutAnimation(Context context){
        AnimationSet popoutAnimationSet = new AnimationSet(context,null);
        AlphaAnimation alphaOut = new AlphaAnimation(1f,0f);
        // Mirrors pop-in: the view fades out in 100 ms while shrinking to 80% over 150 ms, and
        // fill-after is not set, so the caller decides what the view looks like afterwards.
        ScaleAnimation scaleOut= new ScaleAnimation(1f,0.8f,1f,0.8f,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        alphaOut.setDuration(100);
        scaleOut.setDuration(150);
        popoutAnimationSet.addAnimation(alphaOut);
        popoutAnimationSet.addAnimation(scaleOut);
        popoutAnimationSet.setInterpolator(new OvershootInterpolator());
        return popoutAnimationSet;
    }

    public static AnimationSet createSlideInFromBottom(Context context){
        AnimationSet animationSet = new AnimationSet(context, null);
        // Y starts one full height of the view below its layout position (1f relative to self) and
        // ends at that position over 250 ms; X does not move.
        TranslateAnimation slideUpAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0);
        slideUpAnim.setDuration(250);
        animationSet.addAnimation(slideUpAnim);
        return animationSet;
    }

    public static AnimationSet createSlideOutToBottom(Context context){
        AnimationSet animationSet = new AnimationSet(context, null);
        // Despite the variable name, this moves the view down, from its layout position to one own
        // height below it, over 250 ms.
        TranslateAnimation slideUpAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f);
        slideUpAnim.setDuration(250);
        animationSet.addAnimation(slideUpAnim);
        return animationSet;
    }

    /**
     * The leading animator sweeps a decoded property from 0 to 360 with acceleration, and then two
     * 0.2 to 1.0 overshoot animators on decoded properties run together. Only the last of these
     * carries the caller's listener, so its end callback marks the end of the whole sequence.
     */
    public static void animateText(TextView mTvTarget,AnimatorListenerAdapter animatorListenerAdapter) {
        AnimatorSet animatorSet = new AnimatorSet();
        //[0-360]
        ObjectAnimator leadAnimator = ObjectAnimator.ofFloat(mTvTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 360);
        leadAnimator.setDuration(250);
        leadAnimator.setInterpolator(accelerateInterpolator);
        //以4.0的速度反弹
        ObjectAnimator followAnimator = ObjectAnimator.ofFloat(mTvTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1.0F);
        followAnimator.setDuration(250);
        followAnimator.setInterpolator(overshootInterpolator);
        ObjectAnimator listenedAnimator = ObjectAnimator.ofFloat(mTvTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1.0F);
        listenedAnimator.setDuration(250);
        listenedAnimator.setInterpolator(overshootInterpolator);
        listenedAnimator.addListener(animatorListenerAdapter);
        // after(leadAnimator) holds both scale animators until the 250 ms sweep finishes, and
        // with() starts them in the same frame.
        animatorSet.play(followAnimator).with(listenedAnimator).after(leadAnimator);
        animatorSet.start();
    }

    /**
     * A null target leaves the pair array empty, so the Bundle carries a scene transition with no
     * shared element; otherwise the string names the one shared element.
     */
    public static Bundle makeSceneTransitionOptions(Activity activity, View transitionTarget, String transition) {
        List<Pair<View,String>> mPairs = new ArrayList<>();
        if (transitionTarget != null) {
            mPairs.add( Pair.create(transitionTarget, transition) );
        }

        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                mPairs.toArray(new Pair[mPairs.size()])
        );
        return options.toBundle();
    }

    public static void animateHeightChange(final View target, final int endHeight, long duration, Animator.AnimatorListener listener){
        // Read once at call time, so every frame interpolates from the height the view had when
        // the call was made.
        final int startHeight = target.getHeight();
        // The animator only counts from 1 to 100, and each tick turns that count into a fraction
        // between the two heights. Example: start 200, end 400, value 50 gives fraction 0.5 and
        // height 300; the first value, 1, already gives 202.
        ValueAnimator heightAnimator = ValueAnimator.ofInt(1, 100);
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Integer) animation.getAnimatedValue() / 100f;
                IntEvaluator evaluator = new IntEvaluator();
                // Writes into the view's existing layout params, and requestLayout is what makes
                // the new height take effect on screen.
                target.getLayoutParams().height = evaluator.evaluate(fraction, startHeight, endHeight);
                target.requestLayout();
            }
        });
        if (listener != null) {
            heightAnimator.addListener(listener);
        }
        heightAnimator.setDuration(duration).start();
    }

    public static void shake(View target){
        // Moves 5 px left and back: at 100 ms per pass, 3 repeats in reverse mode make four passes
        // (left, back, left, back), so the view ends where it started.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -5f, 0f, 0f);
        translateAnimation.setInterpolator(new OvershootInterpolator());
        translateAnimation.setDuration(100);
        translateAnimation.setRepeatCount(3);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        target.startAnimation(translateAnimation);
    }
}
