package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;

import java.util.List;

/**
 * Makes items that let the user pick one value from a list.
 */
public class DebugModelItemChangeFac {

    public <T> DebugModelItemChange<T> create(DebugModelItemChange.ISettingChange<T> setting) {
        return new DebugModelItemChange<>(setting);
    }

    public static class DebugModelItemChange<T> extends DebugModelItem {
        private final ISettingChange<T> setting;

        DebugModelItemChange(ISettingChange<T> setting) {
            this.setting = setting;
        }

        public ISettingChange<T> getSetting() {
            return setting;
        }

        public interface ISettingChange<T> {
            String showTitle();

            String changePageTitle();

            /** The text shown for the current value. */
            String defaultChange();

            /** The values to choose from. */
            List<ExpandItem<T>> defaultValue();

            void onChangeValue(Context context, ExpandItem<T> item);
        }
    }
}
