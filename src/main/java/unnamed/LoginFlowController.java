/*
 * Runs the account login flow. The constructor picks the main dialog, and setListener shows it.
 * Dialog callbacks then go into two network requests: account or ticket login through
 * GameAccountLoginApi, and real-name registration through GameAccountRegistrar. A successful login
 * saves the account, token, device id, play-time limit and adult flag in the shared UsageCounter
 * and, when asked, reports to the current LoginListener. A failed ticket login clears that store
 * and reopens the main dialog. The listener field is replaced by both setListener and login, so
 * callbacks from an earlier request reach whichever listener was set last.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.RequestCallback;
import com.telmeno.core.support.api.AppSupportManager;
import com.telmeno.core.support.api.LoginCallback2;
import com.telmeno.core.support.api.LoginListener;
import com.telmeno.core.support.api.LoginStateListener;
import com.telmeno.core.support.login.dialogs.AccountInfoDialog;
import com.telmeno.core.support.login.dialogs.AccountLoginDialog;
import com.telmeno.core.support.login.dialogs.AccountLoginView;
import com.telmeno.core.support.login.dialogs.BaseAntiDialog;
import com.telmeno.core.support.login.dialogs.DeviceRealNameDialog;
import com.telmeno.core.support.login.dialogs.ExitConfirmDialog;
import com.telmeno.core.support.login.dialogs.LoginDialogCallback;
import com.telmeno.core.support.login.dialogs.NoticeDialog;
import com.telmeno.core.support.login.dialogs.PhoneDialog;
import com.telmeno.core.support.login.dialogs.RealNameView;
import com.telmeno.core.support.login.dialogs.TipDialog;
import com.telmeno.core.support.net.decode.GameAccountLoginResponse;
import com.telmeno.core.support.verified.dialogs.TimeLimitInfoDialog;
import com.telmeno.core.support.verified.dialogs.VerifyTipDialog;

import java.text.ParseException;

/**
 * This one instance is the listener passed to its own account, tip, phone and notice dialogs, so
 * every callback from them lands in the methods below.
 */
