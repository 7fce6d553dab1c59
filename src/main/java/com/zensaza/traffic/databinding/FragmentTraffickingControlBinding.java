/*
 * Binds the 32 views of fragment_trafficking_control to typed final fields, so callers skip
 * findViewById. inflate turns the layout into a view tree, optionally adds it to a parent, and
 * hands the tree's root to bind; bind can also be called directly on a view inflated elsewhere.
 * bind looks up each id in a fixed order. It stops at the first absent id and throws
 * NullPointerException naming it; otherwise it passes every view to the private constructor. A
 * returned binding is therefore complete: every field is non-null, and getRoot returns the
 * ScrollView the lookups started from.
 */
package com.zensaza.traffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zensaza.traffic.R;
import com.github.mikephil.charting.charts.BarChart;
import com.zensaza.traffic.view.TabProgressLayout;

/**
 * Holds the views of fragment_trafficking_control, the home tab: plan and usage of the month and the
 * day, the wifi tab, the 7-day chart and the entries below it.
 */
public final class FragmentTraffickingControlBinding implements ViewBinding {
  /**
   * The view bind was called with, cast to ScrollView; findViewById searches it and its
   * descendants, and getRoot hands it back.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * A BarChart from the MPAndroidChart library, found under R.id.bar_chart; each public field here
   * holds the view bind found under the id with the matching snake_case name, such as tvCash under
   * tv_cash.
   */
  @NonNull
  public final BarChart barChart;

  @NonNull
  public final LinearLayout conditionalLayout;

  @NonNull
  public final ImageView ivAppList;

  @NonNull
  public final ImageView ivFirstTabSelected;

  @NonNull
  public final ImageView ivLaunchEntry;

  @NonNull
  public final ImageView ivSecondTabSelected;

  @NonNull
  public final ImageView ivSessionEntry;

  @NonNull
  public final LinearLayout llNavigate;

  @NonNull
  public final RelativeLayout rlFirstContent;

  /**
   * Typed as TabProgressLayout rather than RelativeLayout, so callers can reach its setProgress to
   * paint the bottom bar; the layout must use that class at rl_first_tab for the cast in bind to
   * succeed.
   */
  @NonNull
  public final TabProgressLayout rlFirstTab;

  @NonNull
  public final RelativeLayout rlSecondContent;

  @NonNull
  public final RelativeLayout rlSecondTab;

  @NonNull
  public final TextView tvBillingDay;

  @NonNull
  public final TextView tvCash;

  @NonNull
  public final TextView tvChartLabel;

  @NonNull
  public final TextView tvCloseFloatWindow;

  @NonNull
  public final TextView tvCourseSetting;

  @NonNull
  public final TextView tvLimitTitle;

  @NonNull
  public final TextView tvMonthUsage;

  @NonNull
  public final TextView tvOpenFloatWindow;

  @NonNull
  public final TextView tvPermissionGranted;

  @NonNull
  public final TextView tvPermissionTip;

  @NonNull
  public final TextView tvRemainingData;

  @NonNull
  public final TextView tvRemainingDays;

  @NonNull
  public final TextView tvRemainingPercent;

  @NonNull
  public final TextView tvRequestUsageAccess;

  @NonNull
  public final TextView tvTodayUsage;

  @NonNull
  public final TextView tvWifiMonthUsage;

  @NonNull
  public final TextView tvWifiMonthUsageSecond;

  @NonNull
  public final TextView tvWifiName;

  @NonNull
  public final TextView tvWifiNameSecond;

  @NonNull
  public final TextView tvWifiTodayUsage;

