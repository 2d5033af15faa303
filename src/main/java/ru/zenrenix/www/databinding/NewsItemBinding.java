/*
 * Gives typed access to one news item: an image, the read-state label, body text, time and title,
 * inside a ConstraintLayout root. inflate loads R.layout.news_item, and bind finds the five
 * children by id in order. The first one missing ends binding with a NullPointerException whose
 * message holds that id's resource name. Only a full set of views reaches the constructor.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

/**
 * Fields are final and set once in the private constructor, so a binding stays tied to the item
 * view it was built from.
 */
public final class NewsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageNews;

  @NonNull
  public final TextView textIsRead;

  @NonNull
  public final TextView textNews;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitle;

  private NewsItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageNews,
      @NonNull TextView textIsRead, @NonNull TextView textNews, @NonNull TextView textTime,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageNews = imageNews;
    this.textIsRead = textIsRead;
    this.textNews = textNews;
    this.textTime = textTime;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true with a null parent, addView throws. With a parent and false, the
   * item view is given layout parameters for that parent but is left unattached.
   */
  @NonNull
  public static NewsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The five ids use underscore names such as text_is_read, and the error message reports those
   * resource names rather than the camel-case fields.
   */
  @NonNull
  public static NewsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image_news;
      ImageView imageNews = ViewBindings.findChildViewById(rootView, id);
      if (imageNews == null) {
        break missingId;
      }

      id = R.id.text_is_read;
      TextView textIsRead = ViewBindings.findChildViewById(rootView, id);
      if (textIsRead == null) {
        break missingId;
      }

      id = R.id.text_news;
      TextView textNews = ViewBindings.findChildViewById(rootView, id);
      if (textNews == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // No public field holds the root here; the cast serves only the private root returned by
      // getRoot, and a non-ConstraintLayout root throws ClassCastException.
      return new NewsItemBinding((ConstraintLayout) rootView, imageNews, textIsRead, textNews,
          textTime, textTitle);
    }
    // id is the value set just before the failing lookup. Example: with text_time missing, the
    // three earlier checks pass, text_title is never searched, and the message names text_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
