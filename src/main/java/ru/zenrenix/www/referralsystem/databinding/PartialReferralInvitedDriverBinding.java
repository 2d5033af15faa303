/*
 * Holds typed references to a LinearLayout root and six TextViews, grouped as title, value and
 * condition text for a reward and for a dynamic priority. The screen binding creates it through
 * bind on its included view. inflate can also create it standalone, inflating the layout
 * unattached and adding it to a parent only on request. bind resolves the six ids in order and
 * throws a NullPointerException naming the first one that is absent, so an instance always has
 * every field set.
 */
package ru.zenrenix.www.referralsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.referralsystem.R;

public final class PartialReferralInvitedDriverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textDynamicPriorityCondition;

  @NonNull
  public final TextView textDynamicPriorityTitle;

  @NonNull
  public final TextView textDynamicPriorityValue;

  @NonNull
  public final TextView textRewardCondition;

  @NonNull
  public final TextView textRewardTitle;

  @NonNull
  public final TextView textRewardValue;

  /**
   * Private; instances come only from bind, after all six lookups succeed.
   */
  private PartialReferralInvitedDriverBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textDynamicPriorityCondition, @NonNull TextView textDynamicPriorityTitle,
      @NonNull TextView textDynamicPriorityValue, @NonNull TextView textRewardCondition,
      @NonNull TextView textRewardTitle, @NonNull TextView textRewardValue) {
    this.rootView = rootView;
    this.textDynamicPriorityCondition = textDynamicPriorityCondition;
    this.textDynamicPriorityTitle = textDynamicPriorityTitle;
    this.textDynamicPriorityValue = textDynamicPriorityValue;
    this.textRewardCondition = textRewardCondition;
    this.textRewardTitle = textRewardTitle;
    this.textRewardValue = textRewardValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialReferralInvitedDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialReferralInvitedDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the returned view is the layout root, not parent;
    // attaching, if asked, follows below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.partial_referral_invited_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialReferralInvitedDriverBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup failure breaks out with id holding the absent view's id; only a full pass
    // reaches the return inside.
    missingId: {
      id = R.id.text_dynamic_priority_condition;
      // findChildViewById searches under the given root, so these views must be descendants of the
      // view passed to bind.
      TextView textDynamicPriorityCondition = ViewBindings.findChildViewById(rootView, id);
      if (textDynamicPriorityCondition == null) {
        break missingId;
      }

      id = R.id.text_dynamic_priority_title;
      TextView textDynamicPriorityTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDynamicPriorityTitle == null) {
        break missingId;
      }

      id = R.id.text_dynamic_priority_value;
      TextView textDynamicPriorityValue = ViewBindings.findChildViewById(rootView, id);
      if (textDynamicPriorityValue == null) {
        break missingId;
      }

      id = R.id.text_reward_condition;
      TextView textRewardCondition = ViewBindings.findChildViewById(rootView, id);
      if (textRewardCondition == null) {
        break missingId;
      }

      id = R.id.text_reward_title;
      TextView textRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRewardTitle == null) {
        break missingId;
      }

      id = R.id.text_reward_value;
      TextView textRewardValue = ViewBindings.findChildViewById(rootView, id);
      if (textRewardValue == null) {
        break missingId;
      }

      // rootView is cast, so the included layout's root must be a LinearLayout.
      return new PartialReferralInvitedDriverBinding((LinearLayout) rootView,
          textDynamicPriorityCondition, textDynamicPriorityTitle, textDynamicPriorityValue,
          textRewardCondition, textRewardTitle, textRewardValue);
    }
    // Converts the failing id to its resource name so the exception shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
