// Stand-in for DebugModelItemEditFac of the SDK maker's debug-tools library (com.xm.ark.debugtools, not served):
// a row that shows a title and a value; tapping it asks for a new value and hands it to the setting.
package com.xm.ark.debugtools.model.subitem;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class DebugModelItemEditFac {

    public DebugModelItem create(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public DebugModelItem createItem(DebugModelItemEdit.ISettingEdit setting) {
        return create(setting);
    }

    public static DebugModelItem createJumpTestItem(DebugModelItemEdit.JumpTestISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public static class DebugModelItemEdit extends DebugModelItem {

        public interface ISettingEdit {
            String defaultValue();

            String editDialogTitleShow();

            /** @return true when the value is taken */
            boolean onChangeValue(Context context, String newValue);

            String rightButtonShow();

            String showTitle();
        }

        /** An edit setting whose dialog title and button take the row's title and the default text. */
        public abstract static class ISettingEditAdapter implements ISettingEdit {
            @Override
            public String editDialogTitleShow() {
                return showTitle();
            }

            @Override
            public String rightButtonShow() {
                return null;
            }
        }

        /** An edit setting given by its default value and its three texts. */
        public abstract static class JumpTestISettingEdit implements ISettingEdit {
            private final String defaultValue;
            private final String title;
            private final String dialogTitle;
            private final String buttonText;

            public JumpTestISettingEdit(String defaultValue, String title, String dialogTitle, String buttonText) {
                this.defaultValue = defaultValue;
                this.title = title;
                this.dialogTitle = dialogTitle;
                this.buttonText = buttonText;
            }

            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String editDialogTitleShow() {
                return dialogTitle;
            }

            @Override
            public String rightButtonShow() {
                return buttonText;
            }

            @Override
            public String showTitle() {
                return title;
            }
        }

        private final ISettingEdit setting;

        DebugModelItemEdit(ISettingEdit setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Context context) {
            final TextView view = new TextView(context);
            view.setPadding(40, 20, 40, 20);
            view.setText(setting.showTitle() + "\n" + setting.defaultValue());
            view.setOnClickListener(v -> {
                final EditText input = new EditText(context);
                input.setText(setting.defaultValue());
                String button = setting.rightButtonShow();
                new AlertDialog.Builder(context)
                        .setTitle(setting.editDialogTitleShow())
                        .setView(input)
                        .setPositiveButton(TextUtils.isEmpty(button) ? context.getString(android.R.string.ok) : button,
                                (dialog, which) -> {
                                    if (setting.onChangeValue(context, input.getText().toString())) {
                                        view.setText(setting.showTitle() + "\n" + setting.defaultValue());
                                    }
                                })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            });
            return view;
        }
    }
}
