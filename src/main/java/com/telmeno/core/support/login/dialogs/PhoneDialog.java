/*
 * Collects the registration fields and hands them, trimmed, with the agreement tick, to the
 * Listener. The Listener checks them and answers through RealNameView. The dialog stays open until
 * the listener calls dismissView or the player goes back to the login. Every message appears in
 * the one tip TextView.
 */
package com.telmeno.core.support.login.dialogs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.telmeno.core.R;

/**
 * Registration with a real name: real name, ID card number, phone number as the account, password twice and the
 * user agreement.
 */
public class PhoneDialog extends BaseAntiDialog implements RealNameView {

    /**
     * The dialog does no checks of its own. Both passwords reach onVerifyClick as typed, apart
     * from trimming.
     */
    public interface Listener {
        void onVerifyClick(RealNameView dialog, String realName, String idCard, String phone, String password,
                           String passwordAgain, boolean clauseChecked);

        void backToLogin();
    }

    private final Listener listener;
    private EditText realName;
    private EditText idCard;
    private EditText phone;
    private EditText password;
    private EditText passwordAgain;
    private CheckBox agreement;
    private TextView tip;

    private PhoneDialog(Listener listener) {
        this.listener = listener;
    }

    public static PhoneDialog newInstance(Listener listener) {
        return new PhoneDialog(listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.anti_dialog_phone;
    }

    @Override
    protected void onViewCreated(View view) {
        realName = view.findViewById(R.id.anti_real_name);
        idCard = view.findViewById(R.id.anti_id_card);
        phone = view.findViewById(R.id.anti_phone);
        password = view.findViewById(R.id.anti_password);
        passwordAgain = view.findViewById(R.id.anti_password_again);
        agreement = view.findViewById(R.id.anti_agreement);
        tip = view.findViewById(R.id.anti_tip);
        // textOf trims each field, so a field holding only spaces arrives as an empty string.
        view.findViewById(R.id.anti_submit).setOnClickListener(v -> listener.onVerifyClick(this, textOf(realName),
                textOf(idCard), textOf(phone), textOf(password), textOf(passwordAgain), agreement.isChecked()));
        view.findViewById(R.id.anti_back).setOnClickListener(v -> {
            dismiss();
            listener.backToLogin();
        });
    }

    @Override
    public void showInputError() {
        tip.setText(R.string.anti_input_error);
    }

    @Override
    public void showIdCardError(String tipText) {
        tip.setText(tipText);
    }

    @Override
    public void showClauseTip() {
        tip.setText(R.string.anti_agreement_tip);
    }

    @Override
    public void showError(String message) {
        tip.setText(message);
    }

    /**
     * Clears all five text fields. The agreement tick and the tip text are left as they are.
     */
    @Override
    public void clearInput() {
        for (EditText input : new EditText[]{realName, idCard, phone, password, passwordAgain}) {
            input.setText("");
        }
    }

    /**
     * The listener's way to close this dialog through RealNameView. backToLogin is not called
     * here.
     */
    @Override
    public void dismissView() {
        dismiss();
    }
}
