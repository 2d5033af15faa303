/*
 * Binds the activity_bank_card_web_view layout: a ConstraintLayout root with a WebView, an
 * AppCompatImageView, a TextView and a plain View, all required. inflate creates the tree detached
 * and calls bind. bind looks each view up by id in turn and, on the first miss, throws a
 * NullPointerException naming that resource; otherwise it builds the binding through the private
 * constructor.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

public final class ActivityBankCardWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds only the WebView reference; nothing here configures it or loads content into it.
   */
  @NonNull
  public final WebView bankCardView;

  @NonNull
  public final AppCompatImageView imageViewBack;

  @NonNull
  public final TextView textTop;

  @NonNull
  public final View viewLine;

  private ActivityBankCardWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView bankCardView, @NonNull AppCompatImageView imageViewBack,
      @NonNull TextView textTop, @NonNull View viewLine) {
    this.rootView = rootView;
    this.bankCardView = bankCardView;
    this.imageViewBack = imageViewBack;
    this.textTop = textTop;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankCardWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankCardWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root, not parent, comes back and reaches bind.
    // Attaching, when asked for, is done next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bank_card_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankCardWebViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If bankCardView and viewLine are both absent, the error names bankCardView, since it is
      // checked first.
      id = R.id.bankCardView;
      WebView bankCardView = ViewBindings.findChildViewById(rootView, id);
      if (bankCardView == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      AppCompatImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.textTop;
      TextView textTop = ViewBindings.findChildViewById(rootView, id);
      if (textTop == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ActivityBankCardWebViewBinding((ConstraintLayout) rootView, bankCardView,
          imageViewBack, textTop, viewLine);
    }
    // Only a break reaches here, so id is the one just looked up and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
