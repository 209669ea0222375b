/*
 * Builds the in-app debug settings screen as a DebugModel of ten items, each an anonymous callback
 * set that supplies titles, a current value and a handler for the user's input. Handlers persist
 * values through the PropertiesStore singleton, AccountCache or AppConfigManager. The host, mode,
 * code and time items then call PrefsHelper.beforeRestart, show a toast and, two seconds later on
 * the main thread, notify the analytics SDK and restart the process with ProcessPhoenix, so the
 * new value is read by a fresh process. Several items share applyServer, which stores a code,
 * rewrites one prefixed line of a file on external storage and may post a gift request.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.net.AccountCache;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.utils.AppConfigManager;
import com.syvetor.business.utils.AppContextHolder;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.business.utils.ProcessPhoenix;
import com.syvetor.business.utils.PropertiesStore;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemChangeFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;
import com.telmeno.core.debugtools.model.subitem.ExpandItem;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdCodeUtils;
import unnamed.AppConstants2;
import unnamed.ChannelReader;
import unnamed.GiftRequest;
import unnamed.MainThread;

/**
 * Holds only static factory methods and static helpers; there is no instance state, and every
 * handler reads or writes its values through singletons.
 */
public class DebugMenuFactory2 {

    /**
     * Builds the choice item that switches the network host; the captured activity is used for the
     * restart, so it must still be valid when a choice is made.
     */
    public static DebugModelItem createHostItem(Activity activity) {
        return new DebugModelItemChangeFac()
                .create(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String>() {
                    @Override
                    public String changePageTitle() {
                        // Title of the page that lists the host options.
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String defaultChange() {
                        // The current-value text is an optional label for a recognized host, a
                        // newline, then the raw host from getHost(true); the else-if chain appends
                        // at most one label, so an unrecognized host shows as an empty first line
                        // followed by the host.
                        StringBuilder sb = new StringBuilder();
                        String host = NetRequestParams.getHost(true);
                        if (AppConstants2.DEFAULT_HOST.equals(host)) {
                            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(host)) {
                            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(host)) {
                            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(host)) {
                            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        // The raw host is always appended, so the exact value is visible even when
                        // a label matched.
                        sb.append("\n").append(host);
                        return sb.toString();
                    }

                    @Override
                    public List<ExpandItem<String>> defaultValue() {
                        // Four fixed options in display order, the first backed by
                        // AppConstants2.DEFAULT_HOST and the rest by decoded host strings;
                        // onChangeValue receives one of these objects, so its data() is exactly
                        // what gets stored.
                        List<ExpandItem<String>> items = new ArrayList<>();
                        items.add(new ExpandItem<String>() {
                            @Override
                            public String showTitle() {
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            }

                            @Override
                            public String data() {
                                return AppConstants2.DEFAULT_HOST;
                            }
                        });
                        items.add(new ExpandItem<String>() {
                            @Override
                            public String showTitle() {
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            }

                            @Override
                            public String data() {
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                        });
                        items.add(new ExpandItem<String>() {
                            @Override
                            public String showTitle() {
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            }

                            @Override
                            public String data() {
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                        });
                        items.add(new ExpandItem<String>() {
                            @Override
                            public String showTitle() {
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            }

                            @Override
                            public String data() {
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                        });
                        return items;
                    }

                    @Override
                    public void onChangeValue(Context context, ExpandItem<String> item) {
                        String host = item.data();
                        // Choosing the host already in use returns early: nothing is stored and no
                        // restart happens.
                        if (NetRequestParams.getHost(true).equals(host)) {
                            return;
                        }
                        // The host is stored before the restart is scheduled so the new process
                        // starts with it.
                        AccountCache.getInstance().setHost(host);
                        // Prepares for the restart first; the two-second delay below leaves time
                        // for the toast to be seen before the process is replaced.
                        PrefsHelper.beforeRestart(activity);
                        ToastUtils2.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                        MainThread.postDelayed(() -> {
                            // Lets the analytics SDK save its session data before the process is
                            // killed and restarted.
                            MobclickAgent.onKillProcess(activity.getApplicationContext());
                            ProcessPhoenix.restart(activity);
                        }, 2000);
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });
    }

    /**
     * Creates every item and assembles them into one model; the host item comes from
     * createHostItem and the rest are built inline, all sharing the same activity for their
     * restarts.
     */
    public static DebugModel createDebugModel(Activity activity) {
        DebugModelItem hostItem = createHostItem(activity);
        // Edit item over a PropertiesStore key whose value must be empty or an integer.
        DebugModelItem pathItem = new DebugModelItemEditFac()
                .create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
                    @Override
                    public String defaultValue() {
                        // Shows null as the initial text when the key has never been stored.
                        return PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                    }

                    @Override
                    public boolean onChangeValue(Context context, String value) {
                        // Empty input skips the check and is stored as is; "12" passes, "1a" is
                        // rejected with a toast and false. The parse result is discarded, so the
                        // original text is stored, e.g. "007" stays "007".
                        if (!TextUtils.isEmpty(value)) {
                            try {
                                Integer.parseInt(value);
                            } catch (NumberFormatException e) {
                                ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                return false;
                            }
                        }
                        PropertiesStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
                        ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return true;
                       }

                    @Override
                    public String rightButtonShow() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String editDialogTitleShow() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });
        // Choice item with three integer options, 0, 1 and 2, each turned into a code for
        // applyServer.
        DebugModelItem modeItem = new DebugModelItemChangeFac()
                .create(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<Integer>() {
                    @Override
                    public String changePageTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String defaultChange() {
                        // Derives the label from the stored code: the outer substring test must
                        // match first, and the inner test then picks one of two labels; anything
                        // else, including the empty default, falls through to the last label.
                        String data = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                        if (data != null && data.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            if (data.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else {
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                        }
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public List<ExpandItem<Integer>> defaultValue() {
                        List<ExpandItem<Integer>> items = new ArrayList<>();
                        items.add(new ExpandItem<Integer>() {
                            @Override
                            public String showTitle() {
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            }

                            @Override
                            public Integer data() {
                                return 0;
                            }
                        });
                        items.add(new ExpandItem<Integer>() {
                            @Override
                            public String showTitle() {
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            }

                            @Override
                            public Integer data() {
                                return 1;
                            }
                        });
                        items.add(new ExpandItem<Integer>() {
                            @Override
                            public String showTitle() {
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            }

                            @Override
                            public Integer data() {
                                return 2;
                            }
                        });
                        return items;
                    }

                    @Override
                    public void onChangeValue(Context context, ExpandItem<Integer> item) {
                        // Options 1 and 2 build a code from the device id plus a decoded suffix;
                        // option 0 clears it with an empty code. Case 0 is last, so it needs no
                        // break, and any other value would skip applyServer but still restart.
                        switch (item.data().intValue()) {
                            case 1: {
                                applyServer(DeviceInfoUtils.getDeviceId(context) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                break;
                            }
                            case 2: {
                                applyServer(DeviceInfoUtils.getDeviceId(context) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                break;
                            }
                            case 0: {
                                applyServer("");
                            }
                        }
                        // Unlike the host item, the restart runs for every choice, even
                        // reselecting the current option.
                        PrefsHelper.beforeRestart(activity);
                        ToastUtils2.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                        MainThread.postDelayed(() -> {
                            MobclickAgent.onKillProcess(activity.getApplicationContext());
                            ProcessPhoenix.restart(activity);
                        }, 2000);
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });
        // Jump-test edit item seeded with loadSavedServer(); an accepted value only goes through
        // saveServer, with no applyServer call and no restart.
        DebugModelItem serverItem = DebugModelItemEditFac.createJumpTest(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(loadSavedServer(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public boolean onChangeValue(Context context, String value) {
                        // Same rule as the path item: empty is stored, non-integer text is
                        // rejected with a toast, and the text is stored unparsed.
                        if (!TextUtils.isEmpty(value)) {
                            try {
                                Integer.parseInt(value);
                            } catch (NumberFormatException e) {
                                ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                return false;
                            }
                        }
                        saveServer(value);
                        return true;
                    }
                });
        // The device id seeds the three edit items below, and through AdCodeUtils.buildToken the
        // first of them.
        String imei = NetRequestParams.getDeviceId(AppContextHolder.getContext());
        // Edit item seeded with a token derived from the device id; the typed value is turned into
        // a code by AdCodeUtils.buildCode before it is applied.
        DebugModelItem appCodeItem = DebugModelItemEditFac.createJumpTest(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(AdCodeUtils.buildToken(imei), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public boolean onChangeValue(Context context, String value) {
                        String version = AdCodeUtils.buildCode(value);
                        // An empty result from buildCode rejects the input with a toast and
                        // changes nothing.
                        if (TextUtils.isEmpty(version)) {
                            ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return false;
                        }
                        applyServer(version);
                        PrefsHelper.beforeRestart(activity);
                        ToastUtils2.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                        MainThread.postDelayed(() -> {
                            MobclickAgent.onKillProcess(activity.getApplicationContext());
                            ProcessPhoenix.restart(activity);
                        }, 2000);
                        // Returns false on this path too; only the restart scheduled above sets
                        // success apart from rejection.
                        return false;
                    }
                });
        // Edit item that applies the typed value directly, except that a decoded sentinel string
        // is turned into an empty code, which clears it; empty input is passed through unchanged.
        DebugModelItem appCodeReset = DebugModelItemEditFac.createJumpTest(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(imei, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public boolean onChangeValue(Context context, String value) {
                        applyServer(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value) ? "" : value);
                        PrefsHelper.beforeRestart(activity);
                        ToastUtils2.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                        MainThread.postDelayed(() -> {
                            MobclickAgent.onKillProcess(activity.getApplicationContext());
                            ProcessPhoenix.restart(activity);
                        }, 2000);
                        return false;
                    }
                });
        // Edit item for a time value: the sentinel clears it, empty input becomes the current
        // epoch milliseconds as a decimal string, and any other text is applied as typed.
        DebugModelItem geoTimeItem = DebugModelItemEditFac.createJumpTest(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(imei, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public boolean onChangeValue(Context context, String value) {
                        // The sentinel test comes first, so the sentinel is never replaced by the
                        // current time.
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
                            value = "";
                        } else if (TextUtils.isEmpty(value)) {
                            value = String.valueOf(System.currentTimeMillis());
                        }
                        applyServer(value);
                        PrefsHelper.beforeRestart(activity);
                        ToastUtils2.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                        MainThread.postDelayed(() -> {
                            MobclickAgent.onKillProcess(activity.getApplicationContext());
                            ProcessPhoenix.restart(activity);
                        }, 2000);
                        return false;
                    }
                });
        // Edit item for the channel, showing the value ChannelReader reports rather than the
        // stored one.
        DebugModelItem channelItem = new DebugModelItemEditFac()
                .create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
                    @Override
                    public String defaultValue() {
                        return ChannelReader.getChannel(AppContextHolder.getContext());
                    }

                    @Override
                    public boolean onChangeValue(Context context, String value) {
                        // Non-empty input is stored, with the sentinel stored as an empty string;
                        // empty input returns false without a toast and leaves the stored value
                        // alone.
                        if (!TextUtils.isEmpty(value)) {
                            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
                                value = "";
                            }
                            PropertiesStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
                            ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public String rightButtonShow() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String editDialogTitleShow() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });

        // Edit item for the interval held by AppConfigManager; the current value is shown through
        // string concatenation.
        DebugModelItem timerItem = new DebugModelItemEditFac()
                .create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
                    @Override
                    public String defaultValue() {
                        return AppConfigManager.getInstance().getStoredInterval() + "";
                    }

                    @Override
                    public boolean onChangeValue(Context context, String value) {
                        // Empty input is ignored with false; non-integer text is rejected with a
                        // toast; an integer is stored as an int. Toasts here use the application
                        // context instead of the context passed in.
                        if (!TextUtils.isEmpty(value)) {
                            int interval = 0;
                            try {
                                interval = Integer.parseInt(value);
                            } catch (NumberFormatException e) {
                                ToastUtils2.show(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                return false;
                            }
                            AppConfigManager.getInstance().setStoredInterval(interval);
                            ToastUtils2.show(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public String rightButtonShow() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String editDialogTitleShow() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });

        // Edit item for a cache time kept in PropertiesStore, shown as "0" when the key is
        // missing.
        DebugModelItem cacheTimeItem = new DebugModelItemEditFac()
                .create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
                    @Override
                    public String defaultValue() {
                        return PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(0));
                    }

                    @Override
                    public boolean onChangeValue(Context context, String value) {
                        if (!TextUtils.isEmpty(value)) {
                            int interval = 0;
                            try {
                                interval = Integer.parseInt(value);
                            } catch (NumberFormatException e) {
                                ToastUtils2.show(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                return false;
                            }
                            // Stores the parsed number, not the typed text, so "007" is saved as
                            // "7" and "+5" as "5".
                            PropertiesStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(interval));
                            ToastUtils2.show(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public String rightButtonShow() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String editDialogTitleShow() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });

        // The model title is decoded; the appendItem calls below put the items in the model in
        // this order.
        return DebugModel.newDebugModel(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(hostItem)
                .appendItem(pathItem)
                .appendItem(modeItem)
                .appendItem(serverItem)
                .appendItem(appCodeItem)
                .appendItem(appCodeReset)
                .appendItem(geoTimeItem)
                .appendItem(channelItem)
                .appendItem(timerItem)
                .appendItem(cacheTimeItem);

    }

    /**
     * Reads the saved server value, or an empty string when none has been stored; it seeds the
     * server item's initial text.
     */
    public static String loadSavedServer() {
        return PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    /**
     * Stores the value exactly as entered, including an empty string.
     */
    private static void saveServer(String value) {
        PropertiesStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    /**
     * Applies a code in three steps: persist it, write it as one prefixed line of a file on
     * external storage, then post a gift request if a package id is stored.
     */
    private static void applyServer(String code) {
        // The raw code is stored before it is normalized, so a sentinel value is kept in
        // PropertiesStore while the file gets an empty value.
        PropertiesStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
        if (TextUtils.isEmpty(code) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
            code = "";
        }
        // The target file sits at a decoded relative path under the external storage root.
        String path = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, new byte[]{});
        File file = new File(path);
        // Creates the parent directories and the file when missing; a creation failure is ignored,
        // after which the read below fails and the file keeps only the new line.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {}
        }
        //读出配置文件中的原有的数据
        StringBuilder cache = new StringBuilder();
        // Keeps every line that does not start with the prefix, each followed by a newline, so all
        // earlier prefixed lines are dropped; lines a, P…, b become a, b, then one new prefixed
        // line. A read failure leaves the cache empty.
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String temp = null;
            while ((temp = reader.readLine()) != null) {
                //如果不以key值为开头，则添加的到缓存中
                if (!temp.startsWith(com.telmeno.core.adcore.core.AdCoreConfig.getLogPrefix())) {
                    cache.append(temp).append("\n");
                }
            }
        } catch (Exception e) {
        }
        // The new entry is the prefix, a decoded separator and the code, appended last with no
        // trailing newline.
        String execResult = cache.append(com.telmeno.core.adcore.core.AdCoreConfig.getLogPrefix()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(code).toString();
        //往配置文件里写入新的数据
        try (BufferedWriter bw = new BufferedWriter(new FileWriter(file, false))) {
            bw.write(execResult);
            bw.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing or empty package id skips the request; a non-numeric id throws from parseInt,
        // which is caught and printed like any failure of the request itself.
        String packageId = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(packageId)) {
            try {
                GiftRequest.getInstance().postWithIntParam(Integer.parseInt(packageId), null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
