/*
 * Reports the player's choice to the Listener. Both buttons dismiss the dialog before calling it.
 * Because the dialog can't be cancelled, these two buttons are the player's way to close it.
 */
package com.telmeno.core.support.login.dialogs;

import android.view.View;

import com.telmeno.core.R;

/**
 * The anti-addiction notice: the player confirms it or cancels.
 */
public class NoticeDialog extends BaseAntiDialog {

    /**
     * Both methods are called after the dialog has been dismissed.
     */
    public interface Listener {
        void notifyCancel();

        void notifyConfirm();
    }

    private final Listener listener;

    private NoticeDialog(Listener listener) {
        this.listener = listener;
    }

    public static NoticeDialog newInstance(Listener listener) {
        return new NoticeDialog(listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.anti_dialog_notice;
    }

    @Override
    protected void onViewCreated(View view) {
        view.findViewById(R.id.anti_cancel).setOnClickListener(v -> {
            dismiss();
            listener.notifyCancel();
        });
        view.findViewById(R.id.anti_confirm).setOnClickListener(v -> {
            dismiss();
            listener.notifyConfirm();
        });
    }
}
