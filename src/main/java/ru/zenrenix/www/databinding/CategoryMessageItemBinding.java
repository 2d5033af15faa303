/*
 * Wraps an inflated inbox row and holds its category image, name, unread count, last message and
 * that message's time, each found once by id. The root is kept as a plain View, so bind accepts a
 * row of any root type without a cast.
 */
package ru.zenrenix.www.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.zenrenix.www.R;

/** The views of an inbox row (layout category_message_item). */
public final class CategoryMessageItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageCategory;

  @NonNull
  public final TextView textCategoryName;

  @NonNull
  public final TextView textNotReadAmount;

  @NonNull
  public final TextView textLastMessage;

  @NonNull
  public final TextView textLastMessageTime;

  private CategoryMessageItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // These ids are camelCase, unlike snake_case ids such as text_attribute_name, so a rename in
    // the layout must match them exactly.
    imageCategory = rootView.findViewById(R.id.imageCategory);
    textCategoryName = rootView.findViewById(R.id.textCategoryName);
    textNotReadAmount = rootView.findViewById(R.id.textNotReadAmount);
    textLastMessage = rootView.findViewById(R.id.textLastMessage);
    textLastMessageTime = rootView.findViewById(R.id.textLastMessageTime);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryMessageItemBinding bind(@NonNull View rootView) {
    return new CategoryMessageItemBinding(rootView);
  }
}
