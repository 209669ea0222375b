/*
 * Shows a permission statement screen and asks for one of two permission groups, chosen by SDK
 * level and app config, handing the request flow to PermissionRequester, which calls back into the
 * package-private handlers here. Every grant, denial or never-ask-again handler reports the user's
 * choice to StageReporter and finishes the activity. A denial stores the current time in cache
 * prefs, and for the next 24 hours hasDenied makes onCreate close at once and
 * needRequestPermission return false. finish always reports stage 3, sets RESULT_OK and turns off
 * the exit animation.
 */
package com.syvetor.business.permission;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.business.R;
import com.syvetor.business.statistics.StageReporter;
import com.syvetor.business.utils.AppConfigManager;
import com.syvetor.business.utils.AppContextHolder;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.vipgift.StringDecoder;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public class MustCheckPermissionActivity extends AppCompatActivity {

  /**
   * Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from the application
   * context rather than from another activity.
   */
  public static void checkPermission() {
    Context context = AppContextHolder.getApplication();
    Intent intent = new Intent(context, MustCheckPermissionActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  /**
   * True only when the permission is missing and no denial was saved within the last 24 hours.
   */
  public static boolean needRequestPermission(Context context) {
    return !hasPermission(context) && !hasDenied();
  }

  /**
   * The check follows the same isNotNeedImeiPermission choice that onCreate uses to pick which
   * group to request.
   */
  public static boolean hasPermission(Context context) {
    if (isNotNeedImeiPermission()) {
      return PermissionUtils.hasSelfPermissions(context, new String[] {});
    } else {
      return PermissionUtils.hasSelfPermissions(context, new String[] {});
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Within 24 hours of a saved denial the screen closes before any layout is set; the overridden
    // finish still reports stage 3.
    if (hasDenied()) {
      finish();
      return;
    }
    setContentView(R.layout.permission_statement);
    TextView storagePermissionTextView = findViewById(R.id.permission_storage);
    SpannableString spannableString = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // The first 5 characters of the decoded text are made bold; setSpan throws if the text is
    // shorter than that.
    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    storagePermissionTextView.setText(spannableString);

    TextView phoneStatePermissionTextView = findViewById(R.id.permission_phonestate);
    SpannableString spannableString1 = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // Here the bold span covers the first 8 characters, with the same length requirement.
    spannableString1.setSpan(new StyleSpan(Typeface.BOLD), 0, 8, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    phoneStatePermissionTextView.setText(spannableString1);

    // The branch decides which handler pair receives the outcome: the NotPhoneState handlers for
    // the phone-state request, the Storage handlers otherwise.
    if (isNotNeedImeiPermission()) {
      phoneStatePermissionTextView.setVisibility(View.GONE);
      PermissionRequester.requestPhoneStatePermission(this);
      StageReporter.reportStage21();
    } else {
      PermissionRequester.requestStoragePermission(this);
      StageReporter.reportStage21();
      StageReporter.reportStage22();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // PermissionRequester picks the handler from the request code, so that code must be passed
    // through unchanged.
    PermissionRequester.handlePermissionResult(this, requestCode, grantResults);
  }

  private boolean hasStoragePermission() {
    return PermissionUtils.hasSelfPermissions(AppContextHolder.getApplication(), new String[] {});
  }

  private boolean hasPhoneStatePermission() {
    return PermissionUtils.hasSelfPermissions(AppContextHolder.getApplication(), new String[] {});
  }

  /**
   * Grant path of the storage request: both choices are reported as granted without re-checking.
   */
  void checkStorageNeedPermission() {
    StageReporter.reportStage2Choice(true);
    StageReporter.reportStage22Choice(true);
    finish();
  }

  void checkStorageNotPhoneStateNeedPermission() {
    StageReporter.reportStage2Choice(true);
    finish();
  }

  /**
   * Denial path: the time is saved to start the 24-hour suppression, and each report uses the
   * current real grant state of its group.
   */
  void onStorageDenied() {
    saveDenied();
    StageReporter.reportStage2Choice(hasStoragePermission());
    StageReporter.reportStage22Choice(hasPhoneStatePermission());
    finish();
  }

  void onStorageNotPhoneStateDenied() {
    saveDenied();
    StageReporter.reportStage2Choice(false);
    finish();
  }

  /**
   * No rationale UI is shown; the system request is re-issued at once with the same request code.
   */
  void onStorageShowRationale(PermissionRequest request) {
    request.proceed();
  }

  void onStorageNotPhoneStateShowRationale(PermissionRequest request) {
    request.proceed();
  }

  /**
   * This path does not call saveDenied, so it starts no 24-hour suppression.
   */
  void onStorageNeverAskAgain() {
    StageReporter.reportStage2Choice(hasStoragePermission());
    StageReporter.reportStage22Choice(hasPhoneStatePermission());
    finish();
  }

  void onStorageNotPhoneStateNeverAskAgain() {
    StageReporter.reportStage2Choice(false);
    finish();
  }

  @Override
  public void finish() {
    StageReporter.reportStage3();
    setResult(RESULT_OK, null);
    super.finish();
    // Called after super.finish so the closing activity gets no exit animation.
    overridePendingTransition(0, 0);
  }

  private static void saveDenied() {
    PrefsHelper prefsHelper = PrefsHelper.getCachePrefs(AppContextHolder.getApplication());
    // Stored in milliseconds under the same decoded key that hasDenied reads.
    prefsHelper.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
    prefsHelper.applyAsync();
  }

  private static boolean hasDenied() {
    PrefsHelper prefsHelper = PrefsHelper.getCachePrefs(AppContextHolder.getApplication());
    long timestamp = prefsHelper.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
    // Example: a denial saved 3 hours ago gives 10,800,000 ms, below 86,400,000, so true; with
    // nothing saved the default 0 makes the difference the full current epoch time, so false.
    return System.currentTimeMillis() - timestamp < 1000L * 60 * 60 * 24;
  }

  private static boolean isNotNeedImeiPermission() {
    // True on Android 10 (Q) and newer, or when AppConfigManager reports no custom value; the log
    // line is written only in the true case.
    boolean needPermissionFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || !AppConfigManager.getInstance().hasCustomValue();
    if (needPermissionFlag) {
      LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return needPermissionFlag;
  }
}
