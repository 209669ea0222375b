/*
 * Holds the install action between show and the user's answer. Subclasses build the dialog and
 * then call onConfirm or onCancel.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

/**
 * 安装包下载完成后询问用户是否安装：create 展示询问（返回的对话框会被显示），用户同意时调用 onConfirm 开始安装，
 * 拒绝时调用 onCancel。
 */
public abstract class InstallPrompt {

    private Runnable installAction;

    public abstract Dialog create(Activity activity);

    void show(Activity activity, Runnable install) {
        installAction = install;
        Dialog dialog = create(activity);
        if (dialog != null) {
            dialog.show();
        }
    }

    protected void onConfirm() {
        // The action is cleared before it runs, so a second confirm, or a confirm after cancel,
        // does nothing.
        Runnable action = installAction;
        installAction = null;
        if (action != null) {
            action.run();
        }
    }

    protected void onCancel() {
        installAction = null;
    }
}
