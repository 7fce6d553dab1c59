/*
 * Shows a new-user reward dialog as a full-screen Activity, filled from a bean carried in the
 * launching Intent. onCreate binds the views, readIntentData builds the bean from a JSON string
 * extra or a Serializable extra, and fillTexts writes the title and exchange text or closes the
 * Activity when no bean exists. Either image reports a click with the bean's reward, coin source
 * and source title, then closes the dialog with no exit animation, while the back key is consumed.
 */
package com.xm.ark.support.functions.zjtxNewUserDialog;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.zjtxNewUserDialog.data.ZjtxNewUserDialogBean;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;

public class ZjtxNewUserDialog extends BaseActivity implements View.OnClickListener {

    private static final String defaultKey = StringDecoder.decode("");

    public static final String CONFIG = StringDecoder.decode("");
    /**
     * Extra key for the bean as a Serializable, read only when the CONFIG_STRING extra is absent.
     */
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");

    /**
     * Extra key for the bean as JSON text, which readIntentData prefers over CONFIG_JSON_OBJECT.
     */
    public static final String CONFIG_STRING = StringDecoder.decode("");

    /**
     * Stays null when the Intent carries neither extra, and fillTexts then finishes the Activity.
     */
    private ZjtxNewUserDialogBean dialogBean;

    private TextView exchangeText;
    private ImageView closeButton;
    private ImageView openButton;

    /**
     * 点击事件上报
     */
    private void reportClick(String event){
        // Uses dialogBean without a null check, so it relies on readIntentData having produced a
        // bean.
        HashMap<String, String> reportMap = new HashMap<>();
        reportMap.put(StringDecoder.decode(""), event);
        // The int reward goes out as decimal text, e.g. 50 becomes "50", since the map holds only
        // strings.
        reportMap.put(StringDecoder.decode(""), String.valueOf(dialogBean.getReward()));
        reportMap.put(StringDecoder.decode(""), dialogBean.getCoinFrom());
        reportMap.put(StringDecoder.decode(""), dialogBean.getFromTitle());
        StatisticsManager.getInstance(this).trackMapEvent(StringDecoder.decode(""), reportMap);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private void readIntentData() {
        Intent intent = getIntent();

        // If both extras are present, the Serializable one is ignored.
        if (intent.getStringExtra(CONFIG_STRING) != null) {
            String configText = intent.getStringExtra(CONFIG_STRING);
            dialogBean = JSON.parseObject(configText, ZjtxNewUserDialogBean.class);

        } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            // The cast throws ClassCastException if the extra holds any other Serializable type.
            dialogBean = (ZjtxNewUserDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            // With neither extra, a long toast is shown and dialogBean stays null.
            ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    private void fillTexts() {
        if (dialogBean == null) {
            finish();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // finish() does not stop this method, so without this return the setText calls below
            // would dereference a null bean.
            return;
        }
        TextView title = findViewById(R.id.sceneadAdSdk_redpack_title);
        title.setText(dialogBean.getRedpackTitle());

        // exchangeText must already be bound in onCreate before fillTexts runs.
        exchangeText.setText(dialogBean.getExchange());
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero for both animations removes the exit transition on every close path, since onClick
        // and fillTexts both go through finish().
        overridePendingTransition(0, 0);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_zjtx_new_user_dialog);

        // Views are bound before readIntentData and fillTexts because fillTexts writes into
        // exchangeText.
        closeButton = (ImageView) findViewById(R.id.sceneAdSdk_zjtx_new_user_close);
        exchangeText = (TextView) findViewById(R.id.sceneAdSdk_zjtx_new_user_exchange);
        openButton = (ImageView) findViewById(R.id.sceneAdSdk_zjtx_new_user_open);

        readIntentData();
        fillTexts();

        closeButton.setOnClickListener(this);
        openButton.setOnClickListener(this);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true swallows the back key, so only the two images can close the dialog; other
        // keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return true;
        }
        boolean handled = super.onKeyDown(keyCode, event);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return handled;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the close and open images report a click, each with its own event name.
        if(v.getId() == R.id.sceneAdSdk_zjtx_new_user_close){
            reportClick(StringDecoder.decode(""));
        }else if(v.getId() == R.id.sceneAdSdk_zjtx_new_user_open){
            reportClick(StringDecoder.decode(""));
        }
        // Every click closes the dialog, whichever view was pressed.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
