/*
 * Inflates the fcm message layout and holds its toolbar, its title, message and date texts, and
 * its start-app button, each found once by id under a LinearLayout root.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.zenrenix.www.R;
import ru.zenrenix.www.core.presentation.view.CenteredToolbar;

/**
 * Holds the views of R.layout.activity_fcm_message.
 */
public final class ActivityFcmMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CenteredToolbar centeredToolbar;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final Button buttonStartApp;

  private ActivityFcmMessageBinding(@NonNull LinearLayout rootView) {
    // getRoot returns this same root, the top of the inflated tree.
    this.rootView = rootView;
    // All five lookups run once, at construction, and the final fields never change afterwards.
    this.centeredToolbar = rootView.findViewById(R.id.centered_toolbar);
    this.textTitle = rootView.findViewById(R.id.text_title);
    this.textMessage = rootView.findViewById(R.id.text_message);
    this.textDate = rootView.findViewById(R.id.text_date);
    this.buttonStartApp = rootView.findViewById(R.id.button_start_app);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFcmMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent; the cast throws ClassCastException if the layout's root is not a
    // LinearLayout.
    return new ActivityFcmMessageBinding((LinearLayout) inflater.inflate(R.layout.activity_fcm_message, null, false));
  }
}
