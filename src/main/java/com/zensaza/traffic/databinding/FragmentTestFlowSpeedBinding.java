/*
 * View binding for the speed-test fragment layout. bind looks up eleven child views in
 * alphabetical id order, including the custom SpeedPanel gauge and SpeedLineChart, and wraps them
 * with the ScrollView root. The first missing view stops the lookup and throws a
 * NullPointerException naming its resource. The inflate overloads inflate
 * fragment_test_flow_speed, optionally add it to a parent, and return bind's result, so all three
 * entry points give the same fully checked holder.
 */
package com.zensaza.traffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zensaza.traffic.R;
import com.zensaza.traffic.view.SpeedLineChart;
import com.zensaza.traffic.view.SpeedPanel;

/**
 * Holds the views of fragment_test_flow_speed, the speed-test tab: gauge, start button, results and
 * chart.
 */
public final class FragmentTestFlowSpeedBinding implements ViewBinding {
  /**
   * The root is a ScrollView, so bind casts the passed view to it and getRoot returns that
   * narrower type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView coverageButton;

  @NonNull
  public final TextView dashboardSpeedText;

  @NonNull
  public final SpeedPanel dashboardView;

  @NonNull
  public final TextView downloadSpeedText;

  @NonNull
  public final TextView latencyText;

  @NonNull
  public final TextView nearbyButton;

  @NonNull
  public final TextView networkTypeText;

  @NonNull
  public final TextView qualityText;

  @NonNull
  public final SpeedLineChart speedChart;

  @NonNull
  public final TextView startButton;

  @NonNull
  public final TextView uploadSpeedText;

  /**
   * Private; only bind calls it, after every lookup has passed, so no field can be null.
   */
  private FragmentTestFlowSpeedBinding(@NonNull ScrollView rootView,
      @NonNull TextView coverageButton, @NonNull TextView dashboardSpeedText,
      @NonNull SpeedPanel dashboardView, @NonNull TextView downloadSpeedText,
      @NonNull TextView latencyText, @NonNull TextView nearbyButton,
      @NonNull TextView networkTypeText, @NonNull TextView qualityText,
      @NonNull SpeedLineChart speedChart, @NonNull TextView startButton,
      @NonNull TextView uploadSpeedText) {
    this.rootView = rootView;
    this.coverageButton = coverageButton;
    this.dashboardSpeedText = dashboardSpeedText;
    this.dashboardView = dashboardView;
    this.downloadSpeedText = downloadSpeedText;
    this.latencyText = latencyText;
    this.nearbyButton = nearbyButton;
    this.networkTypeText = networkTypeText;
    this.qualityText = qualityText;
    this.speedChart = speedChart;
    this.startButton = startButton;
    this.uploadSpeedText = uploadSpeedText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestFlowSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater drops the root's XML layout params, as there is no
    // container to build them for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestFlowSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind gets the layout's own root; with attachToParent the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.fragment_test_flow_speed, parent, false);
    if (attachToParent) {
      // The root's params were already built from this parent during inflation, so addView keeps
      // them.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestFlowSpeedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before testing it, so after a break id names the first absent view.
    missingId: {
      id = R.id.coverage_button;
      // coverage_button is checked first, so if it is absent the message names it and no later
      // view is looked up.
      TextView coverageButton = (TextView) rootView.findViewById(id);
      if (coverageButton == null) {
        break missingId;
      }

      id = R.id.dashboard_speed_text;
      TextView dashboardSpeedText = (TextView) rootView.findViewById(id);
      if (dashboardSpeedText == null) {
        break missingId;
      }

      id = R.id.dashboard_view;
      // Casting to the custom SpeedPanel throws ClassCastException if the id belongs to another
      // view type; a null result passes the cast and is caught below.
      SpeedPanel dashboardView = (SpeedPanel) rootView.findViewById(id);
      if (dashboardView == null) {
        break missingId;
      }

      id = R.id.download_speed_text;
      TextView downloadSpeedText = (TextView) rootView.findViewById(id);
      if (downloadSpeedText == null) {
        break missingId;
      }

      id = R.id.latency_text;
      TextView latencyText = (TextView) rootView.findViewById(id);
      if (latencyText == null) {
        break missingId;
      }

      id = R.id.nearby_button;
      TextView nearbyButton = (TextView) rootView.findViewById(id);
      if (nearbyButton == null) {
        break missingId;
      }

      id = R.id.network_type_text;
      TextView networkTypeText = (TextView) rootView.findViewById(id);
      if (networkTypeText == null) {
        break missingId;
      }

      id = R.id.quality_text;
      TextView qualityText = (TextView) rootView.findViewById(id);
      if (qualityText == null) {
        break missingId;
      }

      id = R.id.speed_chart;
      // The same holds for SpeedLineChart: the id must sit on that class or a subclass of it.
      SpeedLineChart speedChart = (SpeedLineChart) rootView.findViewById(id);
      if (speedChart == null) {
        break missingId;
      }

      id = R.id.start_button;
      TextView startButton = (TextView) rootView.findViewById(id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.upload_speed_text;
      TextView uploadSpeedText = (TextView) rootView.findViewById(id);
      if (uploadSpeedText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ScrollView.
      return new FragmentTestFlowSpeedBinding((ScrollView) rootView, coverageButton,
          dashboardSpeedText, dashboardView, downloadSpeedText, latencyText, nearbyButton,
          networkTypeText, qualityText, speedChart, startButton, uploadSpeedText);
    }
    // getResourceName turns the int id into its package:type/entry name so the message is
    // readable. A missing upload_speed_text, checked last, is reported only when the ten views
    // before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps every public field non-null for code that uses the holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
