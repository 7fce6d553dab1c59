/*
 * Carries an error code and a message. It can be built empty and filled through the setters, or
 * built in one step with the two-argument constructor. @Keep on the class and its members keeps
 * them from being renamed or removed.
 */
package com.xm.ark.adcore.core.bean;

import androidx.annotation.Keep;

@Keep
public class ErrorInfo {

    @Keep
    private int code;

    @Keep
    private String message;

    /**
     * Leaves code at 0 and message at null until the setters run.
     */
    public ErrorInfo() {
    }

    @Keep
    public int getCode() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return code;
    }

    @Keep
    public String getMessage() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return message;
    }

    @Keep
    public void setCode(int code) {
        this.code = code;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Keep
    public void setMessage(String message) {
        this.message = message;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public String toString() {
        // Ends with a quote and a closing brace. A null message is printed as the text null.
        return com.obraren.step_obraren.StringDecoder.decode("") + code
                + com.obraren.step_obraren.StringDecoder.decode("") + message + '\'' + '}';
    }

    /**
     * Stores both values as given, without checking the code against the ErrorCode constants.
     */
    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
