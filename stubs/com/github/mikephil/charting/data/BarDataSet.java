// Stand-in for MPAndroidChart's BarDataSet (not served by Maven Central), written from the app's calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChartDataSet;

/** A labelled set of bars with their colours (one a stack level) and stack labels. */
public class BarDataSet implements ChartDataSet {
    private final List<BarEntry> entries = new ArrayList<>();
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private String[] stackLabels = new String[0];
    private boolean drawValues = true;
    private boolean drawIcons = true;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.label = label;
        this.entries.addAll(entries);
        colors.add(Color.rgb(140, 234, 255));
    }

    public void setValues(List<BarEntry> values) {
        entries.clear();
        entries.addAll(values);
    }

    @Override
    public List<BarEntry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public void setColors(int... colors) {
        this.colors.clear();
        for (int color : colors) {
            this.colors.add(color);
        }
    }

    @Override
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setStackLabels(String[] labels) {
        stackLabels = labels;
    }

    @Override
    public String[] getStackLabels() {
        return stackLabels;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    /** This stand-in draws no icons; the flag is kept as the caller set it. */
    public void setDrawIcons(boolean enabled) {
        drawIcons = enabled;
    }

    public boolean isDrawIconsEnabled() {
        return drawIcons;
    }
}
