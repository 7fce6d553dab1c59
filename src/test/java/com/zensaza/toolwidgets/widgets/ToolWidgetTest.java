/*
 * Builds two home-screen widgets through Robolectric's ShadowAppWidgetManager and reads their
 * inflated views. The traffic red-packet widget shows its title string, and the wifi widget shows
 * its no-wifi text. The test then checks the shortcut side: the widget root has no click listener,
 * ShortcutHelper.createIntent returns null for a wifi widget parcel, and a parcel put into an
 * intent under EXTRA_PARCEL reads back equal.
 */
package com.zensaza.toolwidgets.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quavafen.stepaward.business.shortcut.ShortcutHelper;
import com.quavafen.stepaward.business.shortcut.ShortcutParcel;
import com.quavafen.stepaward.business.shortcut.ShortcutType;
import com.zensaza.traffic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class ToolWidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void widgetUpdatesItsViewsAndShortcutNamesNoScreen() {
        ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget makes a widget of the given provider and layout, and getViewFor applies the
        // RemoteViews the provider set to a real View that can be searched by id.
        View view = manager.getViewFor(manager.createWidget(TrafficRedPacketWidget.class, R.layout.widget_traffic_red_packet));
        assertEquals(app.getString(R.string.tool_widget_traffic_red_packet),
                ((TextView) view.findViewById(R.id.widget_title)).getText().toString());
        // no wifi: WifiManager answers UNKNOWN_SSID, and the wifi widget shows its own text
        View wifi = manager.getViewFor(manager.createWidget(WifiWidget.class, R.layout.widget_wifi));
        // The test expects WifiManager to report no connected network, so the widget title shows
        // tool_widget_wifi_none.
        assertEquals(app.getString(R.string.tool_widget_wifi_none),
                ((TextView) wifi.findViewById(R.id.widget_title)).getText().toString());
        // ShortcutHelper names its screen by Class.forName(""): no intent, so no click target
        assertFalse(view.findViewById(R.id.widget_root).hasOnClickListeners());
        ShortcutParcel sent = new ShortcutParcel(ShortcutType.WIDGET_WIFI, "WifiWidget", "", "", -1);
        assertNull(ShortcutHelper.createIntent(app, sent));
        assertEquals(sent, ShortcutHelper.getParcelFromIntent(new Intent().putExtra(ShortcutHelper.EXTRA_PARCEL, sent)));
    }
}
