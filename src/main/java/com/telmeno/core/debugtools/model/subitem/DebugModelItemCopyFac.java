package com.telmeno.core.debugtools.model.subitem;

/**
 * Makes items that show a value the user can copy.
 */
public class DebugModelItemCopyFac {

    public DebugModelItemCopy create(DebugModelItemCopy.ISettingCopy setting) {
        return new DebugModelItemCopy(setting);
    }

    public static class DebugModelItemCopy extends DebugModelItem {
        private final ISettingCopy setting;
        private Runnable viewUpdater;

        DebugModelItemCopy(ISettingCopy setting) {
            this.setting = setting;
        }

        public ISettingCopy getSetting() {
            return setting;
        }

        /** Set by the panel while the item is shown: reads the value again. */
        public void setViewUpdater(Runnable viewUpdater) {
            this.viewUpdater = viewUpdater;
        }

        /** Called when the value has changed: the shown item reads it again. */
        public UpdateListener getUpdateListener() {
            return () -> {
                if (viewUpdater != null) {
                    viewUpdater.run();
                }
            };
        }

        public interface UpdateListener {
            void update();
        }

        public interface ISettingCopy {
            String showTitle();

            /** The value shown and copied. */
            String defaultValue();
        }
    }
}
