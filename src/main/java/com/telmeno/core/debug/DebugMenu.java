/*
 * Builds a debug panel for testing ads by hand. The constructor creates four items. Three are
 * editable, and each one's onChangeValue takes the entered value and acts on it. The first starts
 * SplashTestActivity, the second builds and loads an AdWorker for a SceneAdRequest with that
 * value, and the third starts FeedTestDialogActivity. The fourth is a copyable item that shows
 * getAdInfo() of the most recent AdWorker. The adWorker field is shared state: the ad item writes
 * it, and its listener tells the copy item to refresh after a load succeeds or fails. show2()
 * appends the items to a DebugModel and shows it through DebugToolsLauncher.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.debugtools.DebugToolsLauncher;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.AdListenerAdapter;
import unnamed.LogUtils2;

class DebugMenu {
    /**
     * Editable item that creates and loads an AdWorker for the entered value.
     */
    private DebugModelItem adTestItem;
    private DebugModelItem feedTestItem;
    private DebugModelItem splashTestItem;
    /**
     * Final because the ad listener reads it. It is assigned last in the constructor, so it is set
     * only once the constructor has finished, and the listener must not fire before then.
     */
    private final DebugModelItemCopyFac.DebugModelItemCopy copyItem;
    /**
     * Holds the most recently created AdWorker. It stays null until the first ad test runs, and
     * each new test replaces it, so the copy item always reports the latest one.
     */
    private AdWorker adWorker;
    /**
     * Used for toasts and for launching the feed test. The panel itself is shown with the
     * application context.
     */
    private Activity activity;

    DebugMenu(Activity activity) {
        this.activity = activity;
        // Editable item whose entered value is passed as the tag to SplashTestActivity.start.
        splashTestItem = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
            @Override
            public String showTitle() {
                long start = System.currentTimeMillis();
                String title = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1691034858696L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return title;
            }

            @Override
            public String defaultValue() {
                long start = System.currentTimeMillis();
                String value = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1691034858696L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return value;
            }

            @Override
            public boolean onChangeValue(Context context, String tag) {
                long start = System.currentTimeMillis();
                try {
                    // Uses the context handed to the callback, unlike the feed item, which uses
                    // the stored activity.
                    SplashTestActivity.start(context, tag);
                } catch (Exception e) {
                    e.printStackTrace();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1691034858696L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1691034858696L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        });
        // Editable item whose entered value becomes the SceneAdRequest for a new AdWorker.
        adTestItem = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
            @Override
            public String showTitle() {
                long start = System.currentTimeMillis();
                String title = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1691034858697L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return title;
            }

            @Override
            public String defaultValue() {
                long start = System.currentTimeMillis();
                String value = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1691034858697L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return value;
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                long start = System.currentTimeMillis();
                try {
                    // A new AdWorker replaces any earlier one in the field. The listener reads
                    // adWorker when a callback fires, so it refers to whichever worker is current
                    // at that moment.
                    adWorker = new AdWorker(Utils.getApp(), new SceneAdRequest(value), null, new AdListenerAdapter() {
                        @Override
                        public void onAdLoaded() {
                            long start = System.currentTimeMillis();
                            super.onAdLoaded();
                            // Shows the loaded ad on whichever activity ActivityUtils reports as
                            // topmost, which need not be the activity this menu was built with.
                            adWorker.show(ActivityUtils.getTopActivity());
                            // Refreshes the copy item so its defaultValue now reads getAdInfo()
                            // from the loaded worker.
                            copyItem.getUpdateListener().update();
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > 1691034858696L) {
                                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdShowFailed() {
                            long start = System.currentTimeMillis();
                            super.onAdShowFailed();
                            // A failed show only raises a toast. Unlike a failed load, it does not
                            // refresh the copy item.
                            Toast.makeText(activity, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > 1691034858696L) {
                                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdFailed(String error) {
                            long start = System.currentTimeMillis();
                            super.onAdFailed(error);
                            // The toast text is a decoded prefix followed by the error string. The
                            // copy item is refreshed afterwards, so it shows whatever getAdInfo()
                            // reports for the failed worker.
                            Toast.makeText(activity, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + error, Toast.LENGTH_SHORT).show();
                            copyItem.getUpdateListener().update();
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > 1691034858696L) {
                                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onStimulateFail(ErrorInfo error) {
                            long start = System.currentTimeMillis();
                            super.onStimulateFail(error);
                            // ErrorInfo is logged through LogUtils2 and shown as a toast, both
                            // using error.toString(). A null error would therefore throw here.
                            LogUtils2.debug(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString());
                            Toast.makeText(activity, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString(), Toast.LENGTH_SHORT).show();
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > 1691034858696L) {
                                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                    // Starts the asynchronous load. The listener above drives everything that
                    // follows, including showing the ad.
                    adWorker.load();
                } catch (Exception e) {
                    e.printStackTrace();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1691034858697L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1691034858697L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        });

        // Editable item whose entered value is passed to FeedTestDialogActivity.start together
        // with the stored activity.
        feedTestItem = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
            @Override
            public String showTitle() {
                long start = System.currentTimeMillis();
                String title = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1691034858697L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return title;
            }

            @Override
            public String defaultValue() {
                long start = System.currentTimeMillis();
                String value = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1691034858697L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return value;
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                long start = System.currentTimeMillis();
                try {
                    // Launches from the activity field, not the callback's context. Exceptions are
                    // printed and reported as false.
                    FeedTestDialogActivity.start(activity, value);
                } catch (Exception e) {
                    e.printStackTrace();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1691034858697L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1691034858697L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        });
        // Copyable item that displays information about the last ad test. The ad listener triggers
        // its update listener after a load result so the displayed text is recomputed.
        copyItem = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                long start = System.currentTimeMillis();
                String title = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1691034858697L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return title;
            }

            @Override
            public String defaultValue() {
                long start = System.currentTimeMillis();
                // Before any ad test has run, adWorker is null, so the item falls back to an empty
                // string instead of calling getAdInfo().
                if (adWorker != null) {
                    String info = adWorker.getAdInfo();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1691034858697L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return info;
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1691034858697L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return "";
            }
        });
    }

    /**
     * Builds a fresh DebugModel on each call, so calling this again adds another model holding the
     * same item instances to the launcher.
     */
    public void show2() {
        long start = System.currentTimeMillis();
        // Items are appended in the order splash, feed, ad and copy. That order differs from the
        // order they are created in the constructor.
        DebugToolsLauncher.getInstance(Utils.getApp()).addModel(DebugModel.newDebugModel(Utils.getApp(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(splashTestItem)
                .appendItem(feedTestItem)
                .appendItem(adTestItem)
                .appendItem(copyItem)
        ).show();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1691034858697L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
