/*
 * Holds typed references to the views of the senlin_dialog_traffic_limit layout: an EditText,
 * three TextViews and a plain View under a ConstraintLayout root. inflate creates that root and
 * passes it to bind, or a caller can hand an existing root to bind directly. bind looks up each
 * child by ID in field order and builds an instance only after every lookup succeeds, so no public
 * field is null on a returned binding. The first ID it cannot find stops the lookups and is
 * reported by name in a NullPointerException.
 */
package com.xm.trafficfengye.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.xm.trafficfengye.R;

public final class SenlinDialogTrafficLimitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editDayLimit;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvGb2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  private SenlinDialogTrafficLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editDayLimit, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvGb2, @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.editDayLimit = editDayLimit;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvGb2 = tvGb2;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SenlinDialogTrafficLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SenlinDialogTrafficLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the inflater uses parent only for layout params. Attaching
    // happens below, and only when asked. With attachToParent true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.senlin_dialog_traffic_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SenlinDialogTrafficLimitBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // was not found. For example, if tv_cancel is absent, the message ends with the resource name
    // of R.id.tv_cancel.
    int id;
    missingId: {
      id = R.id.edit_day_limit;
      EditText editDayLimit = (EditText) rootView.findViewById(id);
      if (editDayLimit == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_gb2;
      TextView tvGb2 = (TextView) rootView.findViewById(id);
      if (tvGb2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups succeed. A root that is not a
      // ConstraintLayout then fails with ClassCastException rather than the missing-ID exception.
      return new SenlinDialogTrafficLimitBinding((ConstraintLayout) rootView, editDayLimit,
          tvCancel, tvConfirm, tvGb2, tvTitle, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
