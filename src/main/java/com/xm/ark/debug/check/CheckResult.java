/*
 * A key/value record whose code defaults to Integer.MIN_VALUE, meaning no code; AdCheckChain uses
 * that value to separate coded results.
 */
package com.xm.ark.debug.check;

public class CheckResult {
    public String key;
    public String value;
    public int code = Integer.MIN_VALUE;
}
