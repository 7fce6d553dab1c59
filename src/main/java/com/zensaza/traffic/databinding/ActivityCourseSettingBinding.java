/*
 * View binding for the course setting layout. bind looks up ten child views by id in a fixed order
 * and, if all exist, wraps them with the LinearLayout root in one immutable holder. The first
 * missing id ends the lookup with a NullPointerException naming that resource. The two inflate
 * methods inflate the layout and pass its root to bind, so an instance can only come from inflate
 * or from bind on an already inflated tree.
 */
package com.zensaza.traffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zensaza.traffic.R;

/**
 * Holds the views of activity_course_setting: one row a plan value, each with its text.
 */
public final class ActivityCourseSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and non-null once bind returns, so callers need no null checks.
   */
  @NonNull
  public final LinearLayout avgSpeedLayout;

  @NonNull
  public final TextView avgSpeedText;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final LinearLayout dayLayout;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final LinearLayout maxSpeedLayout;

  @NonNull
  public final TextView maxSpeedText;

  @NonNull
  public final LinearLayout minSpeedLayout;

  @NonNull
  public final TextView minSpeedText;

  /**
   * Private, so the only ways in are bind and the inflate methods, which check every view first.
   */
  private ActivityCourseSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout avgSpeedLayout, @NonNull TextView avgSpeedText,
      @NonNull ImageView backButton, @NonNull TextView confirmButton,
      @NonNull LinearLayout dayLayout, @NonNull TextView dayText,
      @NonNull LinearLayout maxSpeedLayout, @NonNull TextView maxSpeedText,
      @NonNull LinearLayout minSpeedLayout, @NonNull TextView minSpeedText) {
    this.rootView = rootView;
    this.avgSpeedLayout = avgSpeedLayout;
    this.avgSpeedText = avgSpeedText;
    this.backButton = backButton;
    this.confirmButton = confirmButton;
    this.dayLayout = dayLayout;
    this.dayText = dayText;
    this.maxSpeedLayout = maxSpeedLayout;
    this.maxSpeedText = maxSpeedText;
    this.minSpeedLayout = minSpeedLayout;
    this.minSpeedText = minSpeedText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater drops the root's XML layout params, since there is no
    // container to build them for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind gets the layout's own root; with attachToParent the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_course_setting, parent, false);
    if (attachToParent) {
      // addView keeps the layout params that inflation already generated from this parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before testing it, so after a break id names the first absent view.
    missingId: {
      // Order only decides which id is reported when several are missing: avg_speed_layout is
      // checked first and min_speed_text last.
      id = R.id.avg_speed_layout;
      LinearLayout avgSpeedLayout = (LinearLayout) rootView.findViewById(id);
      if (avgSpeedLayout == null) {
        break missingId;
      }

      id = R.id.avg_speed_text;
      TextView avgSpeedText = (TextView) rootView.findViewById(id);
      if (avgSpeedText == null) {
        break missingId;
      }

      id = R.id.back_button;
      // A view with this id but another type throws ClassCastException here instead of the
      // NullPointerException below; a null result passes the cast.
      ImageView backButton = (ImageView) rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = (TextView) rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.day_layout;
      LinearLayout dayLayout = (LinearLayout) rootView.findViewById(id);
      if (dayLayout == null) {
        break missingId;
      }

      id = R.id.day_text;
      TextView dayText = (TextView) rootView.findViewById(id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.max_speed_layout;
      LinearLayout maxSpeedLayout = (LinearLayout) rootView.findViewById(id);
      if (maxSpeedLayout == null) {
        break missingId;
      }

      id = R.id.max_speed_text;
      TextView maxSpeedText = (TextView) rootView.findViewById(id);
      if (maxSpeedText == null) {
        break missingId;
      }

      id = R.id.min_speed_layout;
      LinearLayout minSpeedLayout = (LinearLayout) rootView.findViewById(id);
      if (minSpeedLayout == null) {
        break missingId;
      }

      id = R.id.min_speed_text;
      TextView minSpeedText = (TextView) rootView.findViewById(id);
      if (minSpeedText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityCourseSettingBinding((LinearLayout) rootView, avgSpeedLayout, avgSpeedText,
          backButton, confirmButton, dayLayout, dayText, maxSpeedLayout, maxSpeedText,
          minSpeedLayout, minSpeedText);
    }
    // getResourceName gives the full package:type/entry name, so the message points to the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null makes a layout that lacks any of these views fail at bind
    // time, not at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
