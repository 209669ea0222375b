package unnamed;

import com.telmeno.core.support.api.LoginListener;
import com.telmeno.core.support.api.LoginStateListener;
import com.telmeno.core.support.login.dialogs.LoginDialogCallback;

/**
 * 登录流程入口（LoginFlowController）：登录、恢复登录、退出确认、打开各登录弹窗。
 */
public interface ExitCallbackHost {

    void setListener(LoginListener listener);

    boolean isAnyDialogShowing();

    void restoreLogin(LoginListener listener);

    void login(boolean registerTourist, boolean notifyListener, LoginListener listener);

    void requestExit(LoginStateListener listener);

    void openPhoneDialog();

    void openTipDialog();

    void openLoginDialog();

    /** Shows the device account (account and password) before the login; the dialog answers through the callback. */
    void showLoginDialog(LoginDialogCallback callback, String account, String password);
}
