/*
 * Wraps the inflated add-category-message layout and exposes its list, name field and add button
 * as fields, each looked up once by id under a LinearLayout root. inflate builds the view tree
 * without a parent and hands it to bind.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.zenrenix.www.R;

/**
 * Holds the views of R.layout.activity_add_category_message.
 */
public final class ActivityAddCategoryMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final EditText editTextDriverName;

  @NonNull
  public final Button buttonAddDialog;

  private ActivityAddCategoryMessageBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Looked up once here, so later code reads the field instead of searching the tree again.
    this.recyclerview = rootView.findViewById(R.id.recyclerview);
    this.editTextDriverName = rootView.findViewById(R.id.edit_text_driver_name);
    this.buttonAddDialog = rootView.findViewById(R.id.button_add_dialog);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCategoryMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_add_category_message, null, false));
  }

  @NonNull
  public static ActivityAddCategoryMessageBinding bind(@NonNull View rootView) {
    // The given root has to be a LinearLayout, or the cast throws ClassCastException.
    return new ActivityAddCategoryMessageBinding((LinearLayout) rootView);
  }
}
