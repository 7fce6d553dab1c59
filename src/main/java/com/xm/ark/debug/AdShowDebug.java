/*
 * Builds a debug panel for trying out ad positions by hand. Three editable items each take a
 * position id typed by the tester: one opens the splash test screen, one opens the feed test
 * dialog, and one loads and shows an ad in place. A fourth, copyable item shows the load log of
 * that last in-place ad. The in-place item and the log item share the adWorker field, and the load
 * callbacks ask the log item to refresh so it reads the new log. Construct the object first, then
 * call show2 to add the panel to the debug tools and display it.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.xm.ark.adcore.ad.listener.AdListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.debugtools.DebugTools;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.step_obraren.StringDecoder;

/**
 * 广告展示日志Debug
 */
class AdShowDebug {
    /**
     * Editable item that loads and shows an ad for the typed position in place, replacing adWorker
     * on each submit.
     */
    private DebugModelItem adTestItem;
    private DebugModelItem feedTestItem;
    private DebugModelItem splashTestItem;
    /**
     * Kept so the load-failure toasts have a context to show in.
     */
    private Activity activity;
    /**
     * Worker from the latest in-place request; null until the first submit, and each new submit
     * replaces the reference.
     */
    private AdWorker adWorker;

    /**
     * Copyable item whose text is the log of adWorker; the load callbacks refresh it after a load
     * succeeds or fails.
     */
    private final DebugModelItemCopyFac.DebugModelItemCopy copyItem;

    AdShowDebug(Activity activity) {
        this.activity = activity;
        splashTestItem = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
            @Override
            public String showTitle() {
                return StringDecoder.decode("");
            }

            @Override
            public String defaultValue() {
                return StringDecoder.decode("");
            }

            @Override
            public boolean onChangeValue(Context context, String text) {
                // An exception from the launch is printed and reported as false instead of
                // escaping into the debug panel.
                try {
                    SplashTestActivity.launch(context, text);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }
        });
        adTestItem = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
            @Override
            public String showTitle() {
                return StringDecoder.decode("");
            }

            @Override
            public String defaultValue() {
                return StringDecoder.decode("");
            }

            @Override
            public boolean onChangeValue(Context context, String text) {
                try {
                    // Loading uses the application context, while the show step below uses
                    // whatever activity is on top when the ad arrives rather than a fixed one.
                    adWorker = new AdWorker(Utils.getApp(),
                            new SceneAdRequest(text),
                            null, new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            adWorker.showAd(ActivityUtils.getTopActivity());
                            // copyItem is read only at callback time, after the constructor has
                            // assigned it, so the final field is set by then.
                            copyItem.getUpdateListener().update();
                        }

                        @Override
                        public void onAdFailed(String errorMsg) {
                            super.onAdFailed(errorMsg);
                            Toast.makeText(activity, StringDecoder.decode("") +
                                    errorMsg, Toast.LENGTH_SHORT).show();
                            copyItem.getUpdateListener().update();
                        }

                        @Override
                        public void onAdShowFailed() {
                            super.onAdShowFailed();
                            Toast.makeText(activity, StringDecoder.decode(""),
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                    // Nothing loads until this call; the listener above then reacts to the result.
                    adWorker.restartLoad();
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }
        });

        feedTestItem = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
            @Override
            public String showTitle() {
                return StringDecoder.decode("");
            }

            @Override
            public String defaultValue() {
                return StringDecoder.decode("");
            }

            @Override
            public boolean onChangeValue(Context context, String text) {
                try {
                    // Uses the activity given to the constructor rather than the callback's
                    // context.
                    FeedTestDialogActivity.start(activity, text);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }
        });

        copyItem = (DebugModelItemCopyFac.DebugModelItemCopy) new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                // Empty text until the first in-place submit creates a worker.
                return adWorker != null ? adWorker.getLog() : "";
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode("");
            }
        });
    }

    /**
     * 展示广告测试面板
     */
    public void show2() {
        // Items appear in this order: splash, feed, in-place load, then its log.
        DebugModel debugModel = DebugModel.newDebugModel(Utils.getApp(),
                StringDecoder.decode(""))
                .appendItem(splashTestItem)
                .appendItem(feedTestItem)
                .appendItem(adTestItem)
                .appendItem(copyItem);
        // Registers the panel with the shared debug tools instance and shows it.
        DebugTools.getInstance(Utils.getApp())
                .addDebugModel(debugModel)
                .show();
    }


}
