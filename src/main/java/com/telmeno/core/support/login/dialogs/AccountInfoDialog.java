package com.telmeno.core.support.login.dialogs;

import android.view.View;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

/**
 * Shows the player's device account (account and password) before the login starts, and tells the caller through a
 * {@link LoginDialogCallback}: the enter button reports {@link #ACTION_ENTER}, the close button onClose.
 */
public class AccountInfoDialog extends BaseAntiDialog {

    /** The action code of the enter button: a hidden string, as the code the callers expect is. */
    public static final String ACTION_ENTER = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final LoginDialogCallback callback;
    private final String account;
    private final String password;

    private AccountInfoDialog(LoginDialogCallback callback, String account, String password) {
        this.callback = callback;
        this.account = account;
        this.password = password;
    }

    public static AccountInfoDialog newInstance(LoginDialogCallback callback, String account, String password) {
        return new AccountInfoDialog(callback, account, password);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.anti_dialog_account_info;
    }

    @Override
    protected void onViewCreated(View view) {
        ((TextView) view.findViewById(R.id.anti_account)).setText(account);
        ((TextView) view.findViewById(R.id.anti_password)).setText(password);
        view.findViewById(R.id.anti_close).setOnClickListener(v -> {
            dismiss();
            callback.onClose();
        });
        view.findViewById(R.id.anti_enter).setOnClickListener(v -> {
            dismiss();
            callback.onAction(ACTION_ENTER);
        });
    }

    @Override
    public void show() {
        super.show();
        if (isShowing()) {
            callback.onShow();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        callback.onDismiss();
    }
}
