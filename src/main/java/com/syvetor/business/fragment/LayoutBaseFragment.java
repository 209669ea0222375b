/*
 * Hosts a page as a plain view inside a ComponentActivity instead of a real Fragment. attach
 * builds the view through onCreateView and adds it to the container. It also registers a lifecycle
 * observer and a back callback on the host, so the page's onResume, onPause and onDestroy follow
 * the host and it sees back presses first. Each further attach call adds another observer and
 * another callback.
 */
package com.syvetor.business.fragment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 以布局方式嵌进宿主 Activity 的页面：attach 时创建视图放进容器，之后跟随宿主的 onResume/onPause/onDestroy，
 * 返回键先交给 onBackPressed，不处理时由宿主处理。
 */
public abstract class LayoutBaseFragment {

    private Activity hostActivity;
    private View rootView;

    protected abstract View onCreateView(Activity host, ViewGroup container);

    public void attach(ComponentActivity host, ViewGroup container) {
        hostActivity = host;
        // onCreateView must return the view without adding it to container, since the next line
        // adds it and a view cannot have two parents.
        rootView = onCreateView(host, container);
        container.addView(rootView);
        host.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                LayoutBaseFragment.this.onResume();
            }

            @Override
            public void onPause(@NonNull LifecycleOwner owner) {
                LayoutBaseFragment.this.onPause();
            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                LayoutBaseFragment.this.onDestroy();
            }
        });
        // With host as the LifecycleOwner, the callback takes effect only while the host is
        // started and is removed when the host is destroyed.
        host.getOnBackPressedDispatcher().addCallback(host, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (!LayoutBaseFragment.this.onBackPressed()) {
                    // This callback is disabled before the back press is dispatched again, so the
                    // press goes to the next callback or the activity's default instead of coming
                    // back here. It is enabled again for the next press.
                    setEnabled(false);
                    host.getOnBackPressedDispatcher().onBackPressed();
                    setEnabled(true);
                }
            }
        });
    }

    public Activity getHostActivity() {
        return hostActivity;
    }

    /**
     * Does nothing before attach, because there is no host yet.
     */
    protected void runInUIThread(Runnable runnable) {
        if (hostActivity != null) {
            hostActivity.runOnUiThread(runnable);
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** @return true 表示已处理返回键 */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Overrides should call super, so the view is removed from its parent and released.
     */
    public void onDestroy() {
        if (rootView != null && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        rootView = null;
    }
}
