// Stand-in for MPAndroidChart's Description (not served by Maven Central); the app only hides it.
package com.github.mikephil.charting.components;

/** The chart's description text; this stand-in draws none, so it matters only when hidden. */
public class Description extends ComponentBase {
}
