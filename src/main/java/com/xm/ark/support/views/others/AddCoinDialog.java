/*
 * Shows a coin-reward screen as an activity: open() packs a JSON object into the launching intent
 * as a string, and onCreate parses it back, puts the coin count into a TickerView and the title
 * into a TextView, and closes on the close button. A missing or unparsable payload closes the
 * screen at once, and finish() drops the exit animation.
 */
package com.xm.ark.support.views.others;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.xm.ark.base.BaseActivity;
import com.xm.ark.support.R;
import com.xm.ark.support.views.ticker.TickerView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获得金币弹窗：显示获得的金币数与标题
 */
public class AddCoinDialog extends BaseActivity {

    private static final String EXTRA_JSON = "add_coin_extra";
    private static final String KEY_COIN = "coin";
    private static final String KEY_TITLE = "title";

    public static void open(Context context, JSONObject extra) {
        Intent intent = new Intent(context, AddCoinDialog.class);
        // A null extra is sent as a null string, which onCreate treats like bad JSON and finishes.
        intent.putExtra(EXTRA_JSON, extra == null ? null : extra.toString());
        // Needed because the caller's context may not be an Activity, for example the application
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_add_coin_dialog);
        JSONObject extra = null;
        String json = getIntent().getStringExtra(EXTRA_JSON);
        if (json != null) {
            try {
                extra = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (extra == null) {
            finish();
            return;
        }
        TickerView coinView = findViewById(R.id.sceneAdSdk_ticker_view);
        // A missing coin key shows 0 and a missing title shows an empty string, as the opt getters
        // default to those. The ticker is freshly inflated, so its previous target is empty and
        // the number appears without rolling.
        coinView.setText(String.valueOf(extra.optInt(KEY_COIN)));
        ((TextView) findViewById(R.id.sceneadsdk_add_coin_title)).setText(extra.optString(KEY_TITLE));
        findViewById(R.id.sceneAdSdk_close).setOnClickListener(v -> finish());
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
