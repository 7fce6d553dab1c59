// Stand-in for MPAndroidChart's value formatter (not served by Maven Central), which this tree names
// unnamed.ValueFormatterBase: every label goes through formatValue unless a subclass says otherwise.
package unnamed;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;

public abstract class ValueFormatterBase {

    public String formatValue(float value) {
        return String.valueOf(value);
    }

    public String formatAxisLabel(float value, AxisBase axis) {
        return formatValue(value);
    }

    public String formatBarLabel(BarEntry entry) {
        return formatValue(entry.getY());
    }

    public String formatCandleLabel(CandleEntry entry) {
        return formatValue(entry.getHigh());
    }
}
