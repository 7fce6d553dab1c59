/*
 * Runs the ad configuration checks once when constructed and shows their results in a debug panel
 * of four copyable items. The items hold the general results, the text from StandardInfo, and the
 * coded results split into two groups by whether their code equals Integer.MIN_VALUE. Each item
 * builds its text lazily from the AdCheckChain results when the panel asks for it, so it formats
 * what the single check run stored. Create the object with an activity, then call showCheckModel.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.xm.ark.debug.check.AdCheckChain;
import com.xm.ark.debug.check.CheckResult;
import com.xm.ark.debugtools.DebugTools;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.standard.StandardInfo;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

/**
 * 广告配置校验
 */
class CheckShowDebug {

    /**
     * Holds the results of the check run started in the constructor; every result item reads from
     * it.
     */
    private final AdCheckChain checkManager;

    public CheckShowDebug(Activity activity) {
        checkManager = AdCheckChain.create();
        // Checks run here, before any panel exists, so showCheckModel only formats stored results.
        checkManager.check(activity);
    }

    void showCheckModel() {
        DebugModelItem plainItem = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode("");
                    }

                    @Override
                    public String defaultValue() {
                        // Each result becomes a line: the value alone when the key is empty or
                        // null, otherwise the key, a decoded string and the value. A newline goes
                        // before every line and trim drops the leading one. For results (k1, v1)
                        // and (empty, v2) the text is k1, the decoded string, v1, a newline, then
                        // v2. No results give an empty text.
                        StringBuilder builder = new StringBuilder();
                        List<CheckResult> plainResults = checkManager.getPlainResults();
                        for (CheckResult result : plainResults) {
                            if (TextUtils.isEmpty(result.key)) {
                                builder.append('\n').append(result.value);
                            } else {
                                builder.append('\n').append(result.key)
                                        .append(StringDecoder.decode(""))
                                        .append(result.value);
                            }
                        }
                        // trim also strips any whitespace at the end of the last value.
                        return builder.toString().trim();
                    }
                });
        DebugModelItem appIdItem = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode("");
                    }

                    @Override
                    public String defaultValue() {
                        return StandardInfo.getInfo();
                    }
                });
        DebugModelItem codedResultsPositiveItem = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode("");
                    }

                    @Override
                    public String defaultValue() {
                        StringBuilder builder = new StringBuilder();
                        List<CheckResult> codedResults = checkManager.getCodedResults();
                        for (CheckResult result : codedResults) {
                            // Keeps only results whose code is exactly Integer.MIN_VALUE; the next
                            // item takes all the rest, so each coded result lands in exactly one
                            // of the two groups.
                            if (result.code != Integer.MIN_VALUE) {
                                continue;
                            }
                            if (TextUtils.isEmpty(result.key)) {
                                builder.append('\n').append(result.value);
                            } else {
                                builder.append('\n').append(result.key)
                                        .append(StringDecoder.decode(""))
                                        .append(result.value);
                            }
                        }
                        // Uses the same line format as the general results item.
                        return builder.toString().trim();
                    }
                });
        DebugModelItem codedResultsNegativeItem = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode("");
                    }

                    @Override
                    public String defaultValue() {
                        StringBuilder builder = new StringBuilder();
                        List<CheckResult> codedResults = checkManager.getCodedResults();
                        for (CheckResult result : codedResults) {
                            // Complement of the previous filter: any other code, including zero or
                            // negative values, is listed here.
                            if (result.code == Integer.MIN_VALUE) {
                                continue;
                            }
                            if (TextUtils.isEmpty(result.key)) {
                                builder.append('\n').append(result.value);
                            } else {
                                builder.append('\n').append(result.key)
                                        .append(StringDecoder.decode(""))
                                        .append(result.value);
                            }
                        }
                        return builder.toString().trim();
                    }
                });

        // Panel order: general results, info, the Integer.MIN_VALUE group, then the other codes.
        DebugModel debugModel = DebugModel.newDebugModel(Utils.getApp(),
                StringDecoder.decode(""))
                .appendItem(plainItem)
                .appendItem(appIdItem)
                .appendItem(codedResultsPositiveItem)
                .appendItem(codedResultsNegativeItem);
        DebugTools.getInstance(Utils.getApp())
                .addDebugModel(debugModel)
                .show();
    }

}