  /**
   * Private, so the only way to get an instance is bind, which has already checked every argument
   * non-null; the parameter order matches the field order.
   */
  private FragmentTraffickingControlBinding(@NonNull ScrollView rootView,
      @NonNull BarChart barChart, @NonNull LinearLayout conditionalLayout,
      @NonNull ImageView ivAppList, @NonNull ImageView ivFirstTabSelected,
      @NonNull ImageView ivLaunchEntry, @NonNull ImageView ivSecondTabSelected,
      @NonNull ImageView ivSessionEntry, @NonNull LinearLayout llNavigate,
      @NonNull RelativeLayout rlFirstContent, @NonNull TabProgressLayout rlFirstTab,
      @NonNull RelativeLayout rlSecondContent, @NonNull RelativeLayout rlSecondTab,
      @NonNull TextView tvBillingDay, @NonNull TextView tvCash, @NonNull TextView tvChartLabel,
      @NonNull TextView tvCloseFloatWindow, @NonNull TextView tvCourseSetting,
      @NonNull TextView tvLimitTitle, @NonNull TextView tvMonthUsage,
      @NonNull TextView tvOpenFloatWindow, @NonNull TextView tvPermissionGranted,
      @NonNull TextView tvPermissionTip, @NonNull TextView tvRemainingData,
      @NonNull TextView tvRemainingDays, @NonNull TextView tvRemainingPercent,
      @NonNull TextView tvRequestUsageAccess, @NonNull TextView tvTodayUsage,
      @NonNull TextView tvWifiMonthUsage, @NonNull TextView tvWifiMonthUsageSecond,
      @NonNull TextView tvWifiName, @NonNull TextView tvWifiNameSecond,
      @NonNull TextView tvWifiTodayUsage) {
    // Only references are stored; the views stay in the tree under rootView, so they keep that
    // tree's parent and layout state.
    this.rootView = rootView;
    this.barChart = barChart;
    this.conditionalLayout = conditionalLayout;
    this.ivAppList = ivAppList;
    this.ivFirstTabSelected = ivFirstTabSelected;
    this.ivLaunchEntry = ivLaunchEntry;
    this.ivSecondTabSelected = ivSecondTabSelected;
    this.ivSessionEntry = ivSessionEntry;
    this.llNavigate = llNavigate;
    this.rlFirstContent = rlFirstContent;
    this.rlFirstTab = rlFirstTab;
    this.rlSecondContent = rlSecondContent;
    this.rlSecondTab = rlSecondTab;
    this.tvBillingDay = tvBillingDay;
    this.tvCash = tvCash;
    this.tvChartLabel = tvChartLabel;
    this.tvCloseFloatWindow = tvCloseFloatWindow;
    this.tvCourseSetting = tvCourseSetting;
    this.tvLimitTitle = tvLimitTitle;
    this.tvMonthUsage = tvMonthUsage;
    this.tvOpenFloatWindow = tvOpenFloatWindow;
    this.tvPermissionGranted = tvPermissionGranted;
    this.tvPermissionTip = tvPermissionTip;
    this.tvRemainingData = tvRemainingData;
    this.tvRemainingDays = tvRemainingDays;
    this.tvRemainingPercent = tvRemainingPercent;
    this.tvRequestUsageAccess = tvRequestUsageAccess;
    this.tvTodayUsage = tvTodayUsage;
    this.tvWifiMonthUsage = tvWifiMonthUsage;
    this.tvWifiMonthUsageSecond = tvWifiMonthUsageSecond;
    this.tvWifiName = tvWifiName;
    this.tvWifiNameSecond = tvWifiNameSecond;
    this.tvWifiTodayUsage = tvWifiTodayUsage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView on every call; for the inflate methods this is the layout's
    // top-level view, never the parent that was passed in.
    return rootView;
  }

