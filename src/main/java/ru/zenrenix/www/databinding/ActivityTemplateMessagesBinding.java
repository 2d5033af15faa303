/*
 * Binds the template-messages screen: a toolbar, a progress bar, a RecyclerView and a text view
 * for the empty case. The inflate overloads create the view tree, and bind checks all four
 * children in order before calling the private constructor. The caller gets either a fully
 * populated binding or an exception naming the first missing view.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;
import ru.zenrenix.www.core.presentation.view.CenteredToolbar;

/**
 * Holds one inflated template-messages layout; each instance belongs to the view tree it was bound
 * to.
 */
public final class ActivityTemplateMessagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CenteredToolbar centeredToolbar;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Kept as its own field beside the RecyclerView so callers can show it in place of the list.
   */
  @NonNull
  public final TextView textEmptyTemplates;

  /**
   * Takes views only from bind, which guarantees each argument is non-null.
   */
  private ActivityTemplateMessagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CenteredToolbar centeredToolbar, @NonNull ProgressBar progressbar,
      @NonNull RecyclerView recyclerview, @NonNull TextView textEmptyTemplates) {
    this.rootView = rootView;
    this.centeredToolbar = centeredToolbar;
    this.progressbar = progressbar;
    this.recyclerview = recyclerview;
    this.textEmptyTemplates = textEmptyTemplates;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemplateMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false, so the caller must
    // attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemplateMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. Attaching, when asked, goes through addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_template_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemplateMessagesBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id and reports it.
    int id;
    // Four lookups run in declaration order, and each one runs only if all before it succeeded.
    missingId: {
      id = R.id.centered_toolbar;
      CenteredToolbar centeredToolbar = ViewBindings.findChildViewById(rootView, id);
      if (centeredToolbar == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.text_empty_templates;
      TextView textEmptyTemplates = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyTemplates == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, even though
      // every child was found.
      return new ActivityTemplateMessagesBinding((ConstraintLayout) rootView, centeredToolbar,
          progressbar, recyclerview, textEmptyTemplates);
    }
    // Only the first missing id is reported. For example, if recyclerview and text_empty_templates
    // are both absent, the message names recyclerview only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
