/*
 * Runs four child checks that all write into one shared set of result lists, then walks those
 * lists. The private constructor passes a null parent, so this object owns the lists, and each
 * child is given this object as parent, so its results land here. check stops early unless the ad
 * core or its OAID part is initialized and the current process is the main process. After that it
 * runs the children in construction order and calls collectResults. hasIssue returns at the first
 * child that reports an issue.
 */
package com.xm.ark.debug.check;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.core.AdCoreManager;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class AdCheckChain extends BaseAdCheck {
    /**
     * Order matters: children run and add results in this order, so the shared lists hold their
     * entries in the same order.
     */
    private final List<BaseAdCheck> checkers = new ArrayList<>();

    /**
     * Private so that instances come only from create; the null parent makes this the root that
     * allocates the lists.
     */
    private AdCheckChain() {
        super(null);
        checkers.add(new ClassMethodCheck(this));
        checkers.add(new ServiceCheck(this));
        checkers.add(new AdTypeCheck(this));
        checkers.add(new JavaVersionCheck(this));
    }

    /**
     * Walks the results in three passes: all plain results, then coded results whose code is still
     * Integer.MIN_VALUE, then coded results with a real code. Entries with an empty or null key
     * are skipped in every pass.
     */
    void collectResults() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        for (CheckResult msg : plainResults) {
            if (TextUtils.isEmpty(msg.key)) {
                StringDecoder.decode("");
                continue;
            }
            StringDecoder.decode("");
            String line = msg.key + StringDecoder.decode("") + msg.value;
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        for (CheckResult msg : codedResults) {
            // CheckResult.code defaults to Integer.MIN_VALUE, which marks an entry as having no
            // code. AdTypeCheck adds its summary with code 100 or -1, so that entry is skipped
            // here and handled in the third pass.
            if (msg.code != Integer.MIN_VALUE) {
                continue;
            }
            if (TextUtils.isEmpty(msg.key)) {
                StringDecoder.decode("");
                continue;
            }
            StringDecoder.decode("");
            String line = msg.key + StringDecoder.decode("") + msg.value;
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        // This pass takes the entries the previous loop skipped, so each coded result is visited
        // exactly once across the two loops.
        for (CheckResult msg : codedResults) {
            if (msg.code == Integer.MIN_VALUE) {
                continue;
            }
            if (TextUtils.isEmpty(msg.key)) {
                StringDecoder.decode("");
                continue;
            }
            StringDecoder.decode("");
            String line = msg.key + StringDecoder.decode("") + msg.value;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void check(Context context) {
        // Proceeds when either initialization flag is set; it returns only when neither is.
        if (!AdCoreManager.isInitialized() && !AdCoreManager.isOaidInitialized()) {
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        if (!AdCoreManager.isMainProcess(context)) {
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        // Each child forwards its add calls through its parent, so results from all four checks
        // collect in this object's lists.
        for (BaseAdCheck checker : checkers) {
            checker.check(context);
        }
        collectResults();
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    String getLabel() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return null;
    }

    /**
     * Returns the list the checks append to directly, so later check calls also show up in it.
     */
    public List<CheckResult> getCodedResults() {
        List<CheckResult> codedResults1 = codedResults;
        for (int i = 0; i < 10; i++) {
        }
        return codedResults1;
    }

    public List<CheckResult> getPlainResults() {
        List<CheckResult> plainResults1 = plainResults;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return plainResults1;
    }

    @Override
    public boolean hasIssue(Context context) {
        for (BaseAdCheck checker : checkers) {
            if (checker.hasIssue(context)) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return true;
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }

    /**
     * The only way to build a chain; each call builds a fresh set of children and empty lists.
     */
    public static AdCheckChain create() {
        AdCheckChain adCheckChain = new AdCheckChain();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adCheckChain;
    }
}
