package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.main.R;
import com.syvetor.main.dialog.PasswordDialog;

/**
 * The debug entry that other modules put on their pages (IMainService.createDebugView):
 * tapping it asks for the debug password, then opens the debug info panel.
 */
public class DebugItem extends TextView {

    public DebugItem(Context context) {
        super(context);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setText(R.string.main_debug_item_title);
        setOnClickListener(v -> {
            Activity activity = ActivityUtils.getActivityByContext(v.getContext());
            new PasswordDialog(activity, () -> StorageDebugPanel.showDebugPanel(activity)).show();
        });
    }
}
