// Stand-in for MPAndroidChart's bar data-set interface (not served by Maven Central), which this tree
// names unnamed.ChartDataSet: what the bar chart reads of a set to draw it.
package unnamed;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public interface ChartDataSet {
    List<BarEntry> getEntries();

    /** The colour of stack level index, the colours repeating. */
    int getColor(int index);

    String[] getStackLabels();

    boolean isDrawValuesEnabled();
}
