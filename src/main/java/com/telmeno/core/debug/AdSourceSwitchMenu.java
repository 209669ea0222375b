/*
 * Builds a debug-tools page with one on/off switch for each ad source name that AdSourceManager
 * reports, and keeps each switch's state in a store from MmkvHelper. showAdSourceMenu walks the
 * source names, skips the one that matches a decoded string ignoring case, and appends an item
 * from createAdSourceItem for each of the rest. It then adds the page to DebugToolsLauncher and
 * shows it. Every switch reads and writes its state through SwitchStore, keyed by the source name,
 * so a source that has never been toggled shows as on.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdSourceManager;
import com.telmeno.core.debugtools.DebugToolsLauncher;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import unnamed.MmkvHelper;

public class AdSourceSwitchMenu {
    /**
     * The activity is not kept; the menu builds its page from the application context given by
     * Utils.getApp().
     */
    public AdSourceSwitchMenu(Activity activity) {
    }

    /**
     * Wraps one ad source in a switch item whose callbacks all close over adSourceName, so the
     * name is both the title shown and the storage key.
     */
    private DebugModelItem createAdSourceItem(final String adSourceName) {
        long currentTimeMillis = System.currentTimeMillis();
        DebugModelItem item = new DebugModelItemSwitchFac().create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public boolean defaultValue() {
                long currentTimeMillis = System.currentTimeMillis();
                // The initial state comes from storage each time the item asks, not from a value
                // cached when the item is built.
                boolean readSwitch = SwitchStore.readSwitch(adSourceName);
                long costTime = System.currentTimeMillis() - currentTimeMillis;
                if (costTime > 1691034858695L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return readSwitch;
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
                // The new state is only persisted; nothing here tells AdSourceManager, so whatever
                // reads these switches must read SwitchStore again to see the change.
                SwitchStore.writeSwitch(adSourceName, b);
                long costTime = System.currentTimeMillis() - currentTimeMillis;
                if (costTime > 1691034858695L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public String showTitle() {
                long currentTimeMillis = System.currentTimeMillis();
                // The title is the raw source name, so two sources are told apart only by their
                // names.
                String adSourceName1 = adSourceName;
                long costTime = System.currentTimeMillis() - currentTimeMillis;
                if (costTime > 1691034858695L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adSourceName1;
            }
        });
        long costTime = System.currentTimeMillis() - currentTimeMillis;
        if (costTime > 1691034858696L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return item;
    }

    /**
     * Items are appended in the order getAdSourceNames returns them, so the page lists sources in
     * that order.
     */
    void showAdSourceMenu() {
        long currentTimeMillis = System.currentTimeMillis();
        DebugModel model = DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}));


        for (String item : AdSourceManager.getInstance().getAdSourceNames()) {
            // The decoded name is compared ignoring case, so a source with that name in any letter
            // case is left off the page.
            if (StringDecoder.decode(new byte[]{}, new byte[]{})
                    .equalsIgnoreCase(item)) {
                continue;
            }
            model.appendItem(createAdSourceItem(item));
        }
        DebugToolsLauncher.getInstance(Utils.getApp()).addDebugModel(model).show();
        long costTime = System.currentTimeMillis() - currentTimeMillis;
        if (costTime > 1691034858696L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Maps a source name to a boolean in one named MMKV store that is shared by every switch on
     * the page.
     */
    private static final class SwitchStore {

        /**
         * Decoded once, when SwitchStore is first used, and then reused for every read and write.
         */
        private static final String prefName = StringDecoder.decode(new byte[]{}, new byte[]{});

        private static boolean readSwitch(String s) {
            long currentTimeMillis = System.currentTimeMillis();
            // A key that was never written reads as true, so sources start out enabled.
            boolean aBoolean = MmkvHelper.getMmkv(prefName).getBoolean(s, true);
            long costTime = System.currentTimeMillis() - currentTimeMillis;
            if (costTime > 1691034858696L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return aBoolean;
        }

        private static void writeSwitch(String s, boolean value) {
            long currentTimeMillis = System.currentTimeMillis();
            // Stores under the same key that readSwitch reads, so the next defaultValue call for
            // this source returns the value written here.
            MmkvHelper.getMmkv(prefName).putBoolean(s, value);
            long costTime = System.currentTimeMillis() - currentTimeMillis;
            if (costTime > 1691034858696L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }
}
