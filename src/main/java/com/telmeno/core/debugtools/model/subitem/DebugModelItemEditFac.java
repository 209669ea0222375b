package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;

/**
 * Makes items that let the user type a value.
 */
public class DebugModelItemEditFac {

    public DebugModelItemEdit create(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    /** An edit item whose texts are given up front. */
    public static DebugModelItemEdit createJumpTest(DebugModelItemEdit.JumpTestISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public static class DebugModelItemEdit extends DebugModelItem {
        private final ISettingEdit setting;

        DebugModelItemEdit(ISettingEdit setting) {
            this.setting = setting;
        }

        public ISettingEdit getSetting() {
            return setting;
        }

        public interface ISettingEdit {
            String showTitle();

            String defaultValue();

            /** Takes the typed value; false keeps the dialog open. */
            boolean onChangeValue(Context context, String value);

            String rightButtonShow();

            String editDialogTitleShow();
        }

        /** An ISettingEdit whose edit dialog is titled like the item, with a plain edit button. */
        public abstract static class ISettingEditAdapter implements ISettingEdit {
            @Override
            public String rightButtonShow() {
                return "Edit";
            }

            @Override
            public String editDialogTitleShow() {
                return showTitle();
            }
        }

        /** An ISettingEdit built from its default value, title, dialog title and button text. */
        public abstract static class JumpTestISettingEdit implements ISettingEdit {
            private final String defaultValue;
            private final String title;
            private final String editDialogTitle;
            private final String rightButton;

            public JumpTestISettingEdit(String defaultValue, String title, String editDialogTitle, String rightButton) {
                this.defaultValue = defaultValue;
                this.title = title;
                this.editDialogTitle = editDialogTitle;
                this.rightButton = rightButton;
            }

            @Override
            public String showTitle() {
                return title;
            }

            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String rightButtonShow() {
                return rightButton;
            }

            @Override
            public String editDialogTitleShow() {
                return editDialogTitle;
            }
        }
    }
}
