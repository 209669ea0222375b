/*
 * Entry screen that gates app start. It drops a duplicate launch, records the launch, and turns
 * any push payload in the intent into the scheme field. It then runs a chain: privacy agreement, a
 * channel-based permission decision, device activation, and finally MainActivity, carrying scheme
 * as an extra. Each step starts the next one from a callback or from onActivityResult, so
 * agreement always comes before any permission request or activation.
 */
package com.syvetor.vipgift;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.statistics.StageReporter;
import com.syvetor.business.statistics.VersionSyncManager;
import com.syvetor.business.utils.AppConfigManager;
import com.syvetor.business.utils.AppContextHolder;
import com.syvetor.business.utils.ChannelChecker;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.main.MainActivity;
import com.syvetor.main.dialog.LaunchAppFailDialog;
import com.syvetor.vipgift.application.MainAppInit;
import com.syvetor.vipgift.application.VipgiftApplication;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.deviceActivate.DeviceActivateBean;

import java.util.Objects;

import unnamed.AdLoader2;
import unnamed.DelayedRunner;
import unnamed.RouterServiceManager;
import unnamed.SessionManager;

public class LaunchActivity extends BaseActivity {
    private final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Request code for the permission screen; onActivityResult matches against it.
     */
    private static final int REQUEST_PERMISSTION = 1;

