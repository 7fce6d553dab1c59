/*
 * Binds one row of the senlin_recycle_item_app_info layout: an icon, a ProgressBar and two
 * TextViews under a ConstraintLayout root. inflate creates a row and passes it to bind. bind
 * resolves each child by ID and returns an instance only when all four exist; otherwise it throws
 * a NullPointerException naming the first missing ID.
 */
package com.xm.trafficfengye.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.xm.trafficfengye.R;

public final class SenlinRecycleItemAppInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvTraffic;

  private SenlinRecycleItemAppInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAppIcon, @NonNull ProgressBar progressBar,
      @NonNull TextView tvAppName, @NonNull TextView tvTraffic) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.progressBar = progressBar;
    this.tvAppName = tvAppName;
    this.tvTraffic = tvTraffic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Offers only the three-argument form. With attachToParent false, a row can be inflated against
   * a parent for its layout params without being added to it.
   */
  @NonNull
  public static SenlinRecycleItemAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. With attachToParent true, addView runs on parent,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.senlin_recycle_item_app_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SenlinRecycleItemAppInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_app_icon;
      ImageView ivAppIcon = (ImageView) rootView.findViewById(id);
      if (ivAppIcon == null) {
        break missingId;
      }

      // The field is named progressBar but its view ID is R.id.progress, so a missing ProgressBar
      // is reported under progress.
      id = R.id.progress;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = (TextView) rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_traffic;
      TextView tvTraffic = (TextView) rootView.findViewById(id);
      if (tvTraffic == null) {
        break missingId;
      }

      // All four lookups have succeeded by now. The cast of the root to ConstraintLayout comes
      // last, so a wrong root type surfaces as ClassCastException.
      return new SenlinRecycleItemAppInfoBinding((ConstraintLayout) rootView, ivAppIcon,
          progressBar, tvAppName, tvTraffic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
