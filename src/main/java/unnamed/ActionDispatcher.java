/*
 * Routes one JSON command to a handler chosen by its action string, taking arguments from the
 * command's params object. Each branch does one of these: starts an activity, either through an
 * explicit Intent or an ARouter path; posts an event on the default EventBus; changes static state
 * in helpers such as ShakeDetector, TabVisibilityState, AdSwitch, CacheStore or KvStore; drives
 * MediaPlayerManager; or replies through AdCoreManager.postMessage. Branches are tested in order
 * and the first match handles the command. The early ones end with return and the later ones form
 * an else-if chain. An Exception thrown while a command runs is caught at the end of dispatch,
 * printed and logged under logTag instead of reaching the caller.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.quavafen.stepaward.business.event.CountEvent;
import com.quavafen.stepaward.business.event.FlagEvent;
import com.quavafen.stepaward.business.event.IntEvent;
import com.quavafen.stepaward.business.event.ModeEvent;
import com.quavafen.stepaward.business.event.PayloadEvent;
import com.quavafen.stepaward.business.event.ReloadEvent;
import com.quavafen.stepaward.business.event.RefreshEvent;
import com.quavafen.stepaward.business.event.SignalEvent;
import com.quavafen.stepaward.business.utils.EventLogger;
import com.quavafen.stepaward.business.utils.TabVisibilityState;
import com.quavafen.stepaward.business.web.NavigationHelper;
import com.quavafen.stepaward.business.web.fake.FakeCommonWebActivity;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.launch.AdLauncher;
import com.xm.ark.adcore.web.CommonWebViewStyle1Activity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.statistics.AdPathUrlBuilder;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.KvStore;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ActionDispatcher {
    /**
     * Tag shared by the success logs of the counter branches and by the error log in the final
     * catch.
     */
    private static final String logTag = StringDecoder.decode("");

    // Reads the action name and its parameters from the command and runs the matching handler
    public static void dispatch(Context context, JSONObject json) {
        // The whole body sits in one try. A missing field read with getInt, getString or
        // getBoolean, a malformed nested JSON string, or a null params on a branch that does not
        // check it all end in the catch below.
        try {
            String action = json.optString(StringDecoder.decode(""));
            // optString returns an empty string for a missing action, so a command without one is
            // dropped here before any branch runs.
            if (TextUtils.isEmpty(action)) {
                return;
            }
            // params is null when the field is absent or not an object. Some branches guard
            // against that with params != null, while others dereference it directly and fall to
            // the outer catch.
            JSONObject params = json.optJSONObject(StringDecoder.decode(""));

            if (action.equals(StringDecoder.decode(""))) {
                // optString defaults to an empty string, so openRoute always receives a non-null
                // route from this call.
                openRoute(context, params.optString(StringDecoder.decode(""), ""));
                return;
            }

            // This branch needs params to be present. Without params it is skipped and the later
            // branches are tried with the same action.
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode("")) && params != null) {
                // viewStyle selects the target activity further down. A missing value reads as 0
                // and so goes to FakeCommonWebActivity.
                int viewStyle = params.optInt(StringDecoder.decode(""));
                Intent openWebIntent = new Intent();
                openWebIntent.putExtra(StringDecoder.decode(""), viewStyle);
                openWebIntent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
                String url = params.optString(StringDecoder.decode(""));
                openWebIntent.putExtra(StringDecoder.decode(""), url);
                // Absent booleans take the default given in each call, true or false. Absent
                // strings become empty strings.
                openWebIntent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), true));
                openWebIntent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), false));
                openWebIntent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), false));
                openWebIntent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
                openWebIntent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), false));

                openWebIntent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), false));
                openWebIntent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), false));
                openWebIntent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), false));
                openWebIntent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
                openWebIntent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), false));
                openWebIntent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
                openWebIntent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
                openWebIntent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
                openWebIntent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
                openWebIntent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
                openWebIntent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
                openWebIntent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), true));
                openWebIntent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), true));

                // Scene position and channel id are stored as their own extras and also combined
                // into pathUrl below.
                String scenePosition = params.optString(StringDecoder.decode(""));
                String chnId = params.optString(StringDecoder.decode(""));
                openWebIntent.putExtra(StringDecoder.decode(""), scenePosition);
                openWebIntent.putExtra(StringDecoder.decode(""), chnId);

                // appendScenePath builds a second URL from url and a SceneAdPath. The unchanged
                // url is still kept under its own extra.
                String pathUrl = AdPathUrlBuilder.appendScenePath(url,new SceneAdPath(scenePosition,chnId));

                openWebIntent.putExtra(StringDecoder.decode(""), pathUrl);

                // NEW_TASK lets startActivity work when the given context is not an Activity.
                openWebIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                openWebIntent.putExtra(StringDecoder.decode(""),params.optBoolean(StringDecoder.decode("")));

                // AdLauncher copies params into the intent after all the explicit extras above
                // have been set.
                AdLauncher.putJsonExtras(openWebIntent, params);

                AdLauncher.putExtras(openWebIntent, StringDecoder.decode(""), url);

                // A viewStyle of exactly 1 opens CommonWebViewStyle1Activity and forces two extras
                // to false. Any other value, such as 0 or 2, opens FakeCommonWebActivity with the
                // extras as set.
                if (viewStyle == 1) {
                    openWebIntent.setClass(context, CommonWebViewStyle1Activity.class);
                    openWebIntent.putExtra(StringDecoder.decode(""), false);
                    openWebIntent.putExtra(StringDecoder.decode(""), false);
                } else {
                    openWebIntent.setClass(context, FakeCommonWebActivity.class);
                }
                // Plain startActivity is used here, so a failure to start goes to the outer catch.
                // Compare AppUtils.startActivitySafely in the dialog branch.
                context.startActivity(openWebIntent);
                return;
            }

            if (action.equals(StringDecoder.decode(""))) {
                ARouter.getInstance().build(StringDecoder.decode(""))
                        .navigation();
                return;
            }

            if (action.equals(StringDecoder.decode(""))) {
                // params is not null-checked in this branch. A null params throws, is caught and
                // logged, and no IntEvent is posted; a missing number posts 0.
                EventBus.getDefault().post(new IntEvent(params.optInt(StringDecoder.decode(""))));
                return;
            }

            // Any of the four ints that is missing is passed as 0, a missing boolean as false and
            // a missing string as an empty string.
            if (action.equals(StringDecoder.decode("")) && params != null) {
                ARouter.getInstance().build(StringDecoder.decode(""))
                        .withInt(StringDecoder.decode(""), params.optInt(StringDecoder.decode("")))
                        .withInt(StringDecoder.decode(""), params.optInt(StringDecoder.decode("")))
                        .withInt(StringDecoder.decode(""), params.optInt(StringDecoder.decode("")))
                        .withInt(StringDecoder.decode(""), params.optInt(StringDecoder.decode("")))
                        .withBoolean(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode("")))
                        .withString(StringDecoder.decode(""), params.optString(StringDecoder.decode("")))
                        .navigation();
                return;
            }

            if (action.equals(StringDecoder.decode(""))) {
                // A missing type becomes Integer.MAX_VALUE rather than 0, and a missing descBg
                // becomes null rather than an empty string.
                final int type = params.optInt(StringDecoder.decode(""), Integer.MAX_VALUE);
                final String descBg = params.optString(StringDecoder.decode(""), null);
                ARouter.getInstance().build(StringDecoder.decode(""))
                        .withInt(StringDecoder.decode(""), type)
                        .withString(StringDecoder.decode(""), descBg)
                        .navigation();
                return;
            }

            if (action.equals(StringDecoder.decode(""))) {
                // This branch turns shake listening on unconditionally. The later branch sets it
                // from a params value instead.
                ShakeDetector.setListening(true);
                return;
            }

            if (action.equals(StringDecoder.decode("")) && params != null) {
                // The posted flag is the inverse of the param: true in gives false out, and a
                // missing value (false) posts true.
                boolean isShowTreasureAction = params.optBoolean(StringDecoder.decode(""));
                FlagEvent isShowTreasure = new FlagEvent();
                isShowTreasure.setFlag(!isShowTreasureAction);
                EventBus.getDefault().post(isShowTreasure);
                return;
            }
            if (action.equals(StringDecoder.decode(""))) {
                // canback defaults to true when absent. show() runs only when it is true, and
                // visible is set to false in both cases, after any show() call.
                boolean canback = params.optBoolean(StringDecoder.decode(""),true);
                if(canback){
                    TabVisibilityState.show();
                }
                TabVisibilityState.visible = false;
                return;
            }
            if (action.equals(StringDecoder.decode(""))) {
                // The event carries the action string and the whole params object unchanged, which
                // may be null.
                PayloadEvent payloadEvent = new PayloadEvent();
                payloadEvent.setAction(action);
                payloadEvent.setParams(params);
                EventBus.getDefault().post(payloadEvent);
                return;
            }
            if (action.equals(StringDecoder.decode(""))) {
                ARouter.getInstance().build(StringDecoder.decode(""))
                        .withString(StringDecoder.decode(""), params.optString(StringDecoder.decode(""), ""))
                        .navigation();
                return;
            }
            if (action.equals(StringDecoder.decode(""))) {
                // Missing ints are passed as -1 and missing strings as empty strings.
                ARouter.getInstance().build(StringDecoder.decode(""))
                        .withInt(StringDecoder.decode(""), params.optInt(StringDecoder.decode(""), -1))
                        .withInt(StringDecoder.decode(""), params.optInt(StringDecoder.decode(""), -1))
                        .withString(StringDecoder.decode(""), params.optString(StringDecoder.decode(""), ""))
                        .withString(StringDecoder.decode(""), params.optString(StringDecoder.decode(""), ""))
                        .navigation();
                return;
            }
            if (action.equals(StringDecoder.decode(""))) {
                ARouter.getInstance().build(StringDecoder.decode(""))
                        .withString(StringDecoder.decode(""), params.optString(StringDecoder.decode(""), ""))
                        .navigation();
                return;
            }
            if (action.equals(StringDecoder.decode(""))) {
                // A missing number is passed as 0L.
                ARouter.getInstance().build(StringDecoder.decode(""))
                        .withLong(StringDecoder.decode(""), params.optLong(StringDecoder.decode(""), 0L))
                        .navigation();
                return;
            }
            if (action.equals(StringDecoder.decode(""))) {
                ARouter.getInstance().build(StringDecoder.decode(""))
                        .withString(StringDecoder.decode(""), params.optString(StringDecoder.decode(""), ""))
                        .navigation();
                return;
            }

            if (action.equals(StringDecoder.decode(""))) {
                // Only a positive count is posted. A missing value, 0 or a negative number posts
                // nothing.
                int times = params.optInt(StringDecoder.decode(""), 0);

                if (times > 0) {
                    CountEvent countEvent = new CountEvent();
                    countEvent.setCount(times);
                    EventBus.getDefault().post(countEvent);
                }
                return;
            }

            if (action.equals(StringDecoder.decode(""))) {
                // The mode is the constant 1 and params is not read.
                int mode = 1;
                EventBus.getDefault().post(new ModeEvent(mode));
                return;
            }

            if (action.equals(StringDecoder.decode(""))) {
                // An empty or missing key skips storing. The data field must hold a JSON object as
                // text; if it is missing, optString gives an empty string and new JSONObject
                // throws into the outer catch.
                String key = params.optString(StringDecoder.decode(""), "");
                if (!TextUtils.isEmpty(key)) {
                    String data = params.optString(StringDecoder.decode(""));
                    CacheStore.put(key, new JSONObject(data));
                }
                return;
            }

            // Stores the data, replacing a timestamp field by its distance in seconds from the held timestamp
            if (action.equals(StringDecoder.decode(""))) {
                String key = params.optString(StringDecoder.decode(""), "");
                if (!TextUtils.isEmpty(key)) {
                    String data = params.optString(StringDecoder.decode(""));
                    JSONObject jData = new JSONObject(data);
                    // Data without the timestamp field is stored as parsed, unchanged.
                    if (jData.has(StringDecoder.decode(""))) {
                        long now = TimestampHolder.getTimestamp();
                        // A held timestamp of 0 is treated as absent, and the field is stored as 0
                        // instead of a gap.
                        if (now == 0) {
                            jData.put(StringDecoder.decode(""), 0L);
                        } else {
                            // Math.abs makes the order of the two timestamps irrelevant, and the
                            // division truncates to whole seconds. For example, a field of 12500
                            // with a held 10000 gives 2500 / 1000 = 2.
                            long gap = Math.abs(jData.getLong(StringDecoder.decode("")) - now) / 1000;
                            jData.put(StringDecoder.decode(""), gap);
                        }
                    }
                    CacheStore.put(key, jData);
                }
                return;
            }

            if (action.equals(StringDecoder.decode(""))) {
                // This branch only ever enables the switch; it does not read params.
                AdSwitch.setEnabled(true);
                return;
            }

            if (action.equals(StringDecoder.decode(""))) {
                // Both refresh events carry no data, so receivers get only the signal.
                EventBus.getDefault().post(new RefreshEvent());
                return;
            }
            if (action.equals(StringDecoder.decode(""))) {
                EventBus.getDefault().post(new ReloadEvent());
                return;
            }
            if (action.equals(StringDecoder.decode(""))) {
                // getInt throws when the field is missing, so the command is logged as an error
                // instead of picking either path. A value of 1 shows the dialog activity; any
                // other number routes by path.
                if (params.getInt(StringDecoder.decode("")) == 1) {
                    Intent i = new Intent();
                    i.setClass(context, GeneralWinningDialog.class);
                    i.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // startActivitySafely is used here, with NEW_TASK set above because the
                    // context may not be an Activity.
                    AppUtils.startActivitySafely(context, i);

                } else {
                    ARouter.getInstance().build(StringDecoder.decode(""))
                            .withString(StringDecoder.decode(""), params.optString(StringDecoder.decode("")))
                            .navigation();
                }
                return;
            }
            // the comparison result is not used
            action.equals(StringDecoder.decode(""));
            // Both this branch and the next ignore params completely.
            if (action.equals(StringDecoder.decode(""))) {
                NavigationHelper.openHomePage();
                return;
            }
            if (action.equals(StringDecoder.decode(""))) {
                // The registry's ad provider receives the caller's context.
                ProviderRegistry.getInstance().getAdProvider().addDrop(context);
                return;
            }
            if (action.equals(StringDecoder.decode(""))) {
                // A missing id is passed as 0L, together with a fixed int of 1.
                long id = params.optLong(StringDecoder.decode(""), 0L);
                ARouter.getInstance().build(StringDecoder.decode(""))
                        .withInt(StringDecoder.decode(""), 1)
                        .withLong(StringDecoder.decode(""), id)
                        .navigation();
                return;
            }
            if (action.equals(StringDecoder.decode(""))) {
                // From here on the branches form an else-if chain. A matched branch ends at the
                // bottom of the try instead of returning. getInt throws on a missing step count,
                // so the stored counter is left unchanged.
                int stepNum = params.getInt(StringDecoder.decode(""));

                // Adds the step count to a stored total that starts at 0: a stored 120 and a
                // stepNum of 30 write back 150.
                int localCount = KvStore.getIntWithDefault(StringDecoder.decode(""), 0);

                localCount += stepNum;

                KvStore.putInteger(StringDecoder.decode(""), localCount);

                EventLogger.log(logTag, StringDecoder.decode("") + stepNum);
            }
            else if (action.equals(StringDecoder.decode(""))) {
                // Reads a stored counter, defaulting to 0, and posts it back through AdCoreManager
                // wrapped in a one-field JSON object.
                int localCount = KvStore.getIntWithDefault(StringDecoder.decode(""), 0);

                JSONObject object = new JSONObject();

                object.put(StringDecoder.decode(""), localCount);

                AdCoreManager.postMessage(StringDecoder.decode(""), object.toString());
                EventLogger.log(logTag, StringDecoder.decode("") + localCount);
            }
            else if (action.equals(StringDecoder.decode(""))) {
                // Both the URL and the boolean are required. A missing one throws before preload
                // is called.
                MediaPlayerManager.preload(params.getString(StringDecoder.decode("")), params.getBoolean(StringDecoder.decode("")));
            }
            else if (action.equals(StringDecoder.decode(""))) {
                String url = params.getString(StringDecoder.decode(""));
                // isCircle is false when the field is absent. true calls play(url, true);
                // otherwise playOnce is called.
                boolean isCircle = params.has(StringDecoder.decode("")) ? params.getBoolean(StringDecoder.decode("")) : false;
                if (isCircle) {
                    MediaPlayerManager.play(url, true);
                } else {
                    MediaPlayerManager.playOnce(url);
                }
            }
            else if (action.equals(StringDecoder.decode(""))) {
                // The URL is required for both stop2 and pause2; a missing one ends in the outer
                // catch.
                MediaPlayerManager.stop2(params.getString(StringDecoder.decode("")));
            }
            else if (action.equals(StringDecoder.decode(""))) {
                MediaPlayerManager.pause2(params.getString(StringDecoder.decode("")));
            }
            else if (action.equals(StringDecoder.decode(""))) {
                // The route always carries the fixed int 23 and does not read params.
                ARouter.getInstance().build(StringDecoder.decode(""))
                        .withInt(StringDecoder.decode(""), 23)
                        .navigation();
            }
            else if (action.equals(StringDecoder.decode(""))) {
                // Unlike the earlier branch, this one sets listening from params. An absent value
                // disables it.
                boolean enable = params.optBoolean(StringDecoder.decode(""), false);
                ShakeDetector.setListening(enable);
            }
            else if (action.equals(StringDecoder.decode(""))) {
                // A missing threshold is passed as 0.
                int threshold = params.optInt(StringDecoder.decode(""), 0);
                ShakeDetector.setThreshold(threshold);
                return;
            }
            else if (action.equals(StringDecoder.decode(""))) {
                JSONObject info = new JSONObject();
                // The current user id and token are read at call time and posted as one JSON
                // object.
                info.put(StringDecoder.decode(""), UserSession.getUserId());
                info.put(StringDecoder.decode(""), UserSession.getToken());
                AdCoreManager.postMessage(StringDecoder.decode(""), info.toString());
            } else if (action.equals(StringDecoder.decode(""))) {
                String url = params.getString(StringDecoder.decode(""));
                // url is required, while the two id fields fall back to empty strings when absent.
                String shareId = params.has(StringDecoder.decode("")) ? params.getString(StringDecoder.decode("")) : "";
                String shareIds = params.has(StringDecoder.decode("")) ? params.getString(StringDecoder.decode("")) : "";

                ARouter.getInstance()
                        .build(StringDecoder.decode(""))
                        .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                        .withString(StringDecoder.decode(""), url)
                        .withString(StringDecoder.decode(""), shareId)
                        .withString(StringDecoder.decode(""), shareIds)
                        .navigation();
            } else if (action.equals(StringDecoder.decode(""))) {
                // The callbacks run whenever CallbackRunner invokes them, so the outer try does
                // not cover them. onComplete casts its argument to JSONObject, so it expects one.
                CallbackRunner.run(new LoadCallback() {
                    @Override
                    public void onSuccess(String message) {
                        JSONObject jsonObject = new JSONObject();
                        // The checked JSONException has to be handled inside the callback method
                        // because it cannot propagate to the dispatch try.
                        try {
                            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            jsonObject.put(StringDecoder.decode(""), message);
                            AdCoreManager.postMessage(StringDecoder.decode(""), jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onComplete(Object object) {
                        // A non-JSONObject argument would throw ClassCastException from this cast,
                        // and a null argument would fail in handleResult.
                        handleResult((JSONObject) object);
                    }

                    public void handleResult(JSONObject resultData) {
                        AdCoreManager.postMessage(StringDecoder.decode(""), resultData.toString());
                    }
                });
            }
            else if (action.equals(StringDecoder.decode(""))) {
                // The application context is used instead of the given one. requireNonNull throws
                // when it is null, which lands in the outer catch.
                Context appContext = CommonApp.getInstance().getContext();
                Objects.requireNonNull(appContext);
                boolean installAlipay = AppUtils.isInstallAlipay(appContext);

                JSONObject result = new JSONObject();
                try {
                    // One of two fixed values is posted back, depending on the installed-app
                    // check.
                    if (installAlipay) {
                        result.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    } else {
                        result.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    }

                    AdCoreManager.postMessage(StringDecoder.decode(""), result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (action.equals(StringDecoder.decode(""))) {
                // SignalEvent carries no data and params is not read.
                EventBus.getDefault().post(new SignalEvent());
            }

        } catch (Exception e) {
            // The error log appends the exception text, so failures from any branch share one log
            // line format.
            e.printStackTrace();
            EventLogger.logError(logTag, StringDecoder.decode("") + e.toString());
        }
    }

    /**
     * Opens a fixed ARouter path, passing the route as a string extra.
     */
    public static void openRoute(Context context, String route) {
        // A null or empty route becomes an empty string, so the extra is never null.
        if (TextUtils.isEmpty(route)){
            route = "";
        }
        ARouter.getInstance().build(StringDecoder.decode(""))
                .withString(StringDecoder.decode(""),route)
                .navigation();
    }
}
