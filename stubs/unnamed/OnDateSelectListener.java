// Stand-in for the PickerView library's time-select listener (not served by Maven Central), which
// this tree names unnamed.OnDateSelectListener.
package unnamed;

import android.view.View;

import java.util.Date;

public interface OnDateSelectListener {
    void onDateSelected(Date date, View v);
}
