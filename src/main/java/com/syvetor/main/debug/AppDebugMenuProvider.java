/*
 * Builds a static debug-panel model of nine items that act on app state. Two buttons send network
 * requests and report the results by toast. One button clears the config preferences. Six switches
 * persist their state in PropertiesStore, and each reads its on/off state back in defaultValue.
 * Two switches store the text "true" or "false". Four switches compare the stored text against a
 * decoded value and, on change, write one of two decoded values. Every item gets its Context at
 * click time, so the method needs no Activity.
 */
package com.syvetor.main.debug;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.utils.AppContextHolder;
import com.syvetor.business.utils.ProcessPhoenix;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.business.utils.PropertiesStore;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import unnamed.AccountRequests;
import unnamed.GiftRequest;

public class AppDebugMenuProvider {
    /**
     * Decoded once, when the class is initialized.
     */
    public static final String DEBUG_PREF_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});


    public static DebugModel createAppDebugModel() {

        DebugModelItem refreshDeviceIdItem = new DebugModelItemButtonFac().create(
                new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context context) {
                        // The try/catch only covers exceptions thrown while the request is being
                        // started, because the success and error lambdas run later, outside it.
                        try {
                            ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            AccountRequests.getInstance().requestWithDeviceId(object -> {
                                ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                // The process is restarted only after a successful response. On an
                                // error, a toast is the only result.
                                ProcessPhoenix.restart(context);
                            }, error -> {
                                ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


        DebugModelItem deleteDataAndRestartItem = new DebugModelItemButtonFac().create(
                new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context context) {
                        try {
                            ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Clears the config preferences through the application context and
                            // toasts before and after; nothing is restarted here.
                            PrefsHelper.getConfigPrefs(AppContextHolder.getApplication()).clearPrefs();

                            ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        // Stores its state as the text from Boolean.toString, and reads it back with
        // Boolean.parseBoolean, so a missing or null value, or any text other than "true" in any
        // case, shows as off.
        DebugModelItem debugItem = new DebugModelItemSwitchFac().create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                return Boolean.parseBoolean(PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            @Override
            public void onChangeValue(Context context, boolean newValue) {
                PropertiesStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.toString(newValue));
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });

        DebugModelItem testGift = new DebugModelItemButtonFac().create(
                new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context context) {
                        try {
                            // On success, optString reads one field of the JSON response, giving
                            // an empty string if that field is absent; on error, the throwable's
                            // message is toasted.
                            GiftRequest.getInstance().postPlain(
                                    object -> {
                                        String msg = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        ToastUtils2.show(AppContextHolder.getApplication(), msg);
                                    }, error -> {
                                        ToastUtils2.show(AppContextHolder.getApplication(), error.getMessage());
                                    });


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        // On shows only when the stored text equals a decoded value. TextUtils.equals handles a
        // null read without throwing. Toggling writes one of two decoded values, so the switch
        // reads as on only if the value written for true matches that compared value.
        DebugModelItem openGiftQD = new DebugModelItemSwitchFac().create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                return TextUtils.equals(PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onChangeValue(Context context, boolean newValue) {
                if (newValue) {

                    PropertiesStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    PropertiesStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public boolean canClick() {
                return true;
            }
        });

        // Uses the same read-compare-write pattern as the switch above, with its own decoded key
        // and values.
        DebugModelItem openALLADS = new DebugModelItemSwitchFac().create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                return TextUtils.equals(PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onChangeValue(Context context, boolean newValue) {
                if (newValue) {

                    PropertiesStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    PropertiesStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public boolean canClick() {
                return true;
            }
        });

        // Same compare-and-write pattern, again with separate decoded strings.
        DebugModelItem openUserADS = new DebugModelItemSwitchFac().create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                return TextUtils.equals(PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onChangeValue(Context context, boolean newValue) {
                if (newValue) {

                    PropertiesStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    PropertiesStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public boolean canClick() {
                return true;
            }
        });

        // Same pattern; its on state comes only from the decoded comparison, not from a boolean
        // parse.
        DebugModelItem closeCC = new DebugModelItemSwitchFac().create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                return TextUtils.equals(PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onChangeValue(Context context, boolean newValue) {
                if (newValue) {

                    PropertiesStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    PropertiesStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public boolean canClick() {
                return true;
            }
        });


        // Like the earlier boolean switch, it stores "true" or "false", and anything else reads as
        // off.
        DebugModelItem openDebugLoa = new DebugModelItemSwitchFac().create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                return Boolean.parseBoolean(PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            @Override
            public void onChangeValue(Context context, boolean newValue) {
                PropertiesStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.toString(newValue));
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });



        // The panel shows the items in exactly this append order, starting with the two request
        // and reset buttons and followed by the switches.
        return DebugModel.newDebugModel(AppContextHolder.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{})).
                appendItem(refreshDeviceIdItem).
                appendItem(deleteDataAndRestartItem).
                appendItem(debugItem).
                appendItem(testGift).
                appendItem(openGiftQD).
                appendItem(openALLADS).
                appendItem(openUserADS).
                appendItem(closeCC).
                appendItem(openDebugLoa)
                ;

    }

}
