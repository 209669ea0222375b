/*
 * Builds a debug settings page for the given activity from six editable items, appended in a fixed
 * order to a DebugModel. Each item supplies display strings, a default value and an onChangeValue
 * callback that returns true when the input was accepted. Two jump-test items pass a device
 * identifier to DebugLogWriter, which replaces the prefixed line in its file. Two numeric items
 * store their values in PropertyStore. One item only shows and logs an encoded form of its input,
 * and one overwrites the user id held by AdCoreConfig.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.DeviceInfo2;
import unnamed.LogUtils2;

public class DebugModelFactory {

    public static DebugModel createDebugModel(Activity activity){
        DebugModel debugModel = null;

        // Computed once and passed as the first constructor argument to both jump-test items.
        String deviceId = DeviceInfo2.getDeviceUniqueId(AdCoreConfig.getContext());

        DebugModelItem item0 = DebugModelItemEditFac.createJumpTest(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(
                deviceId,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})) {

            @Override
            public boolean onChangeValue(Context context, String val) {
                boolean result = true;
                String useModify = null;
                // Input equal to the decoded marker is replaced by the Android id, and any other
                // input is written as typed. The callback always returns true.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(val)) {
                    useModify = DeviceInfo2.getAndroidId(context);
                } else {
                    useModify = val;
                }
                // DebugLogWriter does nothing outside debug mode, but the toast below still
                // appears.
                DebugLogWriter.appendLogEntry(useModify);
                ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));

                return result;
            }

        });
        DebugModelItem item1 = DebugModelItemEditFac.createJumpTest(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(
                deviceId,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String val) {
                boolean result=true;


                String useModify = null;
                // Differs from item0 in one case: empty input becomes a decoded string followed by
                // System.currentTimeMillis(), so an empty edit still writes an entry.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(val)) {
                    useModify = DeviceInfo2.getAndroidId(context);
                } else if(TextUtils.isEmpty(val)) {
                    useModify =  StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
                } else {
                    useModify = val;
                }
                DebugLogWriter.appendLogEntry(useModify);
                ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));

                return result;
            }


        });
        DebugModelItem item4 = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {

                return StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {

                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String rightButtonShow() {

                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultValue() {

                // The edit dialog starts from the current channel.
                return AdCoreConfig.getChannel();
            }

            @Override
            public boolean onChangeValue(Context context, String input) {
                boolean result = false;

                try {
                    // only numeric input is accepted
                    Integer.parseInt(input);

                    if (!TextUtils.isEmpty(input)) {
                        // Input matching the decoded marker is stored as an empty string instead
                        // of itself.
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(input)) {
                            input="";
                        }
                       // Saved under a decoded key, and a toast confirms it. Only this path
                       // returns true.
                       PropertyStore.getInstance().put(StringDecoder.decode(new byte[]{}, new byte[]{}), input);
                        ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        result = true;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                return result;
            }
        });

        DebugModelItem item5 = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {

                return StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {

                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String rightButtonShow() {

                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultValue() {

                // The dialog starts from the encoded form of the current log prefix.
                return AdCoreConfig.encodeValue(AdCoreConfig.getLogPrefix());
            }

            @Override
            public boolean onChangeValue(Context context, String input) {
                boolean result = false;

                try {
                    // If encodeValue throws NumberFormatException, the catch shows an error toast
                    // and the callback returns false.
                    String encodeInput = AdCoreConfig.encodeValue(input);
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}) + encodeInput);
                    // The raw and encoded values are logged together. This item changes no stored
                    // setting.
                    LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + input + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + encodeInput);
                    result = true;
                } catch (NumberFormatException e) {
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }
        });

        DebugModelItem item6 = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {

                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {

                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String rightButtonShow() {

                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultValue() {
                String userId = AdCoreConfig.getUserInfo().getUserId();
                // Falls back to the Android id when no user id is set.
                if(TextUtils.isEmpty(userId)) {
                    return  DeviceInfo2.getAndroidId(AdCoreConfig.getContext());
                }
                return userId;
            }

            @Override
            public boolean onChangeValue(Context context, String input) {
                // Empty input is refused with a toast. Any non-empty string becomes the user id
                // without a format check.
                if(TextUtils.isEmpty(input)) {
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                } else {
                    AdCoreConfig.getUserInfo().setUserId(input);
                    return true;
                }
            }
        });

        DebugModelItem item7 = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {

                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {

                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String rightButtonShow() {

                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultValue() {
                // The default is the app version code, fetched from the service found through
                // ServiceLocator and turned into a string.
                return ServiceLocator.get(IModuleSceneAdService.class).getAppVersionCode() + "";
            }

            @Override
            public boolean onChangeValue(Context context, String input) {
                boolean result = false;

                try {
                    // only numeric input is accepted
                    Integer.parseInt(input);

                    if (!TextUtils.isEmpty(input)) {
                        PropertyStore.getInstance().put(StringDecoder.decode(new byte[]{}, new byte[]{}), input);
                        ToastUtils.showShort(StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        result = true;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                return result;
            }
        });

        // The items appear on the page in the order they are appended: item0, item1, item4, item5,
        // item6, item7.
        debugModel = DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{},
                new byte[]{})).appendItem(item0).appendItem(item1).appendItem(item4).appendItem(item5).appendItem(item6).appendItem(item7);


        return debugModel;
    }

}
