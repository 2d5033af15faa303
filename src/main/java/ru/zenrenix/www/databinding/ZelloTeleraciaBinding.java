/*
 * Wraps the zello_teleracia layout so callers get its fourteen child views as typed, final fields
 * instead of looking each one up by ID. Both inflate methods build the view tree and pass its root
 * to bind. bind searches that tree for every required ID in a fixed order and builds the binding
 * only if all of them are found; otherwise it throws. getRoot hands back the top LinearLayout,
 * which the caller attaches to a parent or sets as its content.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;
import ru.zenrenix.www.view.ImgButton;
import ru.zenrenix.www.view.SquareButton;

public final class ZelloTeleraciaBinding implements ViewBinding {
  /**
   * Top of the inflated layout, reachable only through getRoot. bind casts its argument to
   * LinearLayout, so the layout's outermost element must be a LinearLayout or binding fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImgButton alarmBtn;

  @NonNull
  public final TextView appState;

  @NonNull
  public final TableLayout bottomPanel;

  @NonNull
  public final ImgButton changeContact;

  @NonNull
  public final ImageView contactImage;

  @NonNull
  public final LinearLayout contactInfo;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView contactStatus;

  @NonNull
  public final ImageView messageImage;

  @NonNull
  public final LinearLayout messageInfo;

  @NonNull
  public final TextView messageName;

  @NonNull
  public final TextView messageStatus;

  @NonNull
  public final SquareButton talk;

  @NonNull
  public final RelativeLayout talkScreen;

  private ZelloTeleraciaBinding(@NonNull LinearLayout rootView, @NonNull ImgButton alarmBtn,
      @NonNull TextView appState, @NonNull TableLayout bottomPanel,
      @NonNull ImgButton changeContact, @NonNull ImageView contactImage,
      @NonNull LinearLayout contactInfo, @NonNull TextView contactName,
      @NonNull TextView contactStatus, @NonNull ImageView messageImage,
      @NonNull LinearLayout messageInfo, @NonNull TextView messageName,
      @NonNull TextView messageStatus, @NonNull SquareButton talk,
      @NonNull RelativeLayout talkScreen) {
    this.rootView = rootView;
    this.alarmBtn = alarmBtn;
    this.appState = appState;
    this.bottomPanel = bottomPanel;
    this.changeContact = changeContact;
    this.contactImage = contactImage;
    this.contactInfo = contactInfo;
    this.contactName = contactName;
    this.contactStatus = contactStatus;
    this.messageImage = messageImage;
    this.messageInfo = messageInfo;
    this.messageName = messageName;
    this.messageStatus = messageStatus;
    this.talk = talk;
    this.talkScreen = talkScreen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZelloTeleraciaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout parameters from, so the
    // root's layout_width/height attributes are not turned into LayoutParams until the caller adds
    // the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZelloTeleraciaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false, even when the caller asked to attach. With true,
    // inflate would return the parent instead of the layout root, and bind would then search and
    // cast the wrong view.
    View root = inflater.inflate(R.layout.zello_teleracia, parent, false);
    // A true attachToParent with a null parent fails here with NullPointerException, so callers
    // that pass true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZelloTeleraciaBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup currently being tried, so after a failed lookup it still names
    // the view that was missing.
    int id;
    // Any failed lookup breaks out of this labelled block, which skips the constructor call and
    // falls through to the exception below.
    missingId: {
      id = R.id.alarmBtn;
      // findChildViewById searches the views beneath rootView for the ID and returns the match
      // typed as the variable's class; a view with the right ID but another class would fail with
      // ClassCastException.
      ImgButton alarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (alarmBtn == null) {
        break missingId;
      }

      id = R.id.app_state;
      TextView appState = ViewBindings.findChildViewById(rootView, id);
      if (appState == null) {
        break missingId;
      }

      id = R.id.bottomPanel;
      TableLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.change_contact;
      ImgButton changeContact = ViewBindings.findChildViewById(rootView, id);
      if (changeContact == null) {
        break missingId;
      }

      id = R.id.contact_image;
      ImageView contactImage = ViewBindings.findChildViewById(rootView, id);
      if (contactImage == null) {
        break missingId;
      }

      id = R.id.contact_info;
      LinearLayout contactInfo = ViewBindings.findChildViewById(rootView, id);
      if (contactInfo == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contact_status;
      TextView contactStatus = ViewBindings.findChildViewById(rootView, id);
      if (contactStatus == null) {
        break missingId;
      }

      id = R.id.message_image;
      ImageView messageImage = ViewBindings.findChildViewById(rootView, id);
      if (messageImage == null) {
        break missingId;
      }

      id = R.id.message_info;
      LinearLayout messageInfo = ViewBindings.findChildViewById(rootView, id);
      if (messageInfo == null) {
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

      id = R.id.talk;
      SquareButton talk = ViewBindings.findChildViewById(rootView, id);
      if (talk == null) {
        break missingId;
      }

      id = R.id.talk_screen;
      RelativeLayout talkScreen = ViewBindings.findChildViewById(rootView, id);
      if (talkScreen == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root itself is the cast argument
      // rather than a looked-up child.
      return new ZelloTeleraciaBinding((LinearLayout) rootView, alarmBtn, appState, bottomPanel,
          changeContact, contactImage, contactInfo, contactName, contactStatus, messageImage,
          messageInfo, messageName, messageStatus, talk, talkScreen);
    }
    // getResourceName turns the numeric ID back into its readable name, so the error says which
    // view is absent rather than printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The text carries the full resource name, in the form "ru.zenrenix.www:id/talk".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
