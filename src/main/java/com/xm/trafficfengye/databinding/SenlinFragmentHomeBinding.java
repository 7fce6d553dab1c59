/*
 * Gives typed access to the views of the senlin_fragment_home layout, whose root is a
 * MotionLayout, including a nested binding for the bottom section. inflate creates the root and
 * hands it to bind. bind looks up the children by ID in field order and passes the layout_bottom
 * subtree to SenlinLayoutHomeBottomBinding.bind. It builds the instance only when every lookup
 * succeeds. A missing view ends the lookups with a NullPointerException naming its ID, so the
 * public fields are never null on a returned instance.
 */
package com.xm.trafficfengye.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.quavafen.stepaward.base.view.FakeStatusBar;
import com.xm.trafficfengye.R;
import com.xm.trafficfengye.view.TrafficLeafView;

public final class SenlinFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final FakeStatusBar fakeStatusBar;

  @NonNull
  public final Guideline guideLineTree;

  @NonNull
  public final ImageView ivBole;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final SenlinLayoutHomeBottomBinding layoutBottom;

  @NonNull
  public final LinearLayout llInfo;

  /**
   * Refers to the same object as rootView and getRoot, because bind takes it from the root itself
   * rather than from a child lookup.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final TrafficLeafView trafficLeaf;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvTreeSurplus;

  @NonNull
  public final View viewGreenBg;

  @NonNull
  public final View viewShadow;

  private SenlinFragmentHomeBinding(@NonNull MotionLayout rootView,
      @NonNull FakeStatusBar fakeStatusBar, @NonNull Guideline guideLineTree,
      @NonNull ImageView ivBole, @NonNull ImageView ivSetting,
      @NonNull SenlinLayoutHomeBottomBinding layoutBottom, @NonNull LinearLayout llInfo,
      @NonNull MotionLayout motionLayout, @NonNull TrafficLeafView trafficLeaf,
      @NonNull TextView tvAppName, @NonNull TextView tvLimit, @NonNull TextView tvTreeSurplus,
      @NonNull View viewGreenBg, @NonNull View viewShadow) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.guideLineTree = guideLineTree;
    this.ivBole = ivBole;
    this.ivSetting = ivSetting;
    this.layoutBottom = layoutBottom;
    this.llInfo = llInfo;
    this.motionLayout = motionLayout;
    this.trafficLeaf = trafficLeaf;
    this.tvAppName = tvAppName;
    this.tvLimit = tvLimit;
    this.tvTreeSurplus = tvTreeSurplus;
    this.viewGreenBg = viewGreenBg;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SenlinFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SenlinFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent only supplies layout params. The manual addView below
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.senlin_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SenlinFragmentHomeBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up, so the code after the labeled block can report the
    // first one that was missing.
    int id;
    missingId: {
      id = R.id.fake_status_bar;
      FakeStatusBar fakeStatusBar = (FakeStatusBar) rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.guide_line_tree;
      Guideline guideLineTree = (Guideline) rootView.findViewById(id);
      if (guideLineTree == null) {
        break missingId;
      }

      id = R.id.iv_bole;
      ImageView ivBole = (ImageView) rootView.findViewById(id);
      if (ivBole == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = (ImageView) rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      View layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }
      // The nested bind runs its own lookups inside layoutBottom and throws its own exception
      // naming a missing ID from that subtree. By this point layoutBottom has been found, so such
      // a failure never names R.id.layout_bottom.
      SenlinLayoutHomeBottomBinding binding_layoutBottom = SenlinLayoutHomeBottomBinding.bind(layoutBottom);

      id = R.id.ll_info;
      LinearLayout llInfo = (LinearLayout) rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      // No lookup and no id update happen here, because the root itself is this field. If the
      // layout root is not a MotionLayout, this cast fails with ClassCastException, not the
      // missing-ID exception, and only after the first six lookups have passed.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.traffic_leaf;
      TrafficLeafView trafficLeaf = (TrafficLeafView) rootView.findViewById(id);
      if (trafficLeaf == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = (TextView) rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      TextView tvLimit = (TextView) rootView.findViewById(id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tv_tree_surplus;
      TextView tvTreeSurplus = (TextView) rootView.findViewById(id);
      if (tvTreeSurplus == null) {
        break missingId;
      }

      id = R.id.view_green_bg;
      View viewGreenBg = rootView.findViewById(id);
      if (viewGreenBg == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      View viewShadow = rootView.findViewById(id);
      if (viewShadow == null) {
        break missingId;
      }

      return new SenlinFragmentHomeBinding((MotionLayout) rootView, fakeStatusBar, guideLineTree,
          ivBole, ivSetting, binding_layoutBottom, llInfo, motionLayout, trafficLeaf, tvAppName,
          tvLimit, tvTreeSurplus, viewGreenBg, viewShadow);
    }
    // Reached only via a break. getResourceName turns the numeric id into a readable name of the
    // form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
