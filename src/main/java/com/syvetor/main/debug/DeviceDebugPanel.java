/*
 * Shows a device information page in the debug tools behind a runtime permission request.
 * showDebugPanel asks PermissionUtils for a decoded permission. On grant it launches
 * DebugToolsLauncher with the model from buildDeviceDebugModel plus an entry model whose action
 * opens DebugToolsPanel; on denial it only shows a toast. buildDeviceDebugModel mixes items whose
 * values are fixed at build time through createItem with items that compute their value inside
 * defaultValue().
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.toast.ToastHelper;
import com.telmeno.core.debugtools.DebugToolsLauncher;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.deviceActivate.DeviceActivateBean;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import java.util.List;

import unnamed.DeviceInfo2;

class DeviceDebugPanel {

    static void showDebugPanel(final Activity activity) {
        // The rationale hook always calls again(true). theme applies ScreenUtils.setFullScreen to
        // the activity PermissionUtils uses for the request.
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((transActivity, shouldRequest) -> retryPermissionRequest(transActivity, shouldRequest))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // Both models are built only after the grant, so the device values reflect
                        // the state at that moment.
                        DebugToolsLauncher.with(AdCoreConfig.getContext())
                                .addModel(buildDeviceDebugModel(activity))
                                .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{},new byte[]{}), ()->openDebugPanel(activity)))
                                .start();
                    }

                    // An unqualified openDebugPanel call here would resolve to this method and
                    // recurse. The class-qualified call reaches the outer method that builds
                    // DebugToolsPanel.
                    private static void openDebugPanel(Activity activity) {
                        DeviceDebugPanel.openDebugPanel(activity);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // Any denial, temporary or permanent, only shows a toast; no dialog is
                        // offered here.
                        ToastHelper.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }).theme(ScreenUtils::setFullScreen)
                .request();
    }

    /**
     * again(true) continues the pending request instead of ending it as denied. The activity
     * argument is unused.
     */
    private static void retryPermissionRequest(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        shouldRequest.again(true);
    }

    /**
     * Any exception from creating or showing the panel is caught and printed, so a failure here
     * does not escape into whoever runs the model action.
     */
    private static void openDebugPanel(Activity activity) {
        try {
            DebugToolsPanel debugToolsPanel = new DebugToolsPanel(activity);
            debugToolsPanel.showDebugPanel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    static DebugModel buildDeviceDebugModel(Activity activity){
        DebugModelItem sId = createItem(AdCoreConfig.getDeviceKey(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The title depends on whether the unique ID equals the Android ID. The item value is
        // always the unique ID.
        String title = DeviceInfo2.getDeviceUniqueId(AdCoreConfig.getContext()).equals(DeviceInfo2.getAndroidId(AdCoreConfig.getContext())) ? StringDecoder.decode(new byte[]{},new byte[]{}) : StringDecoder.decode(new byte[]{},new byte[]{});
        DebugModelItem androidID = createItem(DeviceInfo2.getDeviceUniqueId(AdCoreConfig.getContext()), title);
        DebugModelItem netWorkIp = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                WxUserLoginResult wxUserInfo = ServiceLocator.getService(IUserService.class).getWxUserInfo();
                if (wxUserInfo == null){
                    return StringDecoder.decode(new byte[]{},new byte[]{});
                }
                return wxUserInfo.getCurrentIp()+"\n"+wxUserInfo.getCurrentCity();
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{},new byte[]{});
            }
        });

        // OAID and CDID both come from the MdidInfo returned by AdCoreConfig.
        DebugModelItem oaid = createItem(AdCoreConfig.getMdidInfo().getOaid(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem cdid = createItem(AdCoreConfig.getMdidInfo().getCdid(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem channel = createItem(AdCoreConfig.getChannelValue(activity), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The activation bean is read once here and captured by the three items below. Their
        // values therefore come from this bean even though they are computed on each
        // defaultValue() call. A null bean yields a decoded fallback in each, and isNatureChannel
        // is turned into text with String.valueOf.
        DeviceActivateBean activateBean = DeviceActivateManager.getInstance().getActivateBean();
        DebugModelItem isNature = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                return activateBean == null ? StringDecoder.decode(new byte[]{},new byte[]{}) : String.valueOf(activateBean.isNatureChannel);
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{},new byte[]{});
            }
        });
        DebugModelItem activityChannel = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                return activateBean == null ? StringDecoder.decode(new byte[]{},new byte[]{}) : activateBean.activityChannel;
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{},new byte[]{});
            }
        });
        DebugModelItem winConstants = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                return activateBean == null ? StringDecoder.decode(new byte[]{},new byte[]{}) : activateBean.winningIdea;
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{},new byte[]{});
            }
        });
        DebugModelItem configValue = createItem(String.valueOf(AdCoreConfig.getConfigValue()), StringDecoder.decode(new byte[]{},new byte[]{}));
        // Items appear in the model in this appendItem order, starting with the device ID and
        // ending with the config value.
        return DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{},new byte[]{}))
                .appendItem(androidID)
                .appendItem(netWorkIp)
                .appendItem(oaid)
                .appendItem(cdid)
                .appendItem(sId)
                .appendItem(channel)
                .appendItem(isNature)
                .appendItem(activityChannel)
                .appendItem(winConstants)
                .appendItem(configValue);
    }

    /**
     * This is the same wrapper as in AppDebugInfo. The captured value and title are returned
     * unchanged, so the item is a snapshot from build time.
     */
    private static DebugModelItem createItem(final String defaultValue, final String showTitle) {
        return new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String showTitle() {
                return showTitle;
            }
        });
    }
}
