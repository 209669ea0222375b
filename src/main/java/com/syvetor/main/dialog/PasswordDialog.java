package com.syvetor.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.syvetor.main.R;
import com.syvetor.vipgift.StringDecoder;

/**
 * Asks for the debug password; only the right one dismisses the dialog and calls the listener.
 */
public class PasswordDialog extends Dialog {

    public interface OnPasswordCorrectListener {
        void onPasswordCorrect();
    }

    /** The debug password, a hidden string like the app's other texts. */
    private static final String PASSWORD = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final OnPasswordCorrectListener listener;

    public PasswordDialog(Activity activity, OnPasswordCorrectListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_password);
        EditText input = findViewById(R.id.password_input);
        findViewById(R.id.password_confirm).setOnClickListener(v -> {
            if (PASSWORD.equals(input.getText().toString())) {
                dismiss();
                listener.onPasswordCorrect();
            } else {
                input.setText("");
                Toast.makeText(getContext(), R.string.main_password_wrong, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
