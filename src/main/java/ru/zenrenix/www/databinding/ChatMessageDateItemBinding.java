/*
 * Binds chat_message_date_item, whose root element is itself the single TextView. No child lookup
 * happens, and inflate simply feeds the inflated view to bind.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import ru.zenrenix.www.R;

public final class ChatMessageDateItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textDate;

  private ChatMessageDateItemBinding(@NonNull TextView rootView, @NonNull TextView textDate) {
    this.rootView = rootView;
    this.textDate = textDate;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_message_date_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageDateItemBinding bind(@NonNull View rootView) {
    // This takes the place of the id search. With no children to find, the only check is that
    // rootView is non-null; a null root fails with the message rootView.
    Objects.requireNonNull(rootView, "rootView");

    // textDate and rootView end up as the same object. A root that is not a TextView throws
    // ClassCastException here.
    TextView textDate = (TextView) rootView;

    return new ChatMessageDateItemBinding((TextView) rootView, textDate);
  }
}
