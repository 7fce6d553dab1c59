/*
 * Stand-in for the SensorsData SDK's @SensorsDataInstrumented (not served): marks the methods that the
 * SDK's build plugin instrumented. It has no effect at run time.
 */
package com.sensorsdata.analytics.android.sdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface SensorsDataInstrumented {
}
