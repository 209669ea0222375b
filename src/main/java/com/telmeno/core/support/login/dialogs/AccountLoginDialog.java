/*
 * Collects account and password and passes them, with the agreement tick, to the Listener. The
 * Listener checks them and answers through the AccountLoginView methods. The register and tourist
 * buttons close this dialog before opening the next one. The view fields are set only in
 * onViewCreated, so the AccountLoginView methods need show to have inflated the layout first.
 */
package com.telmeno.core.support.login.dialogs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.telmeno.core.R;

/**
 * The account login: account, password and the user agreement; from here the player can also register (with a
 * real name) or play as a tourist.
 */
public class AccountLoginDialog extends BaseAntiDialog implements AccountLoginView {

    public interface Listener {
        void onLoginClick(AccountLoginView dialog, String username, String password, boolean isChecked);

        void loginByAccount(AccountLoginView dialog, String account, String password);

        void openPhoneDialog();

        void openTipDialog();
    }

    private final Listener listener;
    private EditText account;
    private EditText password;
    private CheckBox agreement;
    private TextView tip;

    private AccountLoginDialog(Listener listener) {
        this.listener = listener;
    }

    public static AccountLoginDialog newInstance(Listener listener) {
        return new AccountLoginDialog(listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.anti_dialog_account_login;
    }

    @Override
    protected void onViewCreated(View view) {
        account = view.findViewById(R.id.anti_account);
        password = view.findViewById(R.id.anti_password);
        agreement = view.findViewById(R.id.anti_agreement);
        tip = view.findViewById(R.id.anti_tip);
        // The login button doesn't dismiss the dialog. It stays open so the listener can show a
        // tip or an error, and it closes on onLoginSucceeded.
        view.findViewById(R.id.anti_login).setOnClickListener(v ->
                listener.onLoginClick(this, textOf(account), textOf(password), agreement.isChecked()));
        // The dialog is dismissed before the listener runs, so only the next dialog remains on
        // screen.
        view.findViewById(R.id.anti_register).setOnClickListener(v -> {
            dismiss();
            listener.openPhoneDialog();
        });
        view.findViewById(R.id.anti_tourist).setOnClickListener(v -> {
            dismiss();
            listener.openTipDialog();
        });
    }

    /**
     * Every tip and error writes the same TextView, so each message replaces the one before.
     */
    @Override
    public void showAgreementTip() {
        tip.setText(R.string.anti_agreement_tip);
    }

    @Override
    public void showEmptyInputTip() {
        tip.setText(R.string.anti_empty_input_tip);
    }

    @Override
    public void showError(String message) {
        tip.setText(message);
    }

    @Override
    public void onLoginSucceeded() {
        dismiss();
    }
}
