/*
 * The switch item only holds an app-supplied ISettingSwitch and returns it from getSetting; the
 * title, current state, whether the switch is enabled and what a toggle does all come from that
 * setting's methods.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;

/**
 * Makes items shown as an on/off switch.
 */
public class DebugModelItemSwitchFac {

    /**
     * Each call wraps the setting in a new item, even when the same setting is passed twice.
     */
    public DebugModelItemSwitch create(DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch(setting);
    }

    public static class DebugModelItemSwitch extends DebugModelItem {
        private final ISettingSwitch setting;

        DebugModelItemSwitch(ISettingSwitch setting) {
            this.setting = setting;
        }

        public ISettingSwitch getSetting() {
            return setting;
        }

        public interface ISettingSwitch {
            String showTitle();

            /** The current state. */
            boolean defaultValue();

            void onChangeValue(Context context, boolean newValue);

            /** false shows the switch disabled. */
            boolean canClick();
        }
    }
}
