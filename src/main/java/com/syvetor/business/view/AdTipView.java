/*
 * Shows a tip bar at the top of any other activity that resumes after show is called. It does this
 * by registering application-wide lifecycle callbacks through the host activity. When an activity
 * other than the host resumes, the single TextView is added to that activity's content frame if
 * the view is not attached yet. When the activity holding the view is destroyed, the view is
 * removed from it. dismiss unregisters the callbacks and detaches the view, and show calls dismiss
 * first, so each instance has at most one tip and one set of callbacks.
 */
package com.syvetor.business.view;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 视频广告上的提示条：show 之后打开的下一个页面（广告页）顶部显示提示文字，dismiss 时移除。
 */
public class AdTipView {

    private final Activity host;
    private TextView tipView;
    private Application.ActivityLifecycleCallbacks callbacks;

    public AdTipView(Activity host) {
        this.host = host;
    }

    public void show(String positionId, String tip, String subTip) {
        // Clears an earlier tip and its callbacks, so repeated show calls don't stack
        // registrations.
        dismiss();
        tipView = new TextView(host);
        tipView.setTag(positionId);
        tipView.setText(TextUtils.isEmpty(subTip) ? tip : tip + "\n" + subTip);
        tipView.setGravity(Gravity.CENTER);
        tipView.setTextColor(Color.WHITE);
        tipView.setBackgroundColor(0x99000000);
        callbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                // The getParent() == null check keeps the view in one activity at a time: once
                // attached, other resumed activities skip it until it is removed.
                if (activity != host && tipView != null && tipView.getParent() == null) {
                    ViewGroup content = activity.findViewById(android.R.id.content);
                    if (content != null) {
                        content.addView(tipView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
                    }
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removes the view only when it sits in the destroyed activity's window. The
                // callbacks stay registered, so the next non-host activity to resume gets the tip
                // again.
                if (tipView != null && tipView.getParent() != null && tipView.getRootView() == activity.getWindow().getDecorView()) {
                    ((ViewGroup) tipView.getParent()).removeView(tipView);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        };
        host.getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

    public void dismiss() {
        if (callbacks != null) {
            host.getApplication().unregisterActivityLifecycleCallbacks(callbacks);
            callbacks = null;
        }
        if (tipView != null && tipView.getParent() instanceof ViewGroup) {
            ((ViewGroup) tipView.getParent()).removeView(tipView);
        }
        tipView = null;
    }
}
