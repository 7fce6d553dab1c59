// Stand-in for DebugModelItemCopyFac of the SDK maker's debug-tools library (com.xm.ark.debugtools, not served):
// a row that shows a title and a value; tapping it copies the value.
package com.xm.ark.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;

public class DebugModelItemCopyFac {

    public DebugModelItem create(DebugModelItemCopy.ISettingCopy setting) {
        return new DebugModelItemCopy(setting);
    }

    public DebugModelItem createItem(DebugModelItemCopy.ISettingCopy setting) {
        return create(setting);
    }

    public static class DebugModelItemCopy extends DebugModelItem {

        public interface ISettingCopy {
            String defaultValue();

            String showTitle();
        }

        public interface UpdateListener {
            void update();
        }

        private final ISettingCopy setting;
        private TextView view;
        private final UpdateListener updateListener = this::refresh;

        DebugModelItemCopy(ISettingCopy setting) {
            this.setting = setting;
        }

        /** Shows the current value again. */
        public UpdateListener getUpdateListener() {
            return updateListener;
        }

        @Override
        public View createView(Context context) {
            view = new TextView(context);
            view.setPadding(40, 20, 40, 20);
            view.setOnClickListener(v -> {
                ClipboardUtils.copyText(setting.defaultValue());
                ToastUtils.showShort(setting.showTitle());
            });
            refresh();
            return view;
        }

        private void refresh() {
            if (view != null) {
                view.post(() -> view.setText(setting.showTitle() + "\n" + setting.defaultValue()));
            }
        }
    }
}
