/*
 * Binds template_message_item, a LinearLayout root holding two ImageButtons, buttonDelete and
 * buttonEdit, and a TextView, textTemplate. bind finds the three by ID in that order and wraps
 * them with the root, or throws a NullPointerException naming the first one absent. No listeners
 * or text are set here.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

public final class TemplateMessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names are camelCase while the resource entries are snake_case (button_delete,
   * button_edit, text_template), so search layouts by the IDs used in bind.
   */
  @NonNull
  public final ImageButton buttonDelete;

  @NonNull
  public final ImageButton buttonEdit;

  @NonNull
  public final TextView textTemplate;

  private TemplateMessageItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonDelete, @NonNull ImageButton buttonEdit,
      @NonNull TextView textTemplate) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.buttonEdit = buttonEdit;
    this.textTemplate = textTemplate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params without attaching it;
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.template_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateMessageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_delete;
      // The generic lookup casts to ImageButton at this assignment, so a view of another type with
      // this ID throws ClassCastException.
      ImageButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.button_edit;
      ImageButton buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.text_template;
      TextView textTemplate = ViewBindings.findChildViewById(rootView, id);
      if (textTemplate == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new TemplateMessageItemBinding((LinearLayout) rootView, buttonDelete, buttonEdit,
          textTemplate);
    }
    // Example: button_delete found, button_edit absent, so id is R.id.button_edit and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
