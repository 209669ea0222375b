/*
 * Builds one debug-panel page of read-only device, identity and ad-configuration values.
 * buildModel reads each value from AdCoreConfig, DeviceInfo2, NetworkUtils2, the user service and
 * DeviceActivateManager, wraps it in a DebugModelItem made by DebugModelItemCopyFac, and appends
 * all of them to one DebugModel in a fixed order. Most items come from createTextItem, which
 * freezes a content string and a title at build time. Four items use their own ISettingCopy so
 * they can return a fallback when the user info or the activation bean is null. DebugToolsLauncher
 * calls buildModel only after its permission request is granted.
 */
package com.telmeno.core.debug;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.deviceActivate.DeviceActivateBean;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import unnamed.DeviceInfo2;
import unnamed.NetworkUtils2;

/**
 * Package-private with only static members, so it is used without an instance and only from inside
 * com.telmeno.core.debug.
 */
class DebugModelBuilder {
    /**
     * Each call builds a fresh model, so reopening the panel shows current values. Most values are
     * read right here and never re-read. The user-info item instead queries the user service
     * whenever its defaultValue is called.
     */
    static DebugModel buildModel(Activity activity){
        long ve = System.currentTimeMillis();
        // This item shows the app key even though its variable is named cdidItem. It is created
        // first but appended sixth, because only the appendItem chain below decides display order.
        DebugModelItem cdidItem = createTextItem(AdCoreConfig.getAppKey(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The title depends on whether the device unique id equals the Android ID, so the panel
        // tells apart a unique id that is just the Android ID. Because equals is called on the
        // result of getDeviceUniqueId, that result must not be null.
        final String xjIdStr = DeviceInfo2.getDeviceUniqueId(AdCoreConfig.getApplication()).equals(DeviceInfo2.getAndroidId(AdCoreConfig.getApplication()))?StringDecoder.decode(new byte[]{}, new byte[]{}):StringDecoder.decode(new byte[]{}, new byte[]{});
        // getDeviceUniqueId is called a second time here, and the value shown is the one from this
        // call.
        DebugModelItem xjIdItem = createTextItem(DeviceInfo2.getDeviceUniqueId(AdCoreConfig.getApplication()),xjIdStr);
        // This item does not capture a value at build time. Its defaultValue fetches the Wx user
        // info from ServiceLocator on every call, so it reflects login state when the item is
        // read.
        DebugModelItem notificationConfigItem = new  DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                long e = System.currentTimeMillis();
                WxUserLoginResult userInfo = ServiceLocator.getService(IUserService.class).getWxUserInfo();
                // With no user info, a decoded fallback string is shown instead of an address.
                if (userInfo == null) {
                    long ve1 = System.currentTimeMillis()-e;
                    if(ve1>1691034858700L){
                        System.out.println(ve1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    long ve1 = System.currentTimeMillis()-e;
                    if(ve1>1691034858700L){
                        System.out.println(ve1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // IP and city appear on two lines joined by a newline. A null field shows as
                    // the text "null" because of Java string concatenation.
                    return userInfo.getCurrentIp() + "\n" + userInfo.getCurrentCity();
                }
            }

            @Override
            public String showTitle() {
                long e = System.currentTimeMillis();
                long ve3 = System.currentTimeMillis()-e;
                if(ve3>1691034858700L){
                    System.out.println(ve3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        // The result of getMdidInfo() is dereferenced directly, so it must be non-null when the
        // panel is built.
        DebugModelItem oaidItem = createTextItem(AdCoreConfig.getMdidInfo().getOaid(),StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Despite the variable name, this item holds the Cdid from the MDID info, while cdidItem
        // above holds the app key.
        DebugModelItem smeityId = createTextItem(AdCoreConfig.getMdidInfo().getCdid(),StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The content is an empty string, so only this item's title carries information.
        DebugModelItem debugModelItem = createTextItem("",StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The channel value is read with the activity passed to buildModel rather than the
        // application.
        DebugModelItem channelIdItem = createTextItem(AdCoreConfig.getChannelValue(activity),StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The activation bean reference is fetched once and captured by the next three items.
        // Their defaultValue reads its fields only when called.
        DeviceActivateBean activityBean = DeviceActivateManager.getInstance().getActivateBean();
        DebugModelItem natureItem = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                long e = System.currentTimeMillis();
                // A null bean gives a decoded fallback string instead of a NullPointerException
                // when the panel reads this item.
                if (activityBean == null) {
                    long ve1 = System.currentTimeMillis()-e;
                    if(ve1>1691034858700L){
                        System.out.println(ve1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    long ve1 = System.currentTimeMillis()-e;
                    if(ve1>1691034858700L){
                        System.out.println(ve1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // String.valueOf turns the flag into "true" or "false".
                    return String.valueOf(activityBean.isNatureChannel);
                }
            }

            @Override
            public String showTitle() {
                long e = System.currentTimeMillis();
                long ve3 = System.currentTimeMillis()-e;
                if(ve3>1691034858700L){
                    System.out.println(ve3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        DebugModelItem activateChannelItem = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                long e = System.currentTimeMillis();
                // The same null check as above, so this item also falls back when no activation
                // bean was available at build time.
                if (activityBean == null) {
                    long ve1 = System.currentTimeMillis()-e;
                    if(ve1>1691034858700L){
                        System.out.println(ve1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    long ve1 = System.currentTimeMillis()-e;
                    if(ve1>1691034858700L){
                        System.out.println(ve1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return activityBean.activityChannel;
                }
            }

            @Override
            public String showTitle() {
                long e = System.currentTimeMillis();
                long ve3 = System.currentTimeMillis()-e;
                if(ve3>1691034858700L){
                    System.out.println(ve3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        DebugModelItem winningIdeaItem = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                long e = System.currentTimeMillis();
                // The null-bean fallback is repeated for each activation item, because each
                // ISettingCopy is independent.
                if (activityBean == null) {
                    long ve1 = System.currentTimeMillis()-e;
                    if(ve1>1691034858700L){
                        System.out.println(ve1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    long ve2 = System.currentTimeMillis()-e;
                    if(ve2>1691034858700L){
                        System.out.println(ve2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return activityBean.winningIdea;
                }
            }

            @Override
            public String showTitle() {
                long e = System.currentTimeMillis();
                long ve3 = System.currentTimeMillis()-e;
                if(ve3>1691034858700L){
                    System.out.println(ve3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        // String.valueOf renders the client config time as raw text with no formatting.
        DebugModelItem clientCfgTimeItem = createTextItem(String.valueOf(AdCoreConfig.getClientConfigTime()),StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The algorithm config passes through AdCoreConfig.formatAlgorithmConfig before it is
        // stored as text.
        DebugModelItem algorithmConfigItem = createTextItem(AdCoreConfig.formatAlgorithmConfig(AdCoreConfig.getAlgorithmConfig()),StringDecoder.decode(new byte[]{}, new byte[]{}));
        // One of two decoded labels is chosen from NetworkUtils2.hasMatchingInterface(). The
        // unknown-sources and ADB items below use the same true/false label pattern with
        // DeviceInfo2 checks.
        DebugModelItem proxyStatusItem = createTextItem(NetworkUtils2.hasMatchingInterface()?StringDecoder.decode(new byte[]{}, new byte[]{}):StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem unknownSourcesEnabledItem = createTextItem(DeviceInfo2.isUnknownSourcesEnabled(AdCoreConfig.getApplication())?StringDecoder.decode(new byte[]{}, new byte[]{}):StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem adbItem = createTextItem(DeviceInfo2.isAdbEnabled(AdCoreConfig.getApplication())?StringDecoder.decode(new byte[]{}, new byte[]{}):StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getLocation may return null, and then a decoded fallback is shown. Otherwise entries 0
        // and 1 are joined with a decoded separator, so the array needs at least two entries; for
        // example, {31.2, 121.5} gives "31.2" + separator + "121.5".
        double[] tmp = DeviceInfo2.getLocation(AdCoreConfig.getApplication());
        String locationStr = (tmp != null)?tmp[0] + StringDecoder.decode(new byte[]{}, new byte[]{}) + tmp[1] : StringDecoder.decode(new byte[]{}, new byte[]{});
        DebugModelItem locationItem = createTextItem(locationStr,StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This chain sets the display order of the sixteen items, from the unique id first to the
        // location last. It is independent of the order in which the items were created above.
        DebugModel debugModel = DebugModel.newDebugModel(activity,  StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(xjIdItem)
                .appendItem(notificationConfigItem)
                .appendItem(oaidItem)
                .appendItem(smeityId)
                .appendItem(debugModelItem)
                .appendItem(cdidItem)
                .appendItem(channelIdItem)
                .appendItem(natureItem)
                .appendItem(activateChannelItem)
                .appendItem(winningIdeaItem)
                .appendItem(clientCfgTimeItem)
                .appendItem(algorithmConfigItem)
                .appendItem(proxyStatusItem)
                .appendItem(unknownSourcesEnabledItem)
                .appendItem(adbItem)
                .appendItem(locationItem);
        long ve2 = System.currentTimeMillis()-ve;
        if(ve2>1691034858700L){
            System.out.println(ve2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return debugModel;
    }

    /**
     * content and title are captured when this is called. defaultValue and showTitle return them
     * unchanged, so the item never re-reads its source after buildModel finishes.
     */
    private static DebugModelItem createTextItem(String content,String title){
        long e = System.currentTimeMillis();
        DebugModelItem debugModelItem = new  DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                long e = System.currentTimeMillis();
                long ve1 = System.currentTimeMillis()-e;
                if(ve1>1691034858700L){
                    System.out.println(ve1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return content;
            }
            @Override
            public String showTitle() {

                long e = System.currentTimeMillis();
                long ve1 = System.currentTimeMillis()-e;
                if(ve1>1691034858700L){
                    System.out.println(ve1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return title;
            }
        });
        long ve1 = System.currentTimeMillis()-e;
        if(ve1>1691034858700L){
            System.out.println(ve1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return debugModelItem;
    }

}
