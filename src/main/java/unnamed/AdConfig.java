/*
 * Only showTimeLimitDialogTwo returns its dialog, which gives the caller a handle to it. The other
 * methods return nothing.
 */
package unnamed;

import com.telmeno.core.support.login.dialogs.BaseAntiDialog;

/**
 * 防沉迷的提示弹窗（LoginFlowController 实现，AdLoadManager 的定时任务按时长调用）。
 */
public interface AdConfig {

    void showNoticeDialog();

    void showTimeLimitDialogZero();

    void showTimeLimitDialogOne();

    BaseAntiDialog showTimeLimitDialogTwo();

    void showVerifiedDialog();

    void onTouristTimeout();

    void showLoginAgain();
}
