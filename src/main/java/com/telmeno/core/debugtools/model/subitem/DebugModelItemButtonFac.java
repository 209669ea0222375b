package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;

/**
 * Makes items shown as a button that runs an action.
 */
public class DebugModelItemButtonFac {

    public DebugModelItemButton create(MISettingButton setting) {
        return new DebugModelItemButton(setting);
    }

    public static class DebugModelItemButton extends DebugModelItem {
        private final MISettingButton setting;

        DebugModelItemButton(MISettingButton setting) {
            this.setting = setting;
        }

        public MISettingButton getSetting() {
            return setting;
        }
    }

    /** A button with its text; onClick runs when it is tapped. */
    public abstract static class MISettingButton {
        private final String title;

        public MISettingButton(String title) {
            this.title = title;
        }

        public String showTitle() {
            return title;
        }

        public abstract void onClick(Context context);
    }
}