  @NonNull
  public static FragmentTraffickingControlBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes from the XML are not turned into
    // LayoutParams, so the container that later adds the view decides them.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_trafficking_control, using parent only to build LayoutParams, then
   * optionally attaches the result and binds it.
   */
  @NonNull
  public static FragmentTraffickingControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind gets the layout's own root; with attachToParent the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.fragment_trafficking_control, parent, false);
    // A non-null parent still supplies the LayoutParams that the inflater built from the root's
    // XML attributes, and addView then uses them.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all 32 ids, not only one made by inflate; the view
   * itself must also be a ScrollView for the final cast.
   */
  @NonNull
  public static FragmentTraffickingControlBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break and reaches the
    // error message below.
    int id;
    // Each lookup sets id before testing it, so after a break id names the first absent view.
    missingId: {
      // The order of these lookups decides which id is reported: if both bar_chart and tv_cash are
      // absent, the message names bar_chart, and tv_cash is only reported once bar_chart exists.
      id = R.id.bar_chart;
      // Only an absent view is caught; a view found under this id with another type throws
      // ClassCastException here, not the NullPointerException below.
      BarChart barChart = (BarChart) rootView.findViewById(id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.conditional_layout;
      LinearLayout conditionalLayout = (LinearLayout) rootView.findViewById(id);
      if (conditionalLayout == null) {
        break missingId;
      }

      id = R.id.iv_app_list;
      ImageView ivAppList = (ImageView) rootView.findViewById(id);
      if (ivAppList == null) {
        break missingId;
      }

      id = R.id.iv_first_tab_selected;
      ImageView ivFirstTabSelected = (ImageView) rootView.findViewById(id);
      if (ivFirstTabSelected == null) {
        break missingId;
      }

      id = R.id.iv_launch_entry;
      ImageView ivLaunchEntry = (ImageView) rootView.findViewById(id);
      if (ivLaunchEntry == null) {
        break missingId;
      }

      id = R.id.iv_second_tab_selected;
      ImageView ivSecondTabSelected = (ImageView) rootView.findViewById(id);
      if (ivSecondTabSelected == null) {
        break missingId;
      }

      id = R.id.iv_session_entry;
      ImageView ivSessionEntry = (ImageView) rootView.findViewById(id);
      if (ivSessionEntry == null) {
        break missingId;
      }

      id = R.id.ll_navigate;
      LinearLayout llNavigate = (LinearLayout) rootView.findViewById(id);
      if (llNavigate == null) {
        break missingId;
      }

      id = R.id.rl_first_content;
      RelativeLayout rlFirstContent = (RelativeLayout) rootView.findViewById(id);
      if (rlFirstContent == null) {
        break missingId;
      }

      id = R.id.rl_first_tab;
      TabProgressLayout rlFirstTab = (TabProgressLayout) rootView.findViewById(id);
      if (rlFirstTab == null) {
        break missingId;
      }

      id = R.id.rl_second_content;
      RelativeLayout rlSecondContent = (RelativeLayout) rootView.findViewById(id);
      if (rlSecondContent == null) {
        break missingId;
      }

      id = R.id.rl_second_tab;
      RelativeLayout rlSecondTab = (RelativeLayout) rootView.findViewById(id);
      if (rlSecondTab == null) {
        break missingId;
      }

      id = R.id.tv_billing_day;
      TextView tvBillingDay = (TextView) rootView.findViewById(id);
      if (tvBillingDay == null) {
        break missingId;
      }

      id = R.id.tv_cash;
      TextView tvCash = (TextView) rootView.findViewById(id);
      if (tvCash == null) {
        break missingId;
      }

      id = R.id.tv_chart_label;
      TextView tvChartLabel = (TextView) rootView.findViewById(id);
      if (tvChartLabel == null) {
        break missingId;
      }

      id = R.id.tv_close_float_window;
      TextView tvCloseFloatWindow = (TextView) rootView.findViewById(id);
      if (tvCloseFloatWindow == null) {
        break missingId;
      }

      id = R.id.tv_course_setting;
      TextView tvCourseSetting = (TextView) rootView.findViewById(id);
      if (tvCourseSetting == null) {
        break missingId;
      }

      id = R.id.tv_limit_title;
      TextView tvLimitTitle = (TextView) rootView.findViewById(id);
      if (tvLimitTitle == null) {
        break missingId;
      }

      id = R.id.tv_month_usage;
      TextView tvMonthUsage = (TextView) rootView.findViewById(id);
      if (tvMonthUsage == null) {
        break missingId;
      }

      id = R.id.tv_open_float_window;
      TextView tvOpenFloatWindow = (TextView) rootView.findViewById(id);
      if (tvOpenFloatWindow == null) {
        break missingId;
      }

      id = R.id.tv_permission_granted;
      TextView tvPermissionGranted = (TextView) rootView.findViewById(id);
      if (tvPermissionGranted == null) {
        break missingId;
      }

      id = R.id.tv_permission_tip;
      TextView tvPermissionTip = (TextView) rootView.findViewById(id);
      if (tvPermissionTip == null) {
        break missingId;
      }

      id = R.id.tv_remaining_data;
      TextView tvRemainingData = (TextView) rootView.findViewById(id);
      if (tvRemainingData == null) {
        break missingId;
      }

      id = R.id.tv_remaining_days;
      TextView tvRemainingDays = (TextView) rootView.findViewById(id);
      if (tvRemainingDays == null) {
        break missingId;
      }

      id = R.id.tv_remaining_percent;
      TextView tvRemainingPercent = (TextView) rootView.findViewById(id);
      if (tvRemainingPercent == null) {
        break missingId;
      }

      id = R.id.tv_request_usage_access;
      TextView tvRequestUsageAccess = (TextView) rootView.findViewById(id);
      if (tvRequestUsageAccess == null) {
        break missingId;
      }

      id = R.id.tv_today_usage;
      TextView tvTodayUsage = (TextView) rootView.findViewById(id);
      if (tvTodayUsage == null) {
        break missingId;
      }

      id = R.id.tv_wifi_month_usage;
      TextView tvWifiMonthUsage = (TextView) rootView.findViewById(id);
      if (tvWifiMonthUsage == null) {
        break missingId;
      }

      id = R.id.tv_wifi_month_usage_second;
      TextView tvWifiMonthUsageSecond = (TextView) rootView.findViewById(id);
      if (tvWifiMonthUsageSecond == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = (TextView) rootView.findViewById(id);
      if (tvWifiName == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name_second;
      TextView tvWifiNameSecond = (TextView) rootView.findViewById(id);
      if (tvWifiNameSecond == null) {
        break missingId;
      }

      // Last of the 32 lookups; passing this check means every id was found and the constructor
      // below runs.
      id = R.id.tv_wifi_today_usage;
      TextView tvWifiTodayUsage = (TextView) rootView.findViewById(id);
      if (tvWifiTodayUsage == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ScrollView.
      return new FragmentTraffickingControlBinding((ScrollView) rootView, barChart,
          conditionalLayout, ivAppList, ivFirstTabSelected, ivLaunchEntry, ivSecondTabSelected,
          ivSessionEntry, llNavigate, rlFirstContent, rlFirstTab, rlSecondContent, rlSecondTab,
          tvBillingDay, tvCash, tvChartLabel, tvCloseFloatWindow, tvCourseSetting, tvLimitTitle,
          tvMonthUsage, tvOpenFloatWindow, tvPermissionGranted, tvPermissionTip, tvRemainingData,
          tvRemainingDays, tvRemainingPercent, tvRequestUsageAccess, tvTodayUsage, tvWifiMonthUsage,
          tvWifiMonthUsageSecond, tvWifiName, tvWifiNameSecond, tvWifiTodayUsage);
    }
    // getResourceName gives the full package:type/entry name, so the message ends in a form such
    // as id/tv_cash rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id names an absent view; callers get an exception, never a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
