/*
 * Holds the device-account real-name form and a confirmation panel in one layout. Submit hands the
 * trimmed name and ID number to the Listener, which answers through RealNameView or
 * AccountLoginView. Every other button dismisses the dialog before calling its Listener method.
 * All messages go to the one tip TextView.
 */
package com.telmeno.core.support.login.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telmeno.core.R;

/**
 * The login of the device account (the device id is account and password): the player gives a real name and an ID
 * card number; once logged in the dialog says so and waits for the player's confirmation.
 */
public class DeviceRealNameDialog extends BaseAntiDialog implements RealNameView, AccountLoginView {

    public interface Listener {
        void onPhoneLoginClick();

        void onRealNameSubmit(RealNameView dialog, String realName, String idCard);

        void onBackClick();

        void onCancelClick();

        void onConfirmClick();
    }

    private final Listener listener;
    private EditText realName;
    private EditText idCard;
    private TextView tip;
    /**
     * form and done are two panels of the same layout, and onLoginSucceeded swaps which one is
     * visible.
     */
    private View form;
    private View done;

    private DeviceRealNameDialog(Listener listener) {
        this.listener = listener;
    }

    public static DeviceRealNameDialog newInstance(Listener listener) {
        return new DeviceRealNameDialog(listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.anti_dialog_device_real_name;
    }

    @Override
    protected void onViewCreated(View view) {
        realName = view.findViewById(R.id.anti_real_name);
        idCard = view.findViewById(R.id.anti_id_card);
        tip = view.findViewById(R.id.anti_tip);
        form = view.findViewById(R.id.anti_form);
        done = view.findViewById(R.id.anti_done);
        // Submit leaves the dialog open so errors can show in tip. The listener closes it through
        // dismissView.
        view.findViewById(R.id.anti_submit).setOnClickListener(v ->
                listener.onRealNameSubmit(this, textOf(realName), textOf(idCard)));
        view.findViewById(R.id.anti_phone_login).setOnClickListener(v -> {
            dismiss();
            listener.onPhoneLoginClick();
        });
        view.findViewById(R.id.anti_cancel).setOnClickListener(v -> {
            dismiss();
            listener.onCancelClick();
        });
        view.findViewById(R.id.anti_back).setOnClickListener(v -> {
            dismiss();
            listener.onBackClick();
        });
        view.findViewById(R.id.anti_confirm).setOnClickListener(v -> {
            dismiss();
            listener.onConfirmClick();
        });
    }

    /**
     * Swaps the panels in place instead of dismissing, so the dialog stays until one of its
     * buttons closes it.
     */
    @Override
    public void onLoginSucceeded() {
        form.setVisibility(View.GONE);
        done.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAgreementTip() {
        tip.setText(R.string.anti_agreement_tip);
    }

    @Override
    public void showEmptyInputTip() {
        tip.setText(R.string.anti_empty_input_tip);
    }

    @Override
    public void showInputError() {
        tip.setText(R.string.anti_input_error);
    }

    @Override
    public void showIdCardError(String tipText) {
        tip.setText(tipText);
    }

    /**
     * Shows the same string resource as showAgreementTip.
     */
    @Override
    public void showClauseTip() {
        tip.setText(R.string.anti_agreement_tip);
    }

    @Override
    public void showError(String message) {
        tip.setText(message);
    }

    /**
     * Empties both fields and leaves the tip text as it was.
     */
    @Override
    public void clearInput() {
        realName.setText("");
        idCard.setText("");
    }

    @Override
    public void dismissView() {
        dismiss();
    }
}