public class LoginFlowController implements AccountLoginDialog.Listener, TipDialog.Listener,
        PhoneDialog.Listener, NoticeDialog.Listener, ExitCallbackHost, AdConfig {

    /**
     * Holds whichever login dialog the constructor chose; every path back to login shows this same
     * instance again.
     */
    private BaseAntiDialog mainDialog;
    private BaseAntiDialog tipDialog;
    private BaseAntiDialog noticeDialog;
    private BaseAntiDialog phoneDialog;
    /**
     * The three time-limit dialogs and the verify dialog are created on first show and reused
     * afterwards, so isAnyDialogShowing sees null for any not yet shown.
     */
    private BaseAntiDialog timeLimitDialogZero;
    private BaseAntiDialog timeLimitDialogOne;
    private BaseAntiDialog timeLimitDialogTwo;
    private BaseAntiDialog verifiedDialog;
    /**
     * Set only when device login is enabled, and then also used as mainDialog; otherwise it stays
     * null.
     */
    private DeviceRealNameDialog accountDialog;

    private LoginListener listener;
    private GameAccountLoginApi loginRequest;
    private GameAccountRegistrar realNameRequest;

    public LoginFlowController() {
        // The device-login setting is read once here, so changing it later does not swap the main
        // dialog.
        if (AppSupportManager.getInstance().isDeviceLoginEnabled()) {
            accountDialog = DeviceRealNameDialog.newInstance(new DeviceRealNameDialog.Listener() {

                @Override
                public void onPhoneLoginClick() {
                    LoginFlowController.this.openPhoneDialog();
                }

                // The device id serves as both account and password
                @Override
                public void onRealNameSubmit(RealNameView dialog, String phone, String code) {
                    verifyRealName(dialog, phone, code, DeviceInfo2.getDeviceUniqueId(Utils.getApp()),
                            DeviceInfo2.getDeviceUniqueId(Utils.getApp()));
                }

                @Override
                public void onBackClick() {
                    LoginFlowController.this.openLoginDialog();
                }

                @Override
                public void onCancelClick() {
                    LoginFlowController.this.notifyCancel();
                }

                @Override
                public void onConfirmClick() {
                    LoginFlowController.this.notifyConfirm();
                }
            });
            mainDialog = accountDialog;
        } else {
            mainDialog = AccountLoginDialog.newInstance(this);
        }
        // These three dialogs are built eagerly, so their show methods never meet a null field.
        phoneDialog = PhoneDialog.newInstance(this);
        tipDialog = TipDialog.newInstance(this);
        noticeDialog = NoticeDialog.newInstance(this);
        loginRequest = new GameAccountLoginApi();
        realNameRequest = new GameAccountRegistrar();
    }

    @Override
    public void setListener(LoginListener listener) {
        // Registering a listener also opens the main dialog at once, so callers should only set it
        // when login UI may appear.
        this.listener = listener;
        showLoginDialog();
    }

    @Override
    public boolean isAnyDialogShowing() {
        // The exit confirm dialog and AccountInfoDialog are created per call and not stored, so
        // they never count here; accountDialog is covered through mainDialog.
        BaseAntiDialog[] dialogs = new BaseAntiDialog[]{
                mainDialog, tipDialog, phoneDialog, noticeDialog, verifiedDialog, timeLimitDialogZero, timeLimitDialogOne, timeLimitDialogTwo
        };

        for (BaseAntiDialog dialog : dialogs) {
            if (isDialogShowing(dialog)) {
                return true;
            }
        }
        return false;
    }

    private boolean isDialogShowing(BaseAntiDialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void restoreLogin(LoginListener listener) {
        // Passes registerTourist true and notifyListener false, so a successful restore registers
        // with AdLoadManager but does not call onLoginSuccess on the listener.
        login(true, false, listener);
    }

    // Logs in again with the stored account
    @Override
    public void login(boolean registerTourist, boolean notifyListener, LoginListener listener) {
        this.listener = listener;
        // The device id and token saved by an earlier onLoginSuccess are sent as the ticket
        // login's account and token.
        UsageCounter usageCounter = UsageCounter.getInstance();
        String token = usageCounter.getToken();
        loginAccount(usageCounter.getDeviceId(), token, notifyListener, registerTourist);
    }

    @Override
    public void requestExit(LoginStateListener listener) {
        showExitDialog(listener);
    }

    @Override
    public void openPhoneDialog() {
        showPhoneDialogFromBridge();
    }

    @Override
    public void openTipDialog() {
        showTipDialogFromBridge();
    }

    @Override
    public void openLoginDialog() {
        showLoginDialog();
    }

    @Override
    public void onLoginClick(AccountLoginView dialog, String username, String password, boolean isChecked) {
        // Checks run in a fixed order: the agreement box comes first, then both fields, so an
        // unchecked box hides any empty-field tip.
        if (!isChecked) {
            dialog.showAgreementTip();
        } else if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            loginByAccount(dialog, username, password);
        } else {
            dialog.showEmptyInputTip();
        }
    }

    @Override
    public void returnToLogin() {
        showLoginDialog();
    }

    @Override
    public void enterAsTourist() {
        // Tag and message come from StringDecoder and only feed the debug log.
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{});
        DebugLogger.info(tag, message);

        // The event is recorded before the listener hears onTouristLogin, and the controller is
        // registered with AdLoadManager after it.
        UsageCounter.getInstance().markEvent();
        if(listener != null){
            listener.onTouristLogin();
        }
        registerTouristListener();
    }

    @Override
    public void onVerifyClick(RealNameView dialog, String id, String name, String number, String code, String phone, boolean clauseChecked) {
        // All five fields must be non-empty. Next, code must equal phone, the ID check on name
        // must return an empty tip, and the clause must be checked. Only then is the request sent;
        // for example, code "1" and phone "2" stop at showInputError before any ID check.
        if(!TextUtils.isEmpty(id) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(number) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(phone))
            if(!code.equals(phone))
                dialog.showInputError();
            else {
                // If validateIdCard throws ParseException, tip keeps this StringDecoder result,
                // and that value alone then decides whether the ID error is shown.
                String tip = StringDecoder.decode(new byte[]{}, new byte[]{});
                try {
                    tip = IdCardValidator.validateIdCard(name);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if(!TextUtils.isEmpty(tip)) {
                    dialog.showIdCardError(tip);
                    return;
                }
                if(!clauseChecked) {
                    dialog.showClauseTip();
                    return;
                }
                // These arguments fill verifyRealName's username, password, phone and code
                // parameters in that order.
                verifyRealName(dialog, id, name, number, code);
            }
        else
            dialog.showInputError();
    }

    @Override
    public void backToLogin() {
        showLoginDialog();
    }

    @Override
    public void notifyCancel() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void notifyConfirm() {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    private void showLoginDialog() {
        mainDialog.show();
    }

    // The device account shown before the login starts; its buttons answer through the callback
    @Override
    public void showLoginDialog(LoginDialogCallback callback, String account, String password) {
        AccountInfoDialog.newInstance(callback, account, password).show();
    }

    private void showPhoneDialogFromBridge() {
        phoneDialog.show();
    }

    private void showTipDialogFromBridge() {
        tipDialog.show();
    }

    @Override
    public void showNoticeDialog() {
        noticeDialog.show();
    }

    @Override
    public void showTimeLimitDialogZero() {
        if (timeLimitDialogZero == null) {
            // Created on first request and reused afterwards.
            timeLimitDialogZero = TimeLimitInfoDialog.newInstance(0);
        }
        timeLimitDialogZero.show();
    }

    @Override
    public void showTimeLimitDialogOne() {
        if (timeLimitDialogOne == null) {
            timeLimitDialogOne = TimeLimitInfoDialog.newInstance(1);
        }
        timeLimitDialogOne.show();
    }

    @Override
    public void showVerifiedDialog() {
        if (verifiedDialog == null) {
            verifiedDialog = new VerifyTipDialog();
        }
        verifiedDialog.show();
    }

    @Override
    public BaseAntiDialog showTimeLimitDialogTwo() {
        // Unlike its two siblings, this one returns the dialog so the caller keeps a handle to the
        // shown instance.
        if (timeLimitDialogTwo == null) {
            timeLimitDialogTwo = TimeLimitInfoDialog.newInstance(2);
        }
        timeLimitDialogTwo.show();
        return timeLimitDialogTwo;
    }

    private void showExitDialog(LoginStateListener listener) {
        // The dialog's confirm action runs exitWithCallback, which clears stored state before
        // telling the listener.
        ExitConfirmDialog.newInstance(() -> exitWithCallback(listener)).show();
    }

    /**
     * Static because it touches only the UsageCounter singleton and the passed listener; a null
     * listener still gets the state cleared.
     */
    private static void exitWithCallback(LoginStateListener listener) {
        UsageCounter.getInstance().clearAll();
        if (listener != null) {
            listener.onConfirmed();
        }
    }

    private void verifyRealName(RealNameView dialog, String username, String password, String phone, String code) {
        // The registrar takes phone and code first, then username and password, so its order
        // differs from this method's parameters.
        realNameRequest.register(phone, code, username, password, new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                DebugLogger.info(tag, message + response);
                // Success continues into login, while failure keeps the error on the same dialog
                // so the user can retry there.
                onAdultVerified(dialog);
            }

            @Override
            public void onFailure(String errorMessage) {
                String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                DebugLogger.info(tag, message + errorMessage);
                showVerifyMessage(dialog, errorMessage);
            }
        });
    }

    private void onAdultVerified(RealNameView dialog) {
        if (listener != null) {
            listener.onRealNameVerified();
        }
        // With device login on, the device unique id is used again as both account and password,
        // and login results go to accountDialog rather than the dialog passed in. Otherwise the
        // form is cleared and dismissed before the main dialog reopens.
        if (AppSupportManager.getInstance().isDeviceLoginEnabled()) {
            loginByAccount(accountDialog, DeviceInfo2.getDeviceUniqueId(Utils.getApp()), DeviceInfo2.getDeviceUniqueId(Utils.getApp()));
        } else {
            if (dialog != null) {
                dialog.clearInput();
                dialog.dismissView();
            }
            showLoginDialog();
        }
    }

    private void showVerifyMessage(RealNameView dialog, String message) {
        if (dialog != null) {
            dialog.showError(message);
        }
    }

    @Override
    public void loginByAccount(AccountLoginView dialog, String account, String password) {
        // Account logins pass true for both flags, so on success they always notify the listener
        // and register with AdLoadManager, unlike ticket logins, which follow the caller's flags.
        loginRequest.loginByAccount(account, password, new RequestCallback<GameAccountLoginResponse>() {
            @Override
            public void onSuccess(GameAccountLoginResponse response) {
                onLoginSuccess(dialog, account, response, true, true);
            }

            @Override
            public void onFailure(String errorMessage) {
                onLoginError(dialog, errorMessage);
            }
        });
    }

    private void loginAccount(String account, String token, boolean notifyListener, boolean registerTourist) {
        loginRequest.loginByTicket(account, token, new RequestCallback<GameAccountLoginResponse>() {
            @Override
            public void onSuccess(GameAccountLoginResponse response) {
                // A ticket login has no dialog to update, so it passes null and onLoginSuccess
                // skips that step.
                onLoginSuccess(null, account, response, notifyListener, registerTourist);
            }

            @Override
            public void onFailure(String b) {
                // Shows the server message, reopens the main dialog, then wipes the stored values
                // so a later login starts from a cleared store.
                Toast.makeText(AdCoreConfig.getApplication(), b, Toast.LENGTH_LONG).show();
                showLoginDialog();
                UsageCounter.getInstance().clearAll();
            }
        });
    }

    private void onLoginError(AccountLoginView dialog, String errorMessage) {
        // While AdLoadManager reports active, the verify dialog replaces the inline error; the
        // listener hears the failure in both cases.
        if (AdLoadManager.getInstance().isActiveNow()) {
            showVerifiedDialog();
        } else if (dialog != null) {
            dialog.showError(errorMessage);
        }
        if (listener != null) {
            listener.onLoginFailure(errorMessage);
        }
    }

    private void onLoginSuccess(AccountLoginView dialog, String username, GameAccountLoginResponse response, boolean notifyListener, boolean registerTourist) {
        if (dialog != null) {
            dialog.onLoginSucceeded();
        }
        UsageCounter counter = UsageCounter.getInstance();
        // Counters are reset before the new settings are saved. The max play hours value is cast
        // to int, which truncates any fraction toward zero, so 1.5 is stored as 1.
        counter.resetCounters();
        int playTime = (int) response.getJuvenilesPlayGameMaxHour();
        counter.saveSettings(username, response.getToken(), response.getDeviceId(), playTime, response.getIsAdult());
        // The listener is told only when one is set and the caller asked for it; ticket logins
        // from restoreLogin pass false here.
        if (listener != null && notifyListener) {
            listener.onLoginSuccess(response);
        }
        if (registerTourist) {
            registerTouristListener();
        }
    }

    @Override
    public void onTouristTimeout() {
        // Does nothing when no LoginCallback2 is registered with AppSupportManager.
        LoginCallback2 callback = AppSupportManager.getInstance().getCallback();
        if (callback != null) {
            callback.onTouristTimeoutAndExitApp();
        }
    }

    @Override
    public void showLoginAgain() {
        showLoginDialog();
    }

    private void registerTouristListener() {
        // Hands this controller to AdLoadManager as its AdConfig.
        AdLoadManager.getInstance().setConfig(this);
    }
}
