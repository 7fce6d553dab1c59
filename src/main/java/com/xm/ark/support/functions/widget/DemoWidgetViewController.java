/*
 * Supplies one widget view that fills a two-part RemoteViews layout from a WidgetData value and
 * sends taps through a default pending intent. getGenerator and getWidgetUpdater both return the
 * same lazily created instance. The object that binds views and the object that receives new data
 * therefore share one widgetData field. bindViews builds default data with the Builder on its
 * first run if no data has been pushed yet. updateWidget swaps in new data and asks the base class
 * to re-render, which leads back into bindViews.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import com.xm.ark.support.R;
import com.obraren.step_obraren.StringDecoder;

/**
 * 测试代码
 */
@Deprecated
public class DemoWidgetViewController extends BaseWidgetView {

    /**
     * Holds the application context captured when the instance is first created; it is used later
     * for the click intent and for change notifications.
     */
    private Context context;

    /**
     * Created on the first getInstance call and reused afterwards, so context arguments passed on
     * later calls are ignored.
     */
    private static DemoWidgetViewController instance;

    /**
     * The data currently shown by the widget. It is null until updateWidget stores a value or
     * bindViews first builds the defaults.
     */
    private WidgetData widgetData;

    private DemoWidgetViewController(Context context) {
        super();
        this.context = context;
    }

    /**
     * Returns the shared instance as the generator interface; this is the same object
     * getWidgetUpdater returns, so data pushed through one is rendered by the other.
     */
    public static IWidgetViewGenerator getGenerator(Context context) {
        BaseWidgetView widgetView = getInstance(context);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return widgetView;
    }

    public static IWidgetUpdater getWidgetUpdater(Context context) {
        BaseWidgetView widgetUpdater = getInstance(context);
        for (int i = 0; i < 10; ) {
            break;
        }
        return widgetUpdater;
    }

