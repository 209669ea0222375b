/*
 * Bridges calls from a Cocos script layer into native Android features: ads, page routing,
 * key-value storage, a loading dialog, network state, toasts, vibration and APK download. Each
 * call carries a JSONObject of arguments and answers either with a return value or through a
 * dsbridge CompletionHandler. The static s-prefixed helpers hold the shared logic that
 * implementations can delegate to. Most helpers read their argument keys and build their reply
 * keys with StringDecoder.decode. Replies are serialized JSONObject strings. The loading helpers
 * pass one LoadingV2Dialog back and forth, so the caller keeps that instance between show and
 * hide.
 */
package com.syvetor.business.cocos.bridge_interface;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.CryptoUtils;
import com.syvetor.base.utils.IntentUtils;
import com.syvetor.base.utils.NotchUtils;
import com.syvetor.base.utils.ScreenUtils2;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.download.update.ApkCacheStorage;
import com.syvetor.business.download.update.ForwardingDownloadFactory;
import com.syvetor.business.download.update.NoCheckUpdateTask;
import com.syvetor.business.download.update.NotificationInstallCreator;
import com.syvetor.business.download.update.TempFileStorage;
import com.syvetor.business.download.update.UpdateNotificationFactory;
import com.syvetor.business.utils.ActivityStack;
import com.syvetor.business.utils.AppContextHolder;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApkDownloadConfig;
import unnamed.ApkDownloadListener;
import unnamed.ApkDownloadManager;
import unnamed.ApkGenerator;
import unnamed.DelayedRunner;
import unnamed.ServiceManager;
import unnamed.ThreadPoolManager;

import wendu.dsbridge.CompletionHandler;

/**
 * Contract for the handler that receives bridge calls. Asynchronous calls take a
 * CompletionHandler. Synchronous ones return a String, boolean or double straight to the script
 * side.
 */
public interface ICocosBridgeHandle {

    /**
     * 加载广告组件
     */
    void loadAdSdk(JSONObject jsonObject, CompletionHandler handler);

    /**
     * 加载一个广告依赖的id
     */
    void loadAdView(JSONObject jsonObject);

    /**
     * 显示广告窗体
     */
    void showAdView(JSONObject jsonObject);

    /**
     * 隐藏广告窗体
     */
    void hideAdView(JSONObject jsonObject);

    /**
     * 页面的回退显示上层
     */
    void close(JSONObject jsonObject);

    /**
     * 打开页面
     */
    void launch(JSONObject jsonObject);

    /**
     * 获取本地存储
     */
    String getItem(JSONObject jsonObject);

    /**
     * 写入本地存储
     */
    boolean setItem(JSONObject jsonObject);

    /**
     * 移除本地存储
     */
    void removeItem(JSONObject jsonObject);

    /**
     * 激励视频广告
     */
    void showAd(JSONObject jsonObject);

    /**
     * 是否关闭广告
     */
    boolean isCloseAd(JSONObject jsonObject);

    /**
     * 显示loading
     */
    void showLoading(JSONObject jsonObject);

    /**
     * 隐藏loading
     */
    void hideLoading(JSONObject jsonObject);

    /**
     * 查询刘海屏高度
     */
    double notchHeight(JSONObject jsonObject);

    /**
     * 获取用户信息
     */
    String userInfo(JSONObject jsonObject);

    /**
     * 通过浏览器打开
     */
    void openByBrowser(JSONObject jsonObject, CompletionHandler handler);

    /**
     * 显示无网弹窗
     */
    void showNoNetworkDialog(JSONObject jsonObject, CompletionHandler handler);

    /**
     * 按键是否消费
     */
    void enableOnBackpressed(JSONObject jsonObject);

    /**
     * cocosActivity 是否接收 onResume  onPause
     */
    void enableOnResumeOnPause(JSONObject jsonObject);

    /**
     * 获取系统网络状态
     */
    String getNetworkState(JSONObject jsonObject);

    /**
     * 获取系统网络状态
     */
    void getNetworkStateCompletionHandler(JSONObject jsonObject, CompletionHandler handler);

    /**
     * 存储数据压缩
     */
    String saveDateForCompress(JSONObject jsonObject);

    /**
     * 获取解压后的字符串
     */
    String getPheadString(JSONObject jsonObject);

    /**
     * 獲取是否是冷啓動
     */
    void getLaunchStatus(JSONObject jsonObject, CompletionHandler handler);

    /**
     * 下载更新
     */
    void downloadApk(JSONObject jsonObject);

    /**
     * 下载apk并回传进度
     */
    void downloadApkByProgressRate(JSONObject jsonObject, CompletionHandler handler);

