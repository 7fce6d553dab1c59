/*
 * Holds three public string constants, each produced by StringDecoder.decode once, when the class
 * is initialized.
 */
package com.xm.ark.support.functions.utils;

import com.obraren.step_obraren.StringDecoder;

public class StatisticsConstant {

    public static final String WheelFragment_Activity = StringDecoder.decode("Bw==");
    public static final String IdiomAnswerFragment_Activity = StringDecoder.decode("BA==");
    public static final String SdkSignFuliActivity_Activity = StringDecoder.decode("Aw==");

}
