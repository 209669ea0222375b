/*
 * Builds and plays view animations. The factory methods return view-animation AnimationSets for
 * callers to start: fade-and-scale in, a slow scale fill, fade-and-scale out, slide up and slide
 * down. The other methods start their animations at once: a sequenced property-animator run on a
 * TextView, a height tween and a short shake. One more method returns a Bundle of shared-element
 * scene-transition options for launching an activity. The accelerate and overshoot interpolator
 * fields are shared by every playSequencedAnimation call. Each method times itself and prints the
 * elapsed milliseconds only when they exceed a fixed threshold.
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

//组件动画
public class AnimationHelper {

    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * Tension 4.0 makes the overshoot go well past the target before settling, further than the
     * default of 2.0.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4.0f);

    /**
     * Calling the constructor always throws, so the class is reached only through its static
     * methods.
     */
    public AnimationHelper() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    //淡入缩放入场动画
    public static AnimationSet createBounceInAnimation(Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet scaleDown = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        // Scales from 80% to 100% on both axes, pivoting on the view's own center (0.5 of its
        // width and height).
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f,
                1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // The children keep separate durations: the fade is done at 100 ms while the scale runs on
        // to 150 ms.
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        scaleDown.addAnimation(alphaAnimation);
        scaleDown.addAnimation(scaleAnimation);
        scaleDown.setInterpolator(new BounceInterpolator());
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1691034858893L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return scaleDown;
    }

    //缩放入场动画
    public static AnimationSet createScaleFillAnimation(Context context)
    {
        long startTime = System.currentTimeMillis();
        AnimationSet scaleDown = new AnimationSet(context,null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f,1.0f);
        // Grows from half size to full size around the view's center.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f,1.0f,0.5f,1.0f, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        scaleAnimation.setDuration(3000);
        // With fillAfter true and fillBefore false, the view keeps its final scale after the 3000
        // ms run ends.
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillBefore(false);

        scaleAnimation.setInterpolator(new BounceInterpolator());


        // Only the scale animation goes into the set, so the returned set changes scale but not
        // alpha.
        scaleDown.addAnimation(scaleAnimation);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1691034858893L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return scaleDown;
    }

    //淡出缩放出场动画
    public static AnimationSet createFadeOutAnimation(Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet alphaScaleAnimationSet = new AnimationSet(context, null);
        AlphaAnimation byAlpha = new AlphaAnimation(1.0f, 0.0f);
        // Mirrors the entry animation: full size shrinks to 80% around the center while alpha goes
        // from 1 to 0.
        ScaleAnimation byScale = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        byAlpha.setDuration(100);
        byScale.setDuration(150);
        alphaScaleAnimationSet.addAnimation(byAlpha);
        alphaScaleAnimationSet.addAnimation(byScale);
        alphaScaleAnimationSet.setInterpolator(new OvershootInterpolator());
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1691034858893L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return alphaScaleAnimationSet;
    }

    //上滑弹出动画
    public static AnimationSet createSlideUpAnimation(Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet slideUpAnimationSet = new AnimationSet(context, null);
        // Only Y moves, from one full view height below (1.0 of itself) up to its laid-out place.
        // A 200 px tall view starts 200 px lower.
        TranslateAnimation translateY = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        translateY.setDuration(250);
        slideUpAnimationSet.addAnimation(translateY);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1691034858893L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slideUpAnimationSet;
    }

    //下滑隐藏动画
    public static AnimationSet createSlideDownAnimation(Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet slideDownAnimationSet = new AnimationSet(context, null);
        // Y runs the other way, from the laid-out place down by one full view height, so the view
        // slides out below itself.
        TranslateAnimation translateY = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        translateY.setDuration(250);
        slideDownAnimationSet.addAnimation(translateY);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1691034858893L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slideDownAnimationSet;
    }

    //先播放第一段动画,再同时播放后两段动画
    public static void playSequencedAnimation(TextView closeBtn, AnimatorListenerAdapter listener) {
        long startTime = System.currentTimeMillis();
        AnimatorSet set = new AnimatorSet();
        // Animates a float property of closeBtn from 0 to 360 over 250 ms. The property name is
        // decoded at runtime.
        ObjectAnimator firstAnimator = ObjectAnimator.ofFloat(closeBtn,
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0.0f, 360.0f);
        firstAnimator.setDuration(250);
        firstAnimator.setInterpolator(accelerateInterpolator);
        ObjectAnimator secondAnimator = ObjectAnimator.ofFloat(closeBtn,
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1.0f);
        secondAnimator.setDuration(250);
        secondAnimator.setInterpolator(overshootInterpolator);
        ObjectAnimator thirdAnimator = ObjectAnimator.ofFloat(closeBtn,
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1.0f);
        thirdAnimator.setDuration(250);
        thirdAnimator.setInterpolator(overshootInterpolator);
        // The listener is attached only to the third animator. The second and third share a
        // duration and start together, so its end callback marks the end of the whole sequence.
        thirdAnimator.addListener(listener);
        // The second and third animators start together only after the first finishes, for about
        // 500 ms in total.
        set.play(secondAnimator).with(thirdAnimator).after(firstAnimator);
        set.start();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1691034858893L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    //SceneTransition过渡
    public static Bundle makeSceneTransitionOptions(Activity activity,View view,String transition)
    {
        long startTime = System.currentTimeMillis();
        ActivityOptionsCompat options = null;
        List<Pair<View, String>> pairList = new ArrayList<Pair<View, String>>();
        // With a null view the pair list stays empty, and the options carry a scene transition
        // with no shared elements.
        if (view != null) {
            pairList.add(Pair.create(view, transition));
        }
        options = ActivityOptionsCompat
                .makeSceneTransitionAnimation(activity,
                        pairList.toArray(new Pair[pairList.size()]));
        Bundle bundle = options.toBundle();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1691034858893L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bundle;
    }

    public static void animateHeight(final View view, final int targetHeight, long duration, Animator.AnimatorListener listener)
    {
        long startTime = System.currentTimeMillis();
        // The starting height is read once, when the method is called. Later size changes during
        // the run are not picked up as the start.
        final int startHeight = view.getHeight();
        // The animated value runs from 1 to 100 and is used as a percentage of the way from the
        // start height to the target.
        ValueAnimator animator = ValueAnimator.ofInt(1,100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                long temp = System.currentTimeMillis();
                Integer aIntValue = (Integer)valueAnimator.getAnimatedValue();
                // Example: startHeight 0, targetHeight 400, animated value 50 gives fraction 0.5
                // and a height of 200. The first frame uses 0.01, not 0.
                float fraction = aIntValue.intValue() / 100f;
                IntEvaluator intEvaluator = new IntEvaluator();
                view.getLayoutParams().height = intEvaluator.evaluate(fraction,startHeight,targetHeight);
                // Changing LayoutParams.height has no effect until a new layout pass runs, so the
                // layout is requested on every frame.
                view.requestLayout();
                long endTime = System.currentTimeMillis();
                if (endTime - temp > 1691034858892L){
                    System.out.println(endTime - temp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        if (listener != null) {
            animator.addListener(listener);
        }
        // The duration is in milliseconds and applies to the whole 1-to-100 run.
        animator.setDuration(duration).start();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1691034858893L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void shake(View view)
    {
        long startTime = System.currentTimeMillis();
        // Shifts the view 5 px left on X, with Y unchanged.
        TranslateAnimation animation = new TranslateAnimation(0,-5,0,0);
        animation.setInterpolator(new OvershootInterpolator());
        animation.setDuration(100);
        // Three repeats in REVERSE mode give four 100 ms runs: left, back, left, back. The view
        // ends where it started after about 400 ms.
        animation.setRepeatCount(3);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1691034858893L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
