/*
 * Connects the views of one inspection history list item to typed fields: a comment divider, an
 * included status block, and texts for the comment, date, number, owner and type. inflate builds
 * R.layout.inspection_history_item and passes its root, which must be a CardView, to bind. bind
 * looks up each child by id in a fixed order, stops at the first that is absent and reports its
 * resource name; the included status block is found as a plain View and wrapped in its own
 * PartialStatusBinding.
 */
package ru.zenrenix.www.waybill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import ru.zenrenix.www.waybill.R;

public final class InspectionHistoryItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialDivider dividerComment;

  /**
   * Holds a nested binding rather than a view, so the included status views are reached through
   * this object.
   */
  @NonNull
  public final PartialStatusBinding inspectionStatus;

  @NonNull
  public final TextView textComment;

  @NonNull
  public final TextView textInspectionDate;

  @NonNull
  public final TextView textInspectionNumber;

  @NonNull
  public final TextView textInspectionOwner;

  @NonNull
  public final TextView textInspectionType;

  private InspectionHistoryItemBinding(@NonNull CardView rootView,
      @NonNull MaterialDivider dividerComment, @NonNull PartialStatusBinding inspectionStatus,
      @NonNull TextView textComment, @NonNull TextView textInspectionDate,
      @NonNull TextView textInspectionNumber, @NonNull TextView textInspectionOwner,
      @NonNull TextView textInspectionType) {
    this.rootView = rootView;
    this.dividerComment = dividerComment;
    this.inspectionStatus = inspectionStatus;
    this.textComment = textComment;
    this.textInspectionDate = textInspectionDate;
    this.textInspectionNumber = textInspectionNumber;
    this.textInspectionOwner = textInspectionOwner;
    this.textInspectionType = textInspectionType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InspectionHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InspectionHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is a separate step so the returned binding
    // wraps the item root, not the parent.
    View root = inflater.inflate(R.layout.inspection_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InspectionHistoryItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.divider_comment;
      MaterialDivider dividerComment = ViewBindings.findChildViewById(rootView, id);
      if (dividerComment == null) {
        break missingId;
      }

      id = R.id.inspection_status;
      // The included layout is fetched as a plain View; only its presence is checked here, and its
      // inner views are left to the nested binding.
      View inspectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (inspectionStatus == null) {
        break missingId;
      }
      // Anything PartialStatusBinding.bind throws leaves this method at once, bypassing the
      // missing-id message below.
      PartialStatusBinding binding_inspectionStatus = PartialStatusBinding.bind(inspectionStatus);

      id = R.id.text_comment;
      TextView textComment = ViewBindings.findChildViewById(rootView, id);
      if (textComment == null) {
        break missingId;
      }

      id = R.id.text_inspection_date;
      TextView textInspectionDate = ViewBindings.findChildViewById(rootView, id);
      if (textInspectionDate == null) {
        break missingId;
      }

      id = R.id.text_inspection_number;
      TextView textInspectionNumber = ViewBindings.findChildViewById(rootView, id);
      if (textInspectionNumber == null) {
        break missingId;
      }

      id = R.id.text_inspection_owner;
      TextView textInspectionOwner = ViewBindings.findChildViewById(rootView, id);
      if (textInspectionOwner == null) {
        break missingId;
      }

      id = R.id.text_inspection_type;
      TextView textInspectionType = ViewBindings.findChildViewById(rootView, id);
      if (textInspectionType == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a CardView.
      return new InspectionHistoryItemBinding((CardView) rootView, dividerComment,
          binding_inspectionStatus, textComment, textInspectionDate, textInspectionNumber,
          textInspectionOwner, textInspectionType);
    }
    // Reached only through a break, so id is the first absent child; for example a missing
    // text_comment yields a message naming that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
