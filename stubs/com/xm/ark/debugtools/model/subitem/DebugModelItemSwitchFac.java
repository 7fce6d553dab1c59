// Stand-in for DebugModelItemSwitchFac of the SDK maker's debug-tools library (com.xm.ark.debugtools, not
// served): a row with an on/off switch.
package com.xm.ark.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

public class DebugModelItemSwitchFac {

    public DebugModelItem createItem(DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch(setting);
    }

    public static class DebugModelItemSwitch extends DebugModelItem {

        public interface ISettingSwitch {
            boolean defaultValue();

            void onChangeValue(Context context, boolean isOpen);

            String showTitle();

            boolean canClick();
        }

        private final ISettingSwitch setting;

        DebugModelItemSwitch(ISettingSwitch setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Context context) {
            CheckBox box = new CheckBox(context);
            box.setPadding(20, 20, 40, 20);
            box.setText(setting.showTitle());
            box.setChecked(setting.defaultValue());
            box.setEnabled(setting.canClick());
            box.setOnCheckedChangeListener((buttonView, isChecked) -> setting.onChangeValue(context, isChecked));
            return box;
        }
    }
}
