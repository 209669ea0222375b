/*
 * Implements the support service calls. One opens the withdraw page. The other fetches a coin
 * record by id and action, then shows its message in a plain dialog or its error in a toast.
 * Neither call holds state.
 */
package com.telmeno.core.support.functions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.syvetor.base.utils.ToastUtils2;
import com.telmeno.core.R;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.support.functions.withdraw.WithdrawActivity;

import unnamed.CoinManager;

/**
 * The support module's pages, registered with the ServiceLocator when the module starts (AppSupportManager.init).
 */
public class SupportServiceImpl implements ISupportService {

    @Override
    public void launchWithdrawActivity(Context context) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        // Starting an activity from a context that is not an Activity needs NEW_TASK, or Android
        // throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Asks the server for the coin record and shows its message in a dialog. */
    @Override
    public void LaunchGeneralDialog(final Context context, int actionId, String recordId, SceneAdPath path) {
        CoinManager.getInstance().fetchCoinOperation(recordId, actionId,
                record -> {
                    // The answer arrives later, so the context must still be a live Activity.
                    // Otherwise the dialog is skipped, because a dialog needs an activity window.
                    if (!(context instanceof Activity) || ((Activity) context).isFinishing()
                            || ((Activity) context).isDestroyed()) {
                        return;
                    }
                    // A null record still shows the dialog, with no message.
                    new AlertDialog.Builder(context)
                        .setTitle(R.string.support_general_dialog_title)
                        .setMessage(record == null ? null : record.optString("message"))
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
                },
                error -> ToastUtils2.show(context, error.getMsg()));
    }
}