    /**
     * On the first call this stores context.getApplicationContext() instead of the caller's
     * context, so a short-lived Activity is not kept alive. Every later call returns that same
     * object.
     */
    private static BaseWidgetView getInstance(Context context) {
        if (instance == null) {
            instance = new DemoWidgetViewController(context.getApplicationContext());
        }
        DemoWidgetViewController instance = DemoWidgetViewController.instance;
        if (1 << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    /**
     * Builds the fallback data: two fixed mipmap icons plus seven text fields, each produced by
     * StringDecoder.decode.
     */
    private WidgetData buildWidgetData() {
        WidgetData result = new Builder()
                .icon1Res(R.mipmap.energy_bottle).icon2Res(R.mipmap.icon_jindou)
                .part1Title(StringDecoder.decode("")).part2Title(StringDecoder.decode(""))
                .temp1(StringDecoder.decode("")).temp2(StringDecoder.decode(""))
                .weather1(StringDecoder.decode("")).weather2(StringDecoder.decode(""))
                .air(StringDecoder.decode("")).build();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }


    @Override
    protected void bindViews(RemoteViews remoteViews) {
        // Only a bind that finds no data builds the defaults; after that widgetData stays set
        // until updateWidget replaces it.
        if (widgetData == null) {
            widgetData = buildWidgetData();
        }
        // Each line maps one WidgetData field to one view id in layout_cus_widget_2. A new field
        // needs a Builder setter, a WidgetData copy and a line here.
        remoteViews.setTextViewText(R.id.tv_title_1, widgetData.part1Title);
        remoteViews.setTextViewText(R.id.tv_title_2, widgetData.part2Title);
        remoteViews.setImageViewResource(R.id.iv_part_1, widgetData.icon1Res);
        remoteViews.setImageViewResource(R.id.iv_part_2, widgetData.icon2Res);
        remoteViews.setTextViewText(R.id.tv_temp_1, widgetData.temp1);
        remoteViews.setTextViewText(R.id.tv_weather_1, widgetData.weather1);
        remoteViews.setTextViewText(R.id.tv_temp_2, widgetData.temp2);
        remoteViews.setTextViewText(R.id.tv_weather_2, widgetData.weather2);
        remoteViews.setTextViewText(R.id.tv_air, widgetData.air);

        /*
         * 简单的点击事件PendingIntent
         */
        PendingIntent clickIntent = generateDefaultClickPendingIntent(context);
        // The intent is bound to the root view, so a tap anywhere on the widget fires the default
        // intent the base class builds from the stored context.
        remoteViews.setOnClickPendingIntent(R.id.fl_root, clickIntent);
        if (1 << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Names the layout the base class inflates; it must contain every view id used in bindViews.
     */
    @Override
    protected int getLayoutRes() {
        int layout_cus_widget_2 = R.layout.layout_cus_widget_2;
        if (1 << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return layout_cus_widget_2;
    }

    /**
     * Enabling a widget leaves widgetData and the views unchanged.
     */
    @Override
    public void onEnable(Context context, int widgetId) {
        StringDecoder.decode("");
        String log = StringDecoder.decode("") + widgetId;
        if (1 << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onDisable(Context context, int widgetId) {
        StringDecoder.decode("");
        String log = StringDecoder.decode("") + widgetId;
        if (1 << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 更新完整的RemoteViews
     *
     * @param info WidgetData
     */
    @Override
    public void updateWidget(Object info) {
        // The cast requires info to be a WidgetData or null; any other type throws
        // ClassCastException before the refresh runs. If info is null, the next bindViews rebuilds
        // the defaults.
        widgetData = (WidgetData) info;
        // Asks the base class to re-render with the stored context; the new values reach the views
        // through bindViews.
        notifyWidgetDataChange(context);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * A snapshot of the widget's fields. Its constructor is private, so Builder.build is the only
     * way to create one.
     */
    public static class WidgetData {
        private String part1Title;
        private String part2Title;
        private String temp1;
        private String temp2;
        private String weather1;
        private String weather2;
        private String air;
        private int icon1Res;
        private int icon2Res;

        /**
         * Copies each Builder field, so changes made to the Builder after build do not reach this
         * object.
         */
        private WidgetData(Builder b) {
            part1Title = b.part1Title;
            part2Title = b.part2Title;
            temp1 = b.temp1;
            temp2 = b.temp2;
            weather1 = b.weather1;
            weather2 = b.weather2;
            air = b.air;
            icon1Res = b.icon1Res;
            icon2Res = b.icon2Res;
        }
    }


    /**
     * Fluent builder. Strings left unset stay null and icons left unset stay 0.
     */
    public static final class Builder {
        private String part1Title;
        private String part2Title;
        private String temp1;
        private String temp2;
        private String weather1;
        private String weather2;
        private String air;
        private int icon1Res;
        private int icon2Res;

        public Builder() {
        }

        /**
         * Each setter stores its value and returns this so calls can be chained, as in
         * buildWidgetData.
         */
        public Builder part1Title(String val) {
            part1Title = val;
            if (1 << 26 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder part2Title(String val) {
            part2Title = val;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder temp1(String val) {
            temp1 = val;
            if (1 << 26 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder temp2(String val) {
            temp2 = val;
            for (int i = 0; i < 10; ) {
                break;
            }
            return this;
        }

        public Builder weather1(String val) {
            weather1 = val;
            if (1 << 26 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder weather2(String val) {
            weather2 = val;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder air(String val) {
            air = val;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder icon1Res(int val) {
            icon1Res = val;
            if (1 << 26 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder icon2Res(int val) {
            icon2Res = val;
            if (1 << 26 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Each call creates a new WidgetData from the current builder values, so calling it twice
         * gives two independent objects.
         */
        public WidgetData build() {
            WidgetData widgetData = new WidgetData(this);
            for (int i = 0; i < 10; ) {
                break;
            }
            return widgetData;
        }
    }
}