    /**
     * Set in onCreate from the push parser, which yields an empty string when there is no push,
     * and forwarded by gotoMainActivity only when it is not empty.
     */
    protected String scheme;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch that lands on top of an existing task with one particular category and action
        // pair is closed at once, so a second copy of the launch flow never starts; the return
        // keeps the rest of onCreate from running on a finishing activity.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(StringDecoder.decode(new byte[]{},
                    new byte[]{})) && Objects.equals(action,
                    StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                finish();
                return;
            }
        }
        AdCoreConfig.onLaunch(StringDecoder.decode(new byte[]{}, new byte[]{}));
        scheme = PushRouteParser.getInstance().parseIntent(getIntent());
        // Nothing further happens in onCreate; the rest of start-up waits for the privacy
        // callback.
        checkPrivacyAgreement();
    }

    private void checkPrivacyAgreement() {
        AdCoreConfig.checkPrivacyAgreement(this, new com.telmeno.core.privacyAgreement.PrivacyAgreementCallback() {
            @Override
            public void onAgree() {
                // After agreement: report the stage, request a version sync, then move on to the
                // permission decision.
                StageReporter.reportStage1();
                VersionSyncManager.INSTANCE.requestVersion(-4);
                requestPermission();
            }

            @Override
            public void onAction(int type) {
                // Types 0, 1 and 2 are passed through as the same action id; any other type is
                // ignored.
                switch (type) {
                    case 0:
                        upLoadActionRecord(0);
                        break;
                    case 1:
                        upLoadActionRecord(1);
                        break;
                    case 2:
                        upLoadActionRecord(2);
                        break;
                }
            }
        });
    }

    /**
     * Picks among four paths, and all of them end in handleActivityResult except the one that
     * opens MustCheckPermissionActivity. On that path the flow resumes only in onActivityResult
     * with RESULT_OK. Example: a non-nature channel logs and goes straight on; a nature channel
     * that is neither default nor special, with no gift prompt and a restricted channel, also
     * skips the permission screen.
     */
    private void requestPermission() {
        if (!isNatureChannel()) {
            LogUtils.logInfo(TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            handleActivityResult();
        } else if (ChannelChecker.isDefaultOrSpecialChannel(this)) {
            handleActivityResult();
        } else if (!AppConfigManager.getInstance().needsGiftPrompt() && skipPermission()) {
            LogUtils.logInfo(TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            handleActivityResult();
        } else {
            LogUtils.logInfo(TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Even on the permission path, the screen is opened only when it reports that
            // permissions are still missing.
            if (MustCheckPermissionActivity.needRequestPermission(this)) {
                Intent permissionIntent = new Intent(this, MustCheckPermissionActivity.class);
                startActivityForResult(permissionIntent, REQUEST_PERMISSTION);
            } else {
                LogUtils.logInfo(TAG,
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                handleActivityResult();
            }
        }
    }

    /**
     * True as soon as any one of the four channel checks matches; they are tried in order and the
     * first true one returns.
     */
    private boolean skipPermission() {
        if (ChannelChecker.isRestrictedChannelC(this)) return true;
        if (ChannelChecker.isRestrictedChannelE(this)) return true;
        if (ChannelChecker.isRestrictedChannel(this)) return true;
        if (ChannelChecker.isSpecificChannel(this)) return true;
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the closing transition has no animation; gotoMainActivity
        // relies on this through its own finish call.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PERMISSTION && resultCode == Activity.RESULT_OK) {
            handleActivityResult();
        }
    }

    private void gotoMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // An empty or null scheme adds no extra, so MainActivity cannot tell "no push" apart from
        // an absent key.
        if (!TextUtils.isEmpty(scheme)) {
            intent.putExtra(StringDecoder.decode(new byte[]{},
                    new byte[]{}), scheme);
        }
        startActivity(intent);
        // Finishing removes this screen from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }

    private void upLoadActionRecord(int actionId) {
        RouterServiceManager.getInstance().getMainService().fetchByType(actionId);
    }

    private void handleActivityResult() {
        // The callback path runs unless the user is flagged new and the date has not expired.
        // Example: new=true, expired=false takes the else branch and navigates immediately;
        // new=true, expired=true, or new=false, waits for activation.
        if (!(AppConfigManager.getInstance().isNewUserFlag() && !AppConfigManager.getInstance().isDateExpired())) {
            deviceActivate(new LaunchCallback() {
                @Override
                public void onSuccess() {
                    // Both branches navigate afterwards; only the first caller of
                    // consumeOneTimeFlag takes the first branch and writes the cache flag.
                    if (AppConfigManager.getInstance().consumeOneTimeFlag()) {
                        LogUtils.logDebug(StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                        PrefsHelper prefs = PrefsHelper.getCachePrefs(AppContextHolder.getApplication());
                        prefs.putBoolean(StringDecoder.decode(new byte[]{},
                                new byte[]{}), true);
                        prefs.commitChanges();
                        AdLoader2.getInstance().postAdState(false);
                    } else {
                        LogUtils.logDebug(StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                        // The ECPM poll sleeps, so it runs off the UI thread. It reads only
                        // application-scoped prefs, which lets it keep running after this activity
                        // has finished.
                        DelayedRunner.runInBackground(() -> doUploadEcpm());
                    }
                    gotoMainActivity();
                }

                private void doUploadEcpm() {
                    upLoadEcpm();
                }

                @Override
                public void onFail() {
                    // The dialog must be built and shown on the UI thread, and the activation
                    // callback gives no guarantee about which thread it runs on.
                    DelayedRunner.runOnUiThread(() -> showLaunchFailDialog());
                }

                private void showLaunchFailDialog() {
                    LaunchAppFailDialog dialog = new LaunchAppFailDialog(LaunchActivity.this, () -> relaunch());
                    // Showing a dialog on a finishing activity's window would fail, so the dialog
                    // is skipped then.
                    if (!LaunchActivity.this.isFinishing()) {
                        dialog.show();
                    }
                }

                private static void relaunch() {
                    // Passing true makes the library restart the app and also kill the current
                    // process.
                    AppUtils.relaunchApp(true);
                }
            });
        } else {
            LogUtils.logDebug(TAG,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            deviceActivate(null);
            gotoMainActivity();
        }
    }

    /**
     * Reports permission state as 1 (granted) or 2 (not), starts data collection when the
     * application proxy exists, and sends the activation request. A null callback makes this a
     * fire-and-forget call: the stored results still get updated on success.
     */
    private void deviceActivate(LaunchCallback callback) {
        boolean hasPermission = permissions.dispatcher.PermissionUtils.hasSelfPermissions((Context) this,
                new String[]{});
        int permStatus = hasPermission ? 1 : 2;
        String permLabel = permStatus == 1
                ? StringDecoder.decode(new byte[]{},
                new byte[]{})
                : StringDecoder.decode(new byte[]{},
                new byte[]{});
        LogUtils.logInfo(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + permLabel);
        MainAppInit proxy = VipgiftApplication.vipgiftApplication.getApplicationProxy();
        if(proxy != null){
            proxy.startDataCollection();
        }
        // Only code 200 counts as success: channel id, privacy flag and level are stored before
        // the callback runs, so onSuccess sees the new values. Any other code goes to onFail.
        AdCoreConfig.deviceActivate(permStatus, (com.telmeno.core.deviceActivate.DeviceActivateCallback) (DeviceActivateBean activateBean) -> {
            if (activateBean.code == 200) {
                LogUtils.logInfo(StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}) + activateBean.isNature() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + activateBean.activityChannel
                                + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + activateBean.attributionCount);
                RouterServiceManager.getInstance().getAccountService().setChannelId(activateBean.activityChannel);
                AppConfigManager.getInstance().setPrivacyFlag(activateBean.isNature());
                AppConfigManager.getInstance().setStoredLevel(activateBean.attributionCount);
                if (callback != null) {
                    callback.onSuccess();
                }
            } else {
                if (callback != null) {
                    callback.onFail();
                }
            }
        });

        // Runs right after the request is sent, without waiting for its response, and uses
        // whatever nature-channel state the manager holds at that moment.
        if (isNatureChannel()) {
            SessionManager.getInstance().start();
        }
    }

    /**
     * Polls a cached ECPM string every 50 ms for at most 100 reads, about 5 seconds, and stops as
     * soon as the value is non-empty. The catch marks the flag, finishes the ad and lets the loop
     * continue while the value is still empty.
     */
    private void upLoadEcpm() {
        PrefsHelper prefs = PrefsHelper.getCachePrefs(AppContextHolder.getApplication());
        String ecpm = prefs.getString(StringDecoder.decode(new byte[]{},
                new byte[]{}), "");
        int i = 0;
        int max = 100;
        while (TextUtils.isEmpty(ecpm) && i < max) {
            try {
                Thread.sleep(50);
                ecpm = prefs.getString(StringDecoder.decode(new byte[]{},
                        new byte[]{}), "");
                LogUtils.logInfo(StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}) + i
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + ecpm);
                ++i;
            } catch (Exception e) {
                e.printStackTrace();
                prefs.putBoolean(StringDecoder.decode(new byte[]{},
                        new byte[]{}), true);
                prefs.commitChanges();
                AdLoader2.getInstance().finishAd(false, false);
            }
        }

        boolean isEcpmEmpty = TextUtils.isEmpty(ecpm);
        String sentinel = StringDecoder.decode(new byte[]{},
                new byte[]{});
        boolean isSentinel = ecpm.equals(sentinel);

        // An empty value and the fixed sentinel value both just mark the flag; any other value is
        // loaded as an ad.
        if (isEcpmEmpty || isSentinel) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + ecpm);
            prefs.putBoolean(StringDecoder.decode(new byte[]{},
                    new byte[]{}), true);
            prefs.commitChanges();
        } else {
            AdLoader2.getInstance().loadAd(ecpm);
            LogUtils.logInfo(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + ecpm);
        }

        // Three outcomes in all: empty refreshes; sentinel calls finishAd(false, false); a real
        // value loads and then calls finishAd(true, false).
        if (isEcpmEmpty) {
            AdLoader2.getInstance().refresh();
        } else {
            AdLoader2.getInstance().finishAd(!isSentinel, false);
        }
    }

    /**
     * Reads the activation manager's state, which deviceActivate's response can change; the result
     * is not cached here.
     */
    private boolean isNatureChannel() {
        return com.telmeno.core.deviceActivate.DeviceActivateManager.getInstance().isNatureChannel();
    }

    @Override
    public void onBackPressed() {
        // Super runs first, so the stage is reported while the activity is already finishing.
        super.onBackPressed();
        StageReporter.reportStage7(StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }
}
