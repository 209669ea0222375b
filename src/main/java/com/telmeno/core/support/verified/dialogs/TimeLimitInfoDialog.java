package com.telmeno.core.support.verified.dialogs;

import android.view.View;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.support.api.AppSupportManager;
import com.telmeno.core.support.api.LoginCallback2;
import com.telmeno.core.support.login.dialogs.BaseAntiDialog;

/**
 * The play-time limit has been reached: 0 at night (22:00 to 08:00), 1 the day's play time, 2 the time left is used
 * up. The dialog stays until the time limit task closes it or the player leaves the game.
 */
public class TimeLimitInfoDialog extends BaseAntiDialog {

    private static final int[] MESSAGES = {
            R.string.anti_time_limit_night, R.string.anti_time_limit_day, R.string.anti_time_limit_up};

    private final int type;

    private TimeLimitInfoDialog(int type) {
        this.type = type;
    }

    public static TimeLimitInfoDialog newInstance(int type) {
        return new TimeLimitInfoDialog(type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.anti_dialog_time_limit;
    }

    @Override
    protected void onViewCreated(View view) {
        ((TextView) view.findViewById(R.id.anti_message)).setText(MESSAGES[type]);
        view.findViewById(R.id.anti_exit).setOnClickListener(v -> {
            dismiss();
            LoginCallback2 callback = AppSupportManager.getInstance().getCallback();
            if (callback != null) {
                callback.onTouristTimeoutAndExitApp();
            }
        });
    }
}
