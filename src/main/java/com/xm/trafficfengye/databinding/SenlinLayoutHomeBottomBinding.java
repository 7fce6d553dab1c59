/*
 * Wraps the subtree that SenlinFragmentHomeBinding finds under R.id.layout_bottom: a
 * ConstraintLayout holding two LinearLayouts, a RecyclerView, three TextViews and a plain View,
 * with one typed field per child. It offers bind but no inflate, so it works on a view that
 * already exists inside a larger hierarchy. bind checks each child ID in field order and throws on
 * the first one it cannot find.
 */
package com.xm.trafficfengye.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.xm.trafficfengye.R;

public final class SenlinLayoutHomeBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llSurplus;

  @NonNull
  public final LinearLayout llUsage;

  @NonNull
  public final RecyclerView rlvAppInfo;

  @NonNull
  public final TextView tvAppListLabel;

  @NonNull
  public final TextView tvSurplus;

  @NonNull
  public final TextView tvUsage;

  @NonNull
  public final View viewExpend;

  private SenlinLayoutHomeBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llSurplus, @NonNull LinearLayout llUsage,
      @NonNull RecyclerView rlvAppInfo, @NonNull TextView tvAppListLabel,
      @NonNull TextView tvSurplus, @NonNull TextView tvUsage, @NonNull View viewExpend) {
    this.rootView = rootView;
    this.llSurplus = llSurplus;
    this.llUsage = llUsage;
    this.rlvAppInfo = rlvAppInfo;
    this.tvAppListLabel = tvAppListLabel;
    this.tvSurplus = tvSurplus;
    this.tvUsage = tvUsage;
    this.viewExpend = viewExpend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects the section's own root. findViewById searches that view and its descendants, and the
   * final cast requires the root to be a ConstraintLayout.
   */
  @NonNull
  public static SenlinLayoutHomeBottomBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so a break reports it. For example, a missing
    // rlv_app_info leaves that ID here after ll_surplus and ll_usage were found.
    int id;
    missingId: {
      id = R.id.ll_surplus;
      LinearLayout llSurplus = (LinearLayout) rootView.findViewById(id);
      if (llSurplus == null) {
        break missingId;
      }

      id = R.id.ll_usage;
      LinearLayout llUsage = (LinearLayout) rootView.findViewById(id);
      if (llUsage == null) {
        break missingId;
      }

      id = R.id.rlv_app_info;
      RecyclerView rlvAppInfo = (RecyclerView) rootView.findViewById(id);
      if (rlvAppInfo == null) {
        break missingId;
      }

      id = R.id.tv_app_list_label;
      TextView tvAppListLabel = (TextView) rootView.findViewById(id);
      if (tvAppListLabel == null) {
        break missingId;
      }

      id = R.id.tv_surplus;
      TextView tvSurplus = (TextView) rootView.findViewById(id);
      if (tvSurplus == null) {
        break missingId;
      }

      id = R.id.tv_usage;
      TextView tvUsage = (TextView) rootView.findViewById(id);
      if (tvUsage == null) {
        break missingId;
      }

      id = R.id.view_expend;
      View viewExpend = rootView.findViewById(id);
      if (viewExpend == null) {
        break missingId;
      }

      return new SenlinLayoutHomeBottomBinding((ConstraintLayout) rootView, llSurplus, llUsage,
          rlvAppInfo, tvAppListLabel, tvSurplus, tvUsage, viewExpend);
    }
    // Only reached through a break; the message carries the resource name of the first missing ID.
    // When called from SenlinFragmentHomeBinding.bind, this exception propagates out through that
    // method to its caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
