/*
 * Keeps one loading dialog per activity, created on first show and dismissed on hide and on
 * destroy.
 */
package com.syvetor.business.activity;

import com.syvetor.business.dialog.LoadingV2Dialog;

/**
 * 可以显示“加载中”弹窗的页面。
 */
public class BaseLoadingActivity extends BaseActivity {

    private LoadingV2Dialog loadingDialog;

    public void showLoadingDialog() {
        // A finishing activity gets no dialog, since adding a window over it can fail.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingV2Dialog(this);
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog's window from outliving the activity.
        hideLoadingDialog();
        super.onDestroy();
    }
}
