/*
 * Binds a layout whose root is a LinearLayout holding messageImage, messageName and messageStatus.
 * It exposes that root twice, through getRoot() and through toastLayoutRoot. The inflate methods
 * inflate the layout and pass the root to bind. bind looks up the three children in order and
 * throws a NullPointerException naming the first one absent, then obtains the root by cast.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

public final class ZelloMessageInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView messageImage;

  @NonNull
  public final TextView messageName;

  @NonNull
  public final TextView messageStatus;

  /**
   * Same object as rootView, so changes made through either reference affect one view.
   */
  @NonNull
  public final LinearLayout toastLayoutRoot;

  private ZelloMessageInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView messageImage,
      @NonNull TextView messageName, @NonNull TextView messageStatus,
      @NonNull LinearLayout toastLayoutRoot) {
    this.rootView = rootView;
    this.messageImage = messageImage;
    this.messageName = messageName;
    this.messageStatus = messageStatus;
    this.toastLayoutRoot = toastLayoutRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZelloMessageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZelloMessageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent true adds it to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.zello_message_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZelloMessageInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Resource entries use snake_case (message_image, message_name, message_status) while the
      // fields are camelCase.
      id = R.id.message_image;
      ImageView messageImage = ViewBindings.findChildViewById(rootView, id);
      if (messageImage == null) {
        break missingId;
      }

      id = R.id.message_name;
      TextView messageName = ViewBindings.findChildViewById(rootView, id);
      if (messageName == null) {
        break missingId;
      }

      id = R.id.message_status;
      TextView messageStatus = ViewBindings.findChildViewById(rootView, id);
      if (messageStatus == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which searches only children, so it is
      // taken by cast. This happens after the three lookups, so a wrong root type is reported by
      // ClassCastException only once all three children were found.
      LinearLayout toastLayoutRoot = (LinearLayout) rootView;

      return new ZelloMessageInfoBinding((LinearLayout) rootView, messageImage, messageName,
          messageStatus, toastLayoutRoot);
    }
    // Example: message_image and message_name found, message_status absent, so id equals
    // R.id.message_status and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
