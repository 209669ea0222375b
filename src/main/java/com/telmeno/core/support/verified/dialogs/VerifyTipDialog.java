package com.telmeno.core.support.verified.dialogs;

import android.view.View;

import com.telmeno.core.R;
import com.telmeno.core.support.login.dialogs.BaseAntiDialog;

/**
 * Tells a minor when playing is allowed (20:00 to 21:00 on Fridays, Saturdays and Sundays).
 */
public class VerifyTipDialog extends BaseAntiDialog {

    @Override
    protected int getLayoutId() {
        return R.layout.anti_dialog_verify_tip;
    }

    @Override
    protected void onViewCreated(View view) {
        view.findViewById(R.id.anti_confirm).setOnClickListener(v -> dismiss());
    }
}
