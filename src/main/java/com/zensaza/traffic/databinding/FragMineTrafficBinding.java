/*
 * View binding for the mine tab layout. bind finds the agreement, feedback, route and setting text
 * views by id, in that order, and wraps them with the LinearLayout root. The first absent view
 * stops the search and throws a NullPointerException carrying its resource name. Both inflate
 * methods inflate frag_mine_traffic without attaching and then hand the root to bind.
 */
package com.zensaza.traffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zensaza.traffic.R;

/**
 * Holds the four entries of frag_mine_traffic, the mine tab.
 */
public final class FragMineTrafficBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreementView;

  @NonNull
  public final TextView feedbackView;

  @NonNull
  public final TextView routeView;

  @NonNull
  public final TextView settingView;

  /**
   * Private: instances come only from bind, after every view has been found, so no field is null.
   */
  private FragMineTrafficBinding(@NonNull LinearLayout rootView, @NonNull TextView agreementView,
      @NonNull TextView feedbackView, @NonNull TextView routeView, @NonNull TextView settingView) {
    this.rootView = rootView;
    this.agreementView = agreementView;
    this.feedbackView = feedbackView;
    this.routeView = routeView;
    this.settingView = settingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMineTrafficBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root keeps no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMineTrafficBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind gets the layout's own root; with attachToParent the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.frag_mine_traffic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMineTrafficBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before testing it, so after a break id names the first absent view.
    missingId: {
      id = R.id.agreement_view;
      // A view with this id that is not a TextView throws ClassCastException here, before the null
      // check.
      TextView agreementView = (TextView) rootView.findViewById(id);
      if (agreementView == null) {
        break missingId;
      }

      id = R.id.feedback_view;
      TextView feedbackView = (TextView) rootView.findViewById(id);
      if (feedbackView == null) {
        break missingId;
      }

      id = R.id.route_view;
      TextView routeView = (TextView) rootView.findViewById(id);
      if (routeView == null) {
        break missingId;
      }

      id = R.id.setting_view;
      TextView settingView = (TextView) rootView.findViewById(id);
      if (settingView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragMineTrafficBinding((LinearLayout) rootView, agreementView, feedbackView,
          routeView, settingView);
    }
    // id still holds the last value tried, the one that was null. If route_view is missing,
    // agreement and feedback have passed and the message names route_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
