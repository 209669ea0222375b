/*
 * Holds the pending download between show and the user's answer. Subclasses build the dialog and
 * call onConfirm or onCancel.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

/**
 * 发现新版本时询问用户是否下载：create 展示询问（返回的对话框会被显示），用户同意时调用 onConfirm 开始下载，
 * 拒绝时调用 onCancel。
 */
public abstract class UpdatePrompt {

    /**
     * Null when no answer is pending, or after the user has answered.
     */
    private Runnable downloadAction;

    public abstract Dialog create(Activity activity);

    void show(Activity activity, Runnable download) {
        downloadAction = download;
        Dialog dialog = create(activity);
        if (dialog != null) {
            dialog.show();
        }
    }

    protected void onConfirm() {
        // Taking and clearing the action first makes a second confirm do nothing, so the download
        // runs at most once per show.
        Runnable action = downloadAction;
        downloadAction = null;
        if (action != null) {
            action.run();
        }
    }

    protected void onCancel() {
        downloadAction = null;
    }
}
