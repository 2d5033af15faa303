/*
 * Binds the road_event_comment layout, whose root is a Material TextInputLayout holding one
 * TextInputEditText for the comment. inflate() creates the views and passes the root to bind().
 * bind() finds the edit text and returns a binding holding both, or throws when it is absent.
 */
package ru.zenrenix.www.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.zenrenix.www.map.R;

public final class RoadEventCommentBinding implements ViewBinding {
  /**
   * Typed as TextInputLayout, which getRoot() returns without a cast.
   */
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText editTextComment;

  private RoadEventCommentBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText editTextComment) {
    this.rootView = rootView;
    this.editTextComment = editTextComment;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadEventCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadEventCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the TextInputLayout root that bind() casts.
    View root = inflater.inflate(R.layout.road_event_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadEventCommentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Only edit_text_comment is looked up, so it is the only id a failure can report.
    missingId: {
      id = R.id.edit_text_comment;
      TextInputEditText editTextComment = ViewBindings.findChildViewById(rootView, id);
      if (editTextComment == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a TextInputLayout.
      return new RoadEventCommentBinding((TextInputLayout) rootView, editTextComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
