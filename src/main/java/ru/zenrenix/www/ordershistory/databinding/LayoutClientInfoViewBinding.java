/*
 * Gives typed access to the seven views of the client-info layout: an icon, call and chat image
 * buttons, name, rating and type text views, and a rating icon. inflate attaches the layout to a
 * given parent and binds that parent, while bind searches a tree for each child by id. Lookups run
 * in a fixed order and stop at the first miss, so a binding exists only when all seven views were
 * found.
 */
package ru.zenrenix.www.ordershistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.zenrenix.www.ordershistory.R;

@SuppressWarnings({"NullableProblems"})
public final class LayoutClientInfoViewBinding implements ViewBinding {
  // This is the view passed to bind; after inflate it is the parent the layout was added to.
  @NonNull
  private final View rootView;

  // Each view field below is set once by the private constructor. Only bind calls that
  // constructor, after a null check on each view, so none of these fields is null on a returned
  // binding.
  @NonNull
  public final ShapeableImageView historyItemClientIcon;

  @NonNull
  public final ImageButton historyItemDetailCallBtn;

  @NonNull
  public final ImageButton historyItemDetailChatBtn;

  @NonNull
  public final TextView historyItemDetailClientName;

  @NonNull
  public final TextView historyItemDetailClientRating;

  @NonNull
  public final ImageView historyItemDetailClientRatingIcon;

  @NonNull
  public final TextView historyItemDetailClientType;

  private LayoutClientInfoViewBinding(@NonNull View rootView,
      @Nullable ShapeableImageView historyItemClientIcon,
      @Nullable ImageButton historyItemDetailCallBtn,
      @Nullable ImageButton historyItemDetailChatBtn,
      @Nullable TextView historyItemDetailClientName,
      @Nullable TextView historyItemDetailClientRating,
      @Nullable ImageView historyItemDetailClientRatingIcon,
      @Nullable TextView historyItemDetailClientType) {
    this.rootView = rootView;
    this.historyItemClientIcon = historyItemClientIcon;
    this.historyItemDetailCallBtn = historyItemDetailCallBtn;
    this.historyItemDetailChatBtn = historyItemDetailChatBtn;
    this.historyItemDetailClientName = historyItemDetailClientName;
    this.historyItemDetailClientRating = historyItemDetailClientRating;
    this.historyItemDetailClientRatingIcon = historyItemDetailClientRatingIcon;
    this.historyItemDetailClientType = historyItemDetailClientType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClientInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // LayoutInflater.inflate with a non-null root attaches the new views to that root, which is
    // why bind can then find them under parent.
    inflater.inflate(R.layout.layout_client_info_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutClientInfoViewBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      // The lookup searches the descendants of rootView, not rootView itself, so a root whose own
      // id matches is not found here.
      id = R.id.history_item_client_icon;
      ShapeableImageView historyItemClientIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyItemClientIcon == null) {
        break missingId;
      }

      id = R.id.history_item_detail_call_btn;
      ImageButton historyItemDetailCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (historyItemDetailCallBtn == null) {
        break missingId;
      }

      id = R.id.history_item_detail_chat_btn;
      ImageButton historyItemDetailChatBtn = ViewBindings.findChildViewById(rootView, id);
      if (historyItemDetailChatBtn == null) {
        break missingId;
      }

      id = R.id.history_item_detail_client_name;
      TextView historyItemDetailClientName = ViewBindings.findChildViewById(rootView, id);
      if (historyItemDetailClientName == null) {
        break missingId;
      }

      id = R.id.history_item_detail_client_rating;
      TextView historyItemDetailClientRating = ViewBindings.findChildViewById(rootView, id);
      if (historyItemDetailClientRating == null) {
        break missingId;
      }

      id = R.id.history_item_detail_client_rating_icon;
      ImageView historyItemDetailClientRatingIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyItemDetailClientRatingIcon == null) {
        break missingId;
      }

      id = R.id.history_item_detail_client_type;
      TextView historyItemDetailClientType = ViewBindings.findChildViewById(rootView, id);
      if (historyItemDetailClientType == null) {
        break missingId;
      }

      // Arguments are positional and must follow the constructor's parameter order. The two
      // ImageButtons share a type, so swapping them would still compile.
      return new LayoutClientInfoViewBinding(rootView, historyItemClientIcon,
          historyItemDetailCallBtn, historyItemDetailChatBtn, historyItemDetailClientName,
          historyItemDetailClientRating, historyItemDetailClientRatingIcon,
          historyItemDetailClientType);
    }
    // Example: if the call and chat buttons are both absent, the block breaks at
    // history_item_detail_call_btn, so the message names only that id, in the form
    // package:id/history_item_detail_call_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
