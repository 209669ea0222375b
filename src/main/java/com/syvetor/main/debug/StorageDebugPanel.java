/*
 * Opens a two-model debug tools page behind a runtime permission request. The models are the app
 * information from AppDebugInfo and an entry model whose action calls
 * DeviceDebugPanel.showDebugPanel. Choosing that entry therefore starts a second permission
 * request before the device page opens. Denial shows a dialog only for a permanent denial, and a
 * toast every time.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.utils.AppContextHolder;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.DebugToolsLauncher;
import com.telmeno.core.debugtools.model.DebugModel;

import java.util.List;

public class StorageDebugPanel {


    public static void showDebugPanel(final Activity activity){
        PermissionUtils.permission(StringDecoder.decode(new byte[]{},new byte[]{}))
                .rationale((transActivity, shouldRequest) -> retryPermissionRequest(transActivity, shouldRequest))
                .callback(new PermissionUtils.FullCallback(){
                    @Override
                    public void onGranted(List<String> permissionsGranted) {

                        DebugModel appDebugModel = AppDebugInfo.buildDebugModel(activity);

                        // The action is a lambda, so the device panel is not built until the entry
                        // is chosen.
                        DebugModel deviceDebugModel = DebugModel.newDebugModel(activity,StringDecoder.decode(new byte[]{},new byte[]{}), ()->showDevicePanel(activity));
                        DebugToolsLauncher.with(AppContextHolder.getApplication())
                                .addModel(appDebugModel)
                                .addModel(deviceDebugModel)
                                .start();
                    }

                    // Forwards to DeviceDebugPanel, which repeats the permission request with its
                    // own callbacks.
                    private static void showDevicePanel(Activity activity) {
                        DeviceDebugPanel.showDebugPanel(activity);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        if (!permissionsDeniedForever.isEmpty()) {
                            AppContextHolder.showDialog(activity, StringDecoder.decode(new byte[]{},new byte[]{}), false);
                        }
                        ToastUtils2.show(activity, StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }).theme(ScreenUtils::setFullScreen)
                .request();
    }

    /**
     * Always continues the request; the activity argument is unused.
     */
    private static void retryPermissionRequest(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        shouldRequest.again(true);
    }

}
