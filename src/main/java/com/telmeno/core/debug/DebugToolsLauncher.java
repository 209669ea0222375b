/*
 * Opens the debug panel behind a runtime permission request. showDebugPanel asks PermissionUtils
 * for one permission and lets handleRationale re-request when a rationale is needed. Only on grant
 * does it build the panel from the DebugModelBuilder and DebugModelFactory models plus four action
 * entries that open separate menus, then show it. On denial it shows a toast and builds nothing.
 * The built panel is kept in debugPanel.
 */
package com.telmeno.core.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.utils.toast.ToastHelper;
import com.telmeno.core.debugtools.model.DebugModel;

import java.util.List;

/**
 * This class shares its simple name with com.telmeno.core.debugtools.DebugToolsLauncher, so the
 * panel type is always written fully qualified.
 */
public class DebugToolsLauncher {
    /**
     * This activity is passed to every model and sub-menu and is used for the denial toast.
     */
    private final Activity activity;
    /**
     * Assigned only in onGranted, so it stays null until permission is granted and is replaced by
     * a new panel on each grant.
     */
    private com.telmeno.core.debugtools.DebugToolsLauncher debugPanel;
    public DebugToolsLauncher(Activity activity) {
        this.activity = activity;
    }

    /**
     * The panel is built inside the permission callback, so whether debugPanel is set when this
     * method returns depends on when PermissionUtils invokes that callback.
     */
    public void showDebugPanel() {
        long e = System.currentTimeMillis();
        // theme(ScreenUtils::setFullScreen) applies full-screen mode to the transient activity
        // PermissionUtils uses to request the permission.
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((utilsActivity, shouldRequest) -> handleRationale(utilsActivity, shouldRequest))
                .callback(new PermissionUtils.FullCallback() {

                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        long e = System.currentTimeMillis();
                        // Both models are rebuilt on every grant, so device and config values
                        // reflect the state at the moment permission was granted.
                        DebugModel model1 = DebugModelBuilder.buildModel(activity);
                        DebugModel model2 = DebugModelFactory.createDebugModel(activity);
                        // Panel order is one action entry, then the builder model, then the
                        // factory model, then three more action entries. Each action entry is a
                        // DebugModel built from a decoded title and a lambda that calls one of the
                        // helpers below.
                        debugPanel =com.telmeno.core.debugtools.DebugToolsLauncher.with(AdCoreConfig.getApplication())
                                .addModel(
                                        DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                () -> runClearCacheAction()
                                        )
                                )
                                .addModel(model1)
                                .addModel(model2)
                                .addModel(
                                        DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                () -> runShowNetworkAction()
                                        )
                                )
                                .addModel(
                                        DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                () -> runShowStorageAction()
                                        )
                                )
                                .addModel(
                                        DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                () -> runShowLogAction()
                                        )
                                );
                        debugPanel.show();
                        long ve2 = System.currentTimeMillis()-e;
                        if(ve2>1691034858698L){
                            System.out.println(ve2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    // Despite its name, this opens LogSwitchMenu's debug menu. Each helper creates
                    // a new menu object every time it runs.
                    private void runClearCacheAction(){
                        long e = System.currentTimeMillis();
                        new LogSwitchMenu(activity).showDebugMenu();
                        long ve1 = System.currentTimeMillis()-e;
                        if(ve1>1691034858698L){
                            System.out.println(ve1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    // Despite its name, this opens DebugMenu through show2.
                    private void runShowNetworkAction(){
                        long e = System.currentTimeMillis();
                        new DebugMenu(activity).show2();
                        long ve1 = System.currentTimeMillis()-e;
                        if(ve1>1691034858698L){
                            System.out.println(ve1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    // Despite its name, this opens CheckDebugMenu.
                    private void runShowStorageAction(){
                        long e = System.currentTimeMillis();
                        new CheckDebugMenu(activity).show();
                        long ve1 = System.currentTimeMillis()-e;
                        if(ve1>1691034858698L){
                            System.out.println(ve1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    // Despite its name, this opens the ad-source menu of AdSourceSwitchMenu.
                    private void runShowLogAction(){
                        long e = System.currentTimeMillis();
                        new AdSourceSwitchMenu(activity).showAdSourceMenu();
                        long ve1 = System.currentTimeMillis()-e;
                        if(ve1>1691034858698L){
                            System.out.println(ve1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Permanent and ordinary denials are handled the same way: one toast, no
                    // panel, and no retry from here.
                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        long e = System.currentTimeMillis();
                        ToastHelper.show(activity,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long ve1 = System.currentTimeMillis()-e;
                        if(ve1>1691034858698L){
                            System.out.println(ve1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }).theme(ScreenUtils::setFullScreen).request();
        long ve = System.currentTimeMillis()-e;
        if(ve>1691034858699L){
            System.out.println(ve + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Request permissions again.
     */
    private static void handleRationale(final UtilsTransActivity activity, final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        long e = System.currentTimeMillis();
        // Passing true always continues the request, so the system permission prompt appears again
        // each time a rationale is called for.
        shouldRequest.again(true);
        long ve = System.currentTimeMillis()-e;
        if(ve>1691034858699L){
            System.out.println(ve + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
