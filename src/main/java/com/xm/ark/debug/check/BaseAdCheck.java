/*
 * Base of a tree of checks in which only the root stores results. Each add method either appends
 * to the root's list or passes the call to its parent until it reaches the one with a null parent.
 * Subclasses supply getLabel, and optionally getSuffix, which addLabeledMessage and
 * addSuffixedResult use to build their text. loadVersionInfo reads a class's version code and name
 * from two static fields by reflection.
 */
package com.xm.ark.debug.check;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.loader.AdLoaderRegistry;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

abstract class BaseAdCheck {

    // Only the root check (no parent) holds the result lists; child checks forward to their parent.
    private final BaseAdCheck parent;

    /**
     * These three lists stay null in child checks, so they must be read only through the root.
     */
    List<CheckResult> plainResults;
    List<CheckResult> messages;
    List<CheckResult> codedResults;

    BaseAdCheck(BaseAdCheck parent) {
        this.parent = parent;
        if (parent == null) {
            plainResults = new ArrayList<>();
            messages = new ArrayList<>();
            codedResults = new ArrayList<>();
        }
    }

    void addMessage(String key, String msg) {
        if (parent == null) {
            CheckResult msgItem = new CheckResult();
            msgItem.key = key;
            msgItem.value = msg;
            messages.add(msgItem);
        } else {
            parent.addMessage(key, msg);
        }
    }

    /**
     * Reads two static fields, which may be private because setAccessible is called on both. Any
     * exception turns into a null return instead of a partly filled VersionInfo, whether the class
     * is missing, a field is missing or a cast fails.
     */
    AdLoaderRegistry.VersionInfo loadVersionInfo(String className) {
        AdLoaderRegistry.VersionInfo lib = new AdLoaderRegistry.VersionInfo();
        try {
            Class k = Class.forName(className);
            Field cf = k.getDeclaredField(StringDecoder.decode(""));
            Field vf = k.getDeclaredField(StringDecoder.decode(""));
            cf.setAccessible(true);
            vf.setAccessible(true);
            Object code = cf.get(null);
            Object version = vf.get(null);
            // If the field does not hold an Integer, or the next one does not hold a String, the
            // ClassCastException is caught below and the method returns null.
            lib.versionCode = (Integer) code;
            lib.versionName = (String) version;
        } catch (Exception e) {
            return null;
        }

        return lib;
    }

    void addPlainResult(String key, String value) {
        if (parent == null) {
            CheckResult msgItem = new CheckResult();
            msgItem.key = key;
            msgItem.value = value;
            plainResults.add(msgItem);
        } else {
            parent.addPlainResult(key, value);
        }
    }

    /**
     * A null or empty message adds nothing. Otherwise the key is getLabel() and the suffix is
     * appended only when it is non-empty.
     */
    void addLabeledMessage(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (TextUtils.isEmpty(getSuffix())) {
            addMessage(getLabel(), msg);
        } else {
            addMessage(getLabel(), msg + StringDecoder.decode("") + getSuffix());
        }
    }

    void addCodedResult(String key, int code, String value) {
        if (parent == null) {
            CheckResult msgItem = new CheckResult();
            msgItem.key = key;
            msgItem.code = code;
            msgItem.value = value;
            codedResults.add(msgItem);
        } else {
            parent.addCodedResult(key, code, value);
        }
    }

    /**
     * Called by subclasses when the class or service they look for is absent; the suffix is
     * appended only when the subclass defines a non-empty one.
     */
    void addSuffixedResult(String key) {
        if (TextUtils.isEmpty(getSuffix())) {
            addPlainResult(key, StringDecoder.decode(""));
        } else {
            addPlainResult(key, StringDecoder.decode("") + getSuffix());
        }
    }

    abstract public void check(Context context);

    abstract String getLabel();

    /**
     * Default for checks that never report an issue; AdCheckChain and AdTypeCheck override it.
     */
    public boolean hasIssue(Context context) {
        return false;
    }

    /**
     * An empty default means addLabeledMessage and addSuffixedResult add no suffix unless a
     * subclass overrides this.
     */
    String getSuffix() {
        return "";
    }
}
