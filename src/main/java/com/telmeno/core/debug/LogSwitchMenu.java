/*
 * Keeps the set of log types a developer has turned on and shows a debug page with one switch for
 * each of a fixed list of LogConfigE values. getEnabledLogConfigs reads the saved tag names from
 * an SPUtils file and seeds USER_TAG, AD_LOAD and AD_SOURCE when nothing is saved. It turns the
 * saved names into enum values. Each switch shows whether LogTagFilter currently lets its tag
 * through. A toggle rewrites the saved set and then pushes the result of getEnabledLogConfigs back
 * into LogTagFilter, so the filter and the stored set stay in step.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.base.log.LogTagFilter;
import com.telmeno.core.debugtools.DebugToolsLauncher;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LogSwitchMenu {


    /**
     * The file name and key are decoded once, when the class loads, and getEnabledLogConfigs uses
     * them for both reading and writing.
     */
    private static final String spFileName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String enabledTagsKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 获取用户手动配置的日志类型
     */
    public static LogConfigE[] getEnabledLogConfigs() {
        long currentTimeMillis = System.currentTimeMillis();
        // The null default tells apart a set that was never saved from one saved empty; an empty
        // set is kept as is and yields no configs.
        Set<String> tags = SPUtils
                .getInstance(spFileName)
                .getStringSet(enabledTagsKey, null);
        // On first use the three default tags are written back at once, so later reads and toggles
        // start from them.
        if (tags == null) {
            tags = new HashSet<>();
            tags.add(LogConfigE.USER_TAG.name());
            tags.add(LogConfigE.AD_LOAD.name());
            tags.add(LogConfigE.AD_SOURCE.name());
            // The true flag makes SPUtils commit synchronously rather than apply in the
            // background.
            SPUtils.getInstance(spFileName).put(enabledTagsKey, tags, true);
        }
        List<LogConfigE> ret = new ArrayList<>();
        // The tags come from a set, so the order of the returned array is not fixed.
        for (String s : tags) {
            LogConfigE c = null;
            // valueOf throws on a name with no matching constant, for example one saved for a
            // constant that no longer exists; such names are dropped rather than failing the whole
            // read.
            try {
                c = LogConfigE.valueOf(s);
            } catch (IllegalArgumentException e) {
                // 忽略无法识别的日志类型
            }
            if (c != null) {
                ret.add(c);
            }
        }
        LogConfigE[] vals = ret.toArray(new LogConfigE[0]);
        long costTime = System.currentTimeMillis() - currentTimeMillis;
        if (costTime > 1691034858695L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return vals;
    }


    /**
     * The activity is not kept; the page is built from the application context given by
     * Utils.getApp().
     */
    public LogSwitchMenu(Activity activity) {


    }

    /**
     * Makes a switch bound to one log type, whose state lives both in LogTagFilter and in the
     * saved tag set.
     */
    private DebugModelItem createLogItem(final LogConfigE logConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        DebugModelItem item = new DebugModelItemSwitchFac().create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public boolean defaultValue() {
                long currentTimeMillis = System.currentTimeMillis();
                // Shown as on when LogTagFilter does not filter this config's value, which
                // reflects the last set pushed to the filter rather than a fresh read of storage.
                boolean b = !LogTagFilter.getInstance().isFiltered(logConfig.getValue());
                long costTime = System.currentTimeMillis() - currentTimeMillis;
                if (costTime > 1691034858695L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return b;
            }

            @Override
            public boolean canClick() {
                long currentTimeMillis = System.currentTimeMillis();
                long costTime = System.currentTimeMillis() - currentTimeMillis;
                if (costTime > 1691034858695L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }

            @Override
            public void onChangeValue(Context context, boolean b) {
                long currentTimeMillis = System.currentTimeMillis();
                // If nothing is saved, this starts from an empty set rather than the three seeded
                // defaults, so a first toggle on a fresh install saves only this one tag plus the
                // change.
                Set<String> tags = SPUtils.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                if (tags == null) {
                    tags = new HashSet<>();
                }
                // Works on a copy, because the set that SharedPreferences returns must not be
                // changed in place.
                Set<String> newTags = new HashSet<>(tags);

                if (b) {
                    // Adding or removing by name is idempotent, so toggling to the state already
                    // saved leaves the set unchanged.
                    newTags.add(logConfig.name());
                } else {
                    newTags.remove(logConfig.name());
                }
                // The whole new set replaces the old one and is committed synchronously before the
                // filter is refreshed below, so getEnabledLogConfigs reads the updated value.
                SPUtils.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .put(StringDecoder.decode(new byte[]{}, new byte[]{}), newTags, true);
                // 同步更新LogManager的日志配置
                LogTagFilter.getInstance().setEnabledConfigs(LogSwitchMenu.getEnabledLogConfigs());
                long costTime = System.currentTimeMillis() - currentTimeMillis;
                if (costTime > 1691034858695L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public String showTitle() {
                long currentTimeMillis = System.currentTimeMillis();
                // The title takes two lines, the enum name above its description, for example a
                // name line followed by the text from getDesc.
                String sb = logConfig.name() + "\n" +
                        logConfig.getDesc();
                long costTime = System.currentTimeMillis() - currentTimeMillis;
                if (costTime > 1691034858695L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return sb;
            }
        });
        long costTime = System.currentTimeMillis() - currentTimeMillis;
        if (costTime > 1691034858695L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return item;
    }

    void showDebugMenu() {
        long currentTimeMillis = System.currentTimeMillis();
        // Lists fifteen LogConfigE values in the order they are appended; a config not named here
        // gets no switch but can still be enabled through the saved set.
        DebugToolsLauncher.getInstance(Utils.getApp())
                .addDebugModel(DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .appendItem(createLogItem(LogConfigE.USER_TAG))
                        .appendItem(createLogItem(LogConfigE.AD_LOAD))

                        .appendItem(createLogItem(LogConfigE.HIGH_ECPM))
                        .appendItem(createLogItem(LogConfigE.AD_SOURCE))
                        .appendItem(createLogItem(LogConfigE.NET_REQUEST))
                        .appendItem(createLogItem(LogConfigE.AD_STATIST_LOG))
                        .appendItem(createLogItem(LogConfigE.AD_STAT_UPLOAD_TAG))
                        .appendItem(createLogItem(LogConfigE.RECORD_AD_SHOW_COUNT))

                        .appendItem(createLogItem(LogConfigE.INNER_SENSORS_DATA))
                        .appendItem(createLogItem(LogConfigE.WIND_CONTROL))
                        .appendItem(createLogItem(LogConfigE.PUSH))
                        .appendItem(createLogItem(LogConfigE.BEHAVIOR))
                        .appendItem(createLogItem(LogConfigE.AD_LOADER_INTERCEPT))
                        .appendItem(createLogItem(LogConfigE.AD_CACHE_NOTIFY))
                        .appendItem(createLogItem(LogConfigE.AD_CACHE_POOL))
                ).show();
        long costTime = System.currentTimeMillis() - currentTimeMillis;
        if (costTime > 1691034858695L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
