/*
 * Base fragment for pages driven by a Cocos service. It forwards resume, pause and, when asked,
 * back presses to that service as events posted on the UI thread, and it exposes the hosting
 * activity through getActivity.
 */
package com.syvetor.business.fragment;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;

import unnamed.CocosPageController;
import unnamed.RouterServiceManager;

public abstract class CocosBaseFragment extends LayoutBaseFragment implements CocosPageController {

    protected boolean takeOverBackPressed;
    /**
     * Defaults to true, so resume and pause events are sent unless
     * callbackWhenResumAndPause(false) is called.
     */
    protected boolean callbackWhenResumAndPause = true;




    @Override
    public Activity getActivity() {
        return super.getHostActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(callbackWhenResumAndPause) {
            runInUIThread(()-> {
                RouterServiceManager.getInstance().getCocosService().sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(callbackWhenResumAndPause) {
            runInUIThread(()-> {
                RouterServiceManager.getInstance().getCocosService().sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            });
        }
    }

    @Override
    public boolean onBackPressed() {
        // When the back press is taken over, the event is sent and true is returned so the host
        // treats it as consumed; otherwise the parent decides.
        if(takeOverBackPressed) {
            runInUIThread(()-> {
                RouterServiceManager.getInstance().getCocosService().sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            });
            return true;
        } else {
            return super.onBackPressed();
        }

    }

    @Override
    public void enableOnBackPressed(boolean value) {
        takeOverBackPressed = value;
    }

    @Override
    public void callbackWhenResumAndPause(boolean value) {
        callbackWhenResumAndPause = value;
    }
}
