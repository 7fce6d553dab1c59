// Stand-in for MPAndroidChart's BarData (not served by Maven Central), written from the app's calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChartDataSet;
import unnamed.ValueFormatterBase;

/** The data sets of a bar chart and how their values are labelled. */
public class BarData {
    private final List<ChartDataSet> dataSets;
    private ValueFormatterBase valueFormatter;
    private int valueTextColor = Color.BLACK;
    private boolean drawValues = true;

    public BarData(List<ChartDataSet> dataSets) {
        this.dataSets = new ArrayList<>(dataSets);
    }

    public List<ChartDataSet> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public ChartDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public void setValueFormatter(ValueFormatterBase formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatterBase getValueFormatter() {
        return valueFormatter;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    /** Sets whether the values of every data set are drawn. */
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
        for (ChartDataSet set : dataSets) {
            if (set instanceof BarDataSet) {
                ((BarDataSet) set).setDrawValues(enabled);
            }
        }
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    /** The sets are read at every draw, so a change of their entries needs no recount here. */
    public void notifyDataChanged() {
    }
}
