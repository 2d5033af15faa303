/*
 * Gives typed access to one photo list item: the card root, an edit icon, a send progress bar and
 * two text labels. inflate loads R.layout.new_photo_list_item, and bind checks the four child ids
 * in order. It throws a NullPointerException naming the first missing one. The root CardView is
 * exposed both by getRoot and as cardViewPhoto.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

public final class NewPhotoListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as the root, set by a cast rather than by a lookup, so it is never reported as
   * missing.
   */
  @NonNull
  public final CardView cardViewPhoto;

  @NonNull
  public final AppCompatImageView imagePhotoEdit;

  @NonNull
  public final ProgressBar progressBarSend;

  @NonNull
  public final TextView textPhotoStatus;

  @NonNull
  public final TextView textPhotoView;

  private NewPhotoListItemBinding(@NonNull CardView rootView, @NonNull CardView cardViewPhoto,
      @NonNull AppCompatImageView imagePhotoEdit, @NonNull ProgressBar progressBarSend,
      @NonNull TextView textPhotoStatus, @NonNull TextView textPhotoView) {
    this.rootView = rootView;
    this.cardViewPhoto = cardViewPhoto;
    this.imagePhotoEdit = imagePhotoEdit;
    this.progressBarSend = progressBarSend;
    this.textPhotoStatus = textPhotoStatus;
    this.textPhotoView = textPhotoView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewPhotoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent and attachToParent false, the card gets layout parameters from that parent but
   * is not added to it. With attachToParent true, parent must be non-null for addView.
   */
  @NonNull
  public static NewPhotoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_photo_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewPhotoListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The root cast comes first, before any id is set. A non-CardView root fails here with
      // ClassCastException. Every break comes after an assignment to id, so id is always set when
      // the error path reads it.
      CardView cardViewPhoto = (CardView) rootView;

      id = R.id.imagePhotoEdit;
      AppCompatImageView imagePhotoEdit = ViewBindings.findChildViewById(rootView, id);
      if (imagePhotoEdit == null) {
        break missingId;
      }

      id = R.id.progressBarSend;
      ProgressBar progressBarSend = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSend == null) {
        break missingId;
      }

      id = R.id.textPhotoStatus;
      TextView textPhotoStatus = ViewBindings.findChildViewById(rootView, id);
      if (textPhotoStatus == null) {
        break missingId;
      }

      id = R.id.textPhotoView;
      TextView textPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (textPhotoView == null) {
        break missingId;
      }

      // Reached only when all four children were found; the root is cast again for the private
      // field.
      return new NewPhotoListItemBinding((CardView) rootView, cardViewPhoto, imagePhotoEdit,
          progressBarSend, textPhotoStatus, textPhotoView);
    }
    // Example: if imagePhotoEdit was found but progressBarSend is absent, id is
    // R.id.progressBarSend and that name is reported, while the two text views go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
