/*
 * Offers a narrower debug entry. An instance keeps the Activity it was created with, and
 * showDebugPanel requests a decoded permission. On grant it opens the debug tools with a single
 * model holding only the host item from DebugMenuFactory2. getChannelName is a separate static
 * lookup that compares the current account key against known keys.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.utils.AppContextHolder;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.DebugToolsLauncher;
import com.telmeno.core.debugtools.model.DebugModel;

import java.util.List;

import unnamed.AppConstants2;

public class RouteDebugHelper {

    /**
     * Read by both permission callbacks after the request returns, not just at construction.
     */
    private Activity activity;

    public RouteDebugHelper(Activity activity){
        this.activity = activity;
    }

    public void showDebugPanel(){
        PermissionUtils.permission(StringDecoder.decode(new byte[]{},new byte[]{})).rationale((transActivity, shouldRequest) -> retryPermissionRequest(transActivity, shouldRequest)).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> list) {
                DebugToolsLauncher.with(AppContextHolder.getApplication())
                        .addModel(DebugModel.newDebugModel(AppContextHolder.getApplication(), StringDecoder.decode(new byte[]{},new byte[]{})).appendItem(DebugMenuFactory2.createHostItem(activity)))
                        .start();
            }

            @Override
            public void onDenied(List<String> list, List<String> list2) {
                // The first list holds permissions denied forever, and only then is the dialog
                // shown. The toast is shown on every denial.
                if (!list.isEmpty()) {
                    AppContextHolder.showDialog(activity, StringDecoder.decode(new byte[]{},new byte[]{}), false);
                }
                ToastUtils2.show(activity, StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }).theme(ScreenUtils::setFullScreen).request();
    }

    /**
     * Always continues the request; the activity argument is not used.
     */
    private static void retryPermissionRequest(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        shouldRequest.again(true);
    }

    /**
     * Maps the current account key to its display name, or "" if it matches none.
     */
    public static String getChannelName() {
        String accountKey = NetRequestParams.getAccountKey(true);
        // Keys are checked in order and the first match returns its name. equals is called on the
        // known key rather than on accountKey, and "" is returned when no key matches.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountKey)) {
            return StringDecoder.decode(new byte[]{},new byte[]{});
        }
        // The preset key from AppConstants2 is the only known key not decoded inline, and it is
        // checked second.
        if (AppConstants2.presetAccountKey.equals(accountKey)) {
            return StringDecoder.decode(new byte[]{},new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountKey)) {
            return StringDecoder.decode(new byte[]{},new byte[]{});
        }
        return StringDecoder.decode(new byte[]{},new byte[]{}).equals(accountKey) ? StringDecoder.decode(new byte[]{},new byte[]{}) : "";
    }
}
