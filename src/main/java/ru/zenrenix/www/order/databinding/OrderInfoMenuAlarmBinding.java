/*
 * Wraps the order info menu alarm layout, whose root is a single LongClickTextView. That root is
 * exposed both through getRoot() and as the textView field, and both refer to one object. The
 * inflate overloads inflate the layout and then call bind, which validates and casts the view.
 */
package ru.zenrenix.www.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.zenrenix.www.core.presentation.view.LongClickTextView;
import ru.zenrenix.www.order.R;

public final class OrderInfoMenuAlarmBinding implements ViewBinding {
  @NonNull
  private final LongClickTextView rootView;

  @NonNull
  public final LongClickTextView textView;

  private OrderInfoMenuAlarmBinding(@NonNull LongClickTextView rootView,
      @NonNull LongClickTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LongClickTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderInfoMenuAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderInfoMenuAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached. If attachToParent is true it is then added to parent, so
    // a null parent there throws NullPointerException.
    View root = inflater.inflate(R.layout.order_info_menu_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderInfoMenuAlarmBinding bind(@NonNull View rootView) {
    // Guards null at runtime because @NonNull is only an annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view must be a LongClickTextView, or the cast throws ClassCastException. The same
    // reference is stored twice in the binding.
    LongClickTextView textView = (LongClickTextView) rootView;

    return new OrderInfoMenuAlarmBinding((LongClickTextView) rootView, textView);
  }
}
