/*
 * Builds a debug-panel model with three ad entries: a text field that loads and shows an ad for
 * whatever scene id is typed, a button that opens a separate debug tools panel, and a button that
 * loads and shows an ad for one fixed decoded scene id. Both ad paths follow the same order:
 * create an AdWorker, attach an AdListenerAdapter, then call load(). The ad is shown only from
 * onAdLoaded. The items are appended in a different order from the one they are built in.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.utils.AppContextHolder;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.AdListenerAdapter;

public class AdDebugMenuProvider {


    /**
     * The Activity parameter is captured by the two buttons for AdWorker and DebugToolsLauncher,
     * while the edit field resolves its own Activity from the Context it receives at change time.
     */
    public DebugModel createAdDebugModel(Activity activity) {

        // The four decoded strings configure the edit field, and defaultValue supplies its
        // prefilled text.
        DebugModelItem itemEditAdDebug = DebugModelItemEditFac.createJumpTest(
                new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public String defaultValue() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public boolean onChangeValue(Context context, String value) {
                        //处理输入
                        if (TextUtils.isEmpty(value)) {
                            ToastUtils2.makeText(AppContextHolder.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                            return false;
                        }

                        Activity targetActivity = ActivityUtils.getActivityByContext(context);

                        // The typed text is passed unchanged as the scene id of the request.
                        AdWorker adWorker = new AdWorker(targetActivity, new SceneAdRequest(value));

                        ToastUtils2.makeText(targetActivity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();

                        // The listener is attached before load() so that the loaded and failed
                        // callbacks can reach it.
                        adWorker.setAdListener(new AdListenerAdapter() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();

                                ToastUtils2.makeText(targetActivity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();

                                // Showing waits for onAdLoaded, so an ad that never loads is never
                                // shown.
                                adWorker.show(targetActivity);
                            }

                            @Override
                            public void onAdFailed(String errorMessage) {
                                super.onAdFailed(errorMessage);
                                // The failure text is toasted on the application context rather
                                // than on the Activity used for showing.
                                ToastUtils2.makeText(AppContextHolder.getApplication(), errorMessage, Toast.LENGTH_SHORT).show();

                            }
                        });

                        adWorker.load();

                        // Returns true as soon as load() has been called; whether the ad loads is
                        // reported only through the listener's toasts.
                        return true;
                    }
                });


        DebugModelItem itemDebugAds = new DebugModelItemButtonFac().create(
                new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context context) {
                        new com.telmeno.core.debug.DebugToolsLauncher(activity).showDebugPanel();
                    }
                });


        DebugModelItem itemAdEntry = new DebugModelItemButtonFac().create(
                new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context context) {

                        // The scene id here is a fixed decoded string, and only onAdLoaded is
                        // overridden, so a failed load produces no toast from this item.
                        AdWorker worker = new AdWorker(activity, new SceneAdRequest(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        worker.setAdListener(new AdListenerAdapter() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                worker.show(activity);
                            }
                        });
                        worker.load();
                    }
                });


        // Appends the items in the order edit field, fixed-scene button, tools button, which is
        // the order they appear in the panel model.
        return DebugModel.newDebugModel(AppContextHolder.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{})).
                appendItem(itemEditAdDebug).
                appendItem(itemAdEntry).
                appendItem(itemDebugAds);

    }

}
