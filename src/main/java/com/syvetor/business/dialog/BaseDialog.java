/*
 * Dialog that inflates its layout once at construction and installs it in onCreate, so callers can
 * reach the view through contentView before the dialog is shown. show and dismiss swallow
 * exceptions from the platform, and onStop records that the dialog has stopped.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

import unnamed.DebugFlags;
import unnamed.ConfigManager;

public class BaseDialog extends Dialog {
    protected View contentView;
    private int layoutResId;
    private boolean stopped;

    public BaseDialog(Activity actiivty, int layoutResId) {
        this(actiivty, R.style.customDialog, layoutResId);
    }

    public BaseDialog(Activity activity, int themeResId, int layoutResId) {
        super(activity, themeResId);
        this.layoutResId = layoutResId;
        // Inflated with no parent, so the view exists on its own until onCreate attaches it.
        this.contentView = LayoutInflater.from(getContext()).inflate(this.layoutResId, null);
    }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(contentView);
    }

    public View getContentView() {
        return this.contentView;
    }

    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            // The failure is logged only when the debug flag is on; otherwise show fails silently.
            if (DebugFlags.isDebug()) {
                ConfigManager.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
            }

        }

    }

    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
        }

    }

    protected boolean isStopped() {
        return this.stopped;
    }

    protected void onStop() {
        // Set before super.onStop and never cleared in this class, so isStopped stays true once
        // the dialog has stopped.
        this.stopped = true;
        super.onStop();
    }
}
