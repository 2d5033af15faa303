/*
 * Inflates the chat layout and keeps its toolbar, message list and input panel, the template,
 * location and send buttons, and the text field, each found once by id. The only way in is
 * inflate, which builds the tree without a parent and casts its root to LinearLayout.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.zenrenix.www.R;
import ru.zenrenix.www.core.presentation.view.CenteredToolbar;

/** The views of activity_chat that ChatActivity uses. */
public final class ActivityChatBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CenteredToolbar centeredToolbar;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final LinearLayout messagePanel;

  @NonNull
  public final ImageButton buttonTemplate;

  @NonNull
  public final ImageButton buttonLocation;

  @NonNull
  public final EditText editTextMessage;

  @NonNull
  public final ImageButton buttonSendMessage;

  private ActivityChatBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Each id is searched under this root, so the fields are the views inside this inflated tree.
    centeredToolbar = rootView.findViewById(R.id.centered_toolbar);
    recyclerview = rootView.findViewById(R.id.recyclerview);
    messagePanel = rootView.findViewById(R.id.message_panel);
    buttonTemplate = rootView.findViewById(R.id.button_template);
    buttonLocation = rootView.findViewById(R.id.button_location);
    editTextMessage = rootView.findViewById(R.id.edit_text_message);
    buttonSendMessage = rootView.findViewById(R.id.button_send_message);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root's own layout_ attributes are not turned into layout params by
    // the inflater.
    return new ActivityChatBinding((LinearLayout) inflater.inflate(R.layout.activity_chat, null, false));
  }
}
