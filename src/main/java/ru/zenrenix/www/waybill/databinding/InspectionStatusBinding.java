/*
 * Connects the views of the inspection status layout to typed fields: start and end icons and
 * texts for the name, status and comment. inflate builds R.layout.inspection_status and passes its
 * root, which must be a ConstraintLayout, to bind; bind can also be called on a view that is
 * already in place. Lookups run in the order end icon, start icon, comment, name, status, and the
 * first absent one aborts with a NullPointerException naming its resource.
 */
package ru.zenrenix.www.waybill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.waybill.R;

public final class InspectionStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageEndIcon;

  @NonNull
  public final ImageView imageStartIcon;

  @NonNull
  public final TextView textComment;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textStatus;

  private InspectionStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageEndIcon, @NonNull ImageView imageStartIcon,
      @NonNull TextView textComment, @NonNull TextView textName, @NonNull TextView textStatus) {
    this.rootView = rootView;
    this.imageEndIcon = imageEndIcon;
    this.imageStartIcon = imageStartIcon;
    this.textComment = textComment;
    this.textName = textName;
    this.textStatus = textStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InspectionStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached layout with no parent, so the root's layout params are not created from
    // any container; the caller attaches getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InspectionStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root for bind, and the parent, when
    // given, only supplies layout params; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.inspection_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InspectionStatusBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.image_end_icon;
      ImageView imageEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageEndIcon == null) {
        break missingId;
      }

      id = R.id.image_start_icon;
      ImageView imageStartIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageStartIcon == null) {
        break missingId;
      }

      id = R.id.text_comment;
      TextView textComment = ViewBindings.findChildViewById(rootView, id);
      if (textComment == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      // Built only after all five lookups succeed, so no field of the binding is null.
      return new InspectionStatusBinding((ConstraintLayout) rootView, imageEndIcon, imageStartIcon,
          textComment, textName, textStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
