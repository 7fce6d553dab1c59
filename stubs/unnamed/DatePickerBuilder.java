// Stand-in for the PickerView library's time-picker builder (not served by Maven Central), which this
// tree names unnamed.DatePickerBuilder: a dialog with one wheel (NumberPicker) per visible field,
// starting at now; OK hands the picked date to the listener.
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

public class DatePickerBuilder {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Context context;
    private final OnDateSelectListener listener;
    private boolean[] visibleFields = {true, true, true, false, false, false};

    public DatePickerBuilder(Context context, OnDateSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * @param fields which of year, month, day, hour, minute and second have a wheel
     */
    public DatePickerBuilder setVisibleFields(boolean[] fields) {
        visibleFields = fields;
        return this;
    }

    public Dialog build() {
        Calendar calendar = Calendar.getInstance();
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        NumberPicker[] pickers = new NumberPicker[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            if (!visibleFields[i]) {
                continue;
            }
            // months show 1 to 12, Calendar counts them from 0
            int shift = FIELDS[i] == Calendar.MONTH ? 1 : 0;
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(FIELDS[i] == Calendar.YEAR ? calendar.get(Calendar.YEAR) - 50 : calendar.getActualMinimum(FIELDS[i]) + shift);
            picker.setMaxValue(FIELDS[i] == Calendar.YEAR ? calendar.get(Calendar.YEAR) + 50 : calendar.getActualMaximum(FIELDS[i]) + shift);
            picker.setValue(calendar.get(FIELDS[i]) + shift);
            pickers[i] = picker;
            wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        return new AlertDialog.Builder(context)
                .setView(wheels)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    for (int i = 0; i < FIELDS.length; i++) {
                        if (pickers[i] != null) {
                            calendar.set(FIELDS[i], pickers[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
                        }
                    }
                    listener.onDateSelected(calendar.getTime(), wheels);
                })
                .create();
    }
}
