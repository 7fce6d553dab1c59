/*
 * View binding for the new red packet dialog layout. inflate builds the views from the layout, and
 * bind looks up each child by ID and creates the object. Both inflate paths end in bind, which
 * returns only when all ten child views are found and otherwise throws, naming the first missing
 * ID. getRoot returns the FrameLayout root for the caller to place, for example as dialog content.
 */
package com.quavafen.stepaward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.module.dialog.newUser.redpacket.LightEffectView;
import com.xm.ark.support.views.ticker.TickerView;

/**
 * Holds the views of dialog_new_red_packet, each looked up once in bind so callers reach
 * them as fields. Every field is non-null once the object exists.
 */
public final class DialogNewRedPacketBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which satisfies ViewBinding with the narrower
   * FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRedPacket;

  @NonNull
  public final LinearLayout layoutStep;

  @NonNull
  public final LightEffectView lightEffect;

  @NonNull
  public final TickerView tvAmount;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private DialogNewRedPacketBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull FrameLayout flAdContainer,
      @NonNull ImageView ivClose, @NonNull ImageView ivRedPacket, @NonNull LinearLayout layoutStep,
      @NonNull LightEffectView lightEffect, @NonNull TickerView tvAmount,
      @NonNull TextView tvCountdown, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.flAdContainer = flAdContainer;
    this.ivClose = ivClose;
    this.ivRedPacket = ivRedPacket;
    this.layoutStep = layoutStep;
    this.lightEffect = lightEffect;
    this.tvAmount = tvAmount;
    this.tvCountdown = tvCountdown;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no generated layout params. Whoever adds it to a parent
    // later has to supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout's own root, which bind expects.
    // Inflating with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_new_red_packet, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after addView, so if bind throws, the view is already attached to the parent.
    return bind(root);
  }

  @NonNull
  public static DialogNewRedPacketBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before testing it, so after a break id names the first view that is
    // absent.
    missingId: {
      id = R.id.content_layout;
      // Each cast throws ClassCastException if the layout holds another view type under this ID.
      // findViewById searches the whole subtree, including the root itself.
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when two views are missing the error names the one
      // checked first.
      id = R.id.fl_ad_container;
      FrameLayout flAdContainer = (FrameLayout) rootView.findViewById(id);
      if (flAdContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_red_packet;
      ImageView ivRedPacket = (ImageView) rootView.findViewById(id);
      if (ivRedPacket == null) {
        break missingId;
      }

      id = R.id.layout_step;
      LinearLayout layoutStep = (LinearLayout) rootView.findViewById(id);
      if (layoutStep == null) {
        break missingId;
      }

      id = R.id.light_effect;
      LightEffectView lightEffect = (LightEffectView) rootView.findViewById(id);
      if (lightEffect == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TickerView tvAmount = (TickerView) rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = (TextView) rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = (TextView) rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new DialogNewRedPacketBinding((FrameLayout) rootView, contentLayout, flAdContainer,
          ivClose, ivRedPacket, layoutStep, lightEffect, tvAmount, tvCountdown, tvSubtitle,
          tvTitle);
    }
    // getResourceName returns the full package:type/entry form. For example, a missing last view
    // is reported with an entry ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