    /**
     * 已下载的apk文件列表
     */
    void downloadedApkFileList(JSONObject jsonObject, CompletionHandler handler);

    /**
     * 是否安装了APP
     */
    boolean isAppInstall(JSONObject jsonObject);

    /**
     * Shows a short toast built from the request; sTosat holds the shared logic.
     */
    void toast(JSONObject jsonObject);

    /**
     * 震动
     */
    void vibrate(JSONObject jsonObject);

    /**
     * Shows the no-network dialog from the network dialog service. When that dialog reports back,
     * the handler is completed with an empty JSON object, so the script side only learns that the
     * dialog finished.
     */
    static void sShowNoNetworkDialog(Context useConext, CompletionHandler handler) {
        ServiceManager.getInstance().getNetworkDialogService().showNoNetworkDialog(useConext, () -> {
            handler.complete(new JSONObject().toString());
        });
    }

    /**
     * Reads the target URL from the request and passes it to IntentUtils.openParsedUri, then
     * replies with a boolean flag saying whether it was opened.
     */
    static void sOpenByBrowser(Context useContext, JSONObject jsonObject, CompletionHandler handler) {
        String url = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        JSONObject jsonObject2 = new JSONObject();
        try {
            // The flag is true only when openParsedUri reports success; any other result stores
            // false under the same key.
            if (IntentUtils.openParsedUri(useContext, url)) {
                jsonObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            } else {
                jsonObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs even if writing the flag threw, in which case the reply is an empty JSON object.
        handler.complete(jsonObject2.toString());
    }

    /**
     * Builds a one-field JSON string describing the current connection type, with a decoded label
     * for each known NetworkUtils type.
     */
    static String sGetNetworkState() {
        // Stays empty when NetworkUtils.isConnected is false, so a disconnected device still gets
        // a reply, with an empty value.
        String netState = "";
        if (NetworkUtils.isConnected()) {
            NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
            switch (networkType) {
                case NETWORK_2G:
                    netState = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_3G:
                    netState = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_4G:
                    netState = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_WIFI:
                    netState = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_ETHERNET:
                    netState = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_UNKNOWN:
                    netState = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                // Network types not listed above also leave the value empty.
                default:
                    break;
            }
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), netState);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Returns quietly on a null request or an empty message, so no blank toast is shown.
     */
    static void sTosat(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        String message = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // The toast is handed to DelayedRunner and uses the application context, so it does not
        // depend on any particular activity being alive.
        DelayedRunner.run(() -> ToastUtils2.makeText(AppContextHolder.getApplication(), message, Toast.LENGTH_SHORT).show());
    }

    /**
     * Routes to an ARouter path taken from the request. A login flag in the request decides
     * whether the caller's NavCallback takes part in the navigation.
     */
    static void sLaunch(JSONObject jsonObject, NavCallback callback) {
        if (jsonObject == null) {
            return;
        }

        String path = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean needLogin = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            // The path is parsed as a Uri, so the request may carry a full route URI, not only a
            // bare path string.
            Postcard postcard = ARouter.getInstance().build(Uri.parse(path));
            if (needLogin) {
                // Only the login-required branch passes the callback. The other branch navigates
                // without a callback, so the caller hears nothing about that navigation.
                postcard.navigation(null, callback);
            } else {
                postcard.navigation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads from the config prefs. Every stored key is the decoded prefix plus the request key,
     * which keeps bridge entries apart from other entries in the same prefs. A missing key yields
     * "", so the lookup falls back to the prefix alone; the default value is also "" when absent.
     */
    static String sGetItem(JSONObject jsonObject) {
        String key = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String defaultValue = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        return PrefsHelper.getConfigPrefs(AppContextHolder.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, defaultValue);
    }

    /**
     * Writes under the same prefixed key that sGetItem and sRemoveItem use. Returns the result of
     * commitChanges, so the script side can tell whether the write was committed.
     */
    static boolean sSetItem(JSONObject jsonObject) {
        String key = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String value = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        PrefsHelper prefsHelper = PrefsHelper.getConfigPrefs(AppContextHolder.getApplication());
        prefsHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, value);
        return prefsHelper.commitChanges();
    }

    /**
     * Removes the prefixed key that sSetItem wrote, so the key must match the one used when
     * storing.
     */
    static void sRemoveItem(JSONObject jsonObject) {
        PrefsHelper prefsHelper = PrefsHelper.getConfigPrefs(AppContextHolder.getApplication());
        String key = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        prefsHelper.remove(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
    }

    /**
     * Reuses the dialog passed in, or creates one when it is null, then applies the image URL and
     * cancelable flag before showing it. The returned instance must be kept by the caller and
     * passed back to later show and hide calls; otherwise a new dialog is built each time.
     */
    static LoadingV2Dialog sShowLoading(Context useContext, LoadingV2Dialog loadingDialog, JSONObject jsonObject) {
        if(loadingDialog == null) {
            // Prefers the activity behind the given context and falls back to the top of
            // ActivityStack when the context is not an activity.
            Activity activity = ActivityUtils.getActivityByContext(useContext);
            if(activity == null) {
                activity = ActivityStack.getInstance().getTopActivity();
            }

            if(activity != null) {
                loadingDialog = new LoadingV2Dialog(activity);
            }
        }

        // With no activity found the result stays null, nothing is shown, and null is returned for
        // the caller to keep.
        if(loadingDialog != null) {
            // A null request still shows the dialog, just without changing its image or cancelable
            // setting.
            if(jsonObject != null) {
                String imgUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                boolean cancelable = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                loadingDialog.setImageUrl(imgUrl);
                loadingDialog.setCancelable(cancelable);
            }

            loadingDialog.show();
        }

        return loadingDialog;
    }

    /**
     * Null-safe, so hiding before any successful show is a no-op.
     */
    static void sHideLoading(LoadingV2Dialog loadingDialog) {
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Converts the notch height from pixels to dp, the unit the script side lays out in.
     */
    static double sNotchHeight(Activity activity){
        int px = NotchUtils.getNotchHeight(activity);
        return ScreenUtils2.pxToDp(px);
    }

    /**
     * Serializes the user service's current user info with fastjson and returns it as the reply
     * string.
     */
    static String sUserInfo() {
        return JSON.toJSONString(ServiceManager.getInstance().getUserService().getUserInfo());
    }

    /**
     * Starts a fire-and-forget APK download with no reply to the caller. It uses the temp-file
     * storage and the notification install step.
     */
    static void sDownloadApk(JSONObject jsonObject) {
        boolean useWifi = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        String downloadUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // With no name supplied, the current time in milliseconds becomes the APK name, so each
        // unnamed download gets its own name.
        String apkName = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis()));

        ApkDownloadConfig downloadConfig = new ApkDownloadConfig();
        downloadConfig.setUseWifi(useWifi);
        downloadConfig.setDownloadUrl(downloadUrl);
        downloadConfig.setApkName(apkName);

        ApkGenerator apkGenerator = ApkGenerator.create();
        // 缓存路径设置
        TempFileStorage tmpFileStorage = new TempFileStorage();
        apkGenerator.setStorageStrategy(tmpFileStorage);
        // 通知显示样式
        if (!useWifi) {
            UpdateNotificationFactory notificationFactory = new UpdateNotificationFactory();
            apkGenerator.setNotificationFactory(notificationFactory);
        }
        NotificationInstallCreator apkInstallCreator = new NotificationInstallCreator();
        apkGenerator.setInstallCreator(apkInstallCreator);
        NoCheckUpdateTask apkUpdateTask = new NoCheckUpdateTask();
        apkGenerator.setUpdateTask(apkUpdateTask);
        //生成器的任务执行
        ApkDownloadManager.getInstance().start(downloadConfig, apkGenerator);
    }

    /**
     * Returns false for a null request or an empty package name. Otherwise it returns
     * AppContextHolder.checkPermission for that package.
     */
    static boolean sIsAppinstall(JSONObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }
        String packageName = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        return AppContextHolder.checkPermission(AppContextHolder.getApplication(), packageName);
    }

    /**
     * Downloads an APK into a tagged cache and streams state back. onStart and onProgress send
     * interim data through setProgressData with status 0 and 1. onComplete and onError end the
     * call through complete with status 2 or -1.
     */
    static void sDownloadApkByProgressRate(JSONObject param, CompletionHandler handler) {
        String downloadUrl = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // The APK name falls back to the download URL, and the cache tag falls back to a fixed
        // decoded default.
        String apkName = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadUrl);
        String cacheTag = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An empty URL returns before any callback, so the handler is never completed for that
        // request.
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        ApkDownloadConfig downloadConfig = new ApkDownloadConfig();
        // Always false here, unlike sDownloadApk, which reads the flag from the request.
        downloadConfig.setUseWifi(false);
        downloadConfig.setDownloadUrl(downloadUrl);
        downloadConfig.setApkName(apkName);
        ApkGenerator apkGenerator = ApkGenerator.create();
        // 缓存路径设置
        ApkCacheStorage apkStorageStrategy = new ApkCacheStorage(cacheTag);
        apkGenerator.setStorageStrategy(apkStorageStrategy);
        NoCheckUpdateTask apkUpdateTask = new NoCheckUpdateTask();
        apkGenerator.setUpdateTask(apkUpdateTask);
        ApkDownloadListener apkListener = new ApkDownloadListener() {

            @Override
            public void onStart() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.setProgressData(jsonObject.toString());
            }

            @Override
            public void onProgress(long current, long max) {
                JSONObject jsonObject = new JSONObject();
                // Example: current 512 and max 1024 give 0.5, and 0.5 × 100 = 50.0 is formatted
                // with the decoded pattern and followed by the decoded suffix. When max is 0 and
                // current is positive, the ratio is Infinity and takes the ratio-above-1 branch.
                double ratio = (double) current / max;
                String ratioStr;
                // A ratio above 1 is replaced by a fixed decoded string instead of a percentage
                // over 100.
                if (ratio > 1) {
                    ratioStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    ratioStr = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), ratio * 100) + StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                try {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), current);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), max);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ratioStr);
                    // Every progress message carries status 1 along with the raw byte counts and
                    // the formatted ratio.
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.setProgressData(jsonObject.toString());
            }

            @Override
            public void onComplete(File file) {
                JSONObject jsonObject = new JSONObject();
                try {
                    // The downloaded File is not put in the reply; only status 2 is sent.
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(jsonObject.toString());
            }

            @Override
            public void onError(Throwable throwable) {
                JSONObject jsonObject = new JSONObject();
                try {
                    // The throwable is not forwarded; the script side only sees status -1.
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(jsonObject.toString());
            }
        };
        // The listener reaches the download through ForwardingDownloadFactory, and that factory is
        // the only link between the download events and the handler.
        ForwardingDownloadFactory apkDownloadFactory = new ForwardingDownloadFactory(apkListener);
        apkGenerator.setDownloadFactory(apkDownloadFactory);
        //生成器的任务执行
        ApkDownloadManager.getInstance().start(downloadConfig, apkGenerator);
    }

    /**
     * Filters the requested list to the entries whose APK already sits in their tagged cache and
     * passes AppUtils2.isApkValid. Each entry is echoed back unchanged inside an array under one
     * reply key. The scan runs on the shared thread pool, so the handler is completed from a pool
     * thread.
     */
    static void sDownloadApkFile(JSONObject jsonObject, CompletionHandler handler) {
        JSONArray paramsJsonArray = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing array means the handler is never completed.
        if (paramsJsonArray != null) {
            int length = paramsJsonArray.length();
            ThreadPoolManager.getInstance().getPool().execute(() -> {
                try {
                    JSONArray tmp = new JSONArray();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonItem = paramsJsonArray.getJSONObject(i);
                        String downloadUrl = jsonItem.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                        String apkName = jsonItem.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadUrl);
                        String cacheTag = jsonItem.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        File cacheFile = ApkCacheStorage.getCacheFile(cacheTag);
                        // listFiles returns null when the cache directory is absent or unreadable;
                        // that entry is skipped rather than failing the whole list.
                        File[] subFiles = cacheFile.listFiles();
                        if (subFiles == null) {
                            continue;
                        }
                        for (File file : subFiles) {
                            // Matches on the exact file name that ApkCacheStorage derives from the
                            // APK name, which by default is the download URL.
                            if (file.getName().equals(ApkCacheStorage.getApkFileName(apkName))) {
                                if (!file.isDirectory()) {
                                    String apkUrl = file.getAbsolutePath();

                                    boolean isApkValid = AppUtils2.isApkValid(AppContextHolder.getApplication(), apkUrl);
                                    if (isApkValid) {
                                        tmp.put(jsonItem);
                                    }
                                    // Stops at the first matching regular file, whether or not it
                                    // was valid, so one invalid file excludes the entry.
                                    break;
                                }
                            }
                        }
                    }

                    JSONObject data = new JSONObject();
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tmp);
                    handler.complete(data.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Adds a timestamp field to the caller's own JSONObject, then encrypts its text with
     * CryptoUtils using key byte 0x3 and Base64-encodes it without line breaks. If any step
     * throws, it returns the plain JSON text instead, including the timestamp when adding it
     * succeeded.
     */
    static String sSaveDateForCompress(JSONObject jsonObject) {
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            byte[] replaceBody = jsonObject.toString().getBytes();
            byte b = 0x3;
            byte[] datas = CryptoUtils.encrypt(replaceBody, b);
            byte[] data = Base64.encode(datas, Base64.NO_WRAP);
            return new String(data, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    static void sVibrate(JSONObject jsonObject) {
        // Defaults to 500 ms when the request has no duration.
        int ms = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 500);
        Vibrator vibrator = (Vibrator) AppContextHolder.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Vibrates only when the device reports vibrator hardware; otherwise the call does
        // nothing.
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(ms);
        }
    }
}
