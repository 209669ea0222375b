/*
 * Builds the settings list in code from a fixed entry table and shows the entries the launching
 * SettingBean marks as shown. Two entries are wired up: logout registers the page with the login
 * flow so that confirming closes it, and push turns push on through the router. The other entries
 * only display text.
 */
package com.telmeno.core.support.functions.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.support.api.AppSupportManager;

import unnamed.RouterServiceManager;

/**
 * The settings page that a web page opens (launchSettingPage): the entries its SettingBean shows. Account logout asks
 * for the confirmation of the login flow and closes the page once confirmed; push messages turns the push on.
 */
public class SettingActivity extends Activity {

    private static final String EXTRA_SHOWN = "shown";
    private static final int LOGOUT = 6;
    private static final int PUSH = 7;
    /**
     * Order matters: positions 6 and 7 must stay logout and push to match LOGOUT and PUSH.
     */
    private static final int[] ENTRIES = {R.string.support_setting_privacy, R.string.support_setting_user_term,
            R.string.support_setting_sdk_list, R.string.support_setting_permission, R.string.support_setting_rollback,
            R.string.support_setting_feedback, R.string.support_setting_logout, R.string.support_setting_push};

    public static void launch(Context context, SettingBean settingBean) {
        Intent intent = new Intent(context, SettingActivity.class);
        // The flags are read back by index against ENTRIES, so the array needs one flag per entry,
        // in the same order.
        intent.putExtra(EXTRA_SHOWN, settingBean.shown());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.support_setting_title);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        boolean[] shown = getIntent().getBooleanArrayExtra(EXTRA_SHOWN);
        for (int i = 0; i < ENTRIES.length; i++) {
            // With no array, every entry appears.
            if (shown == null || shown[i]) {
                TextView entry = new TextView(this);
                entry.setText(ENTRIES[i]);
                // The string resource id doubles as the view id and is unique within the list.
                entry.setId(ENTRIES[i]);
                if (i == LOGOUT) {
                    // Registers this page's finish as the login-state listener, so the page closes
                    // when onConfirmed fires.
                    entry.setOnClickListener(v -> AppSupportManager.getInstance().setLoginStateListener(this::finish));
                } else if (i == PUSH) {
                    entry.setOnClickListener(v -> RouterServiceManager.getInstance().getPushService().enablePush());
                }
                content.addView(entry);
            }
        }
        setContentView(content);
    }
}
