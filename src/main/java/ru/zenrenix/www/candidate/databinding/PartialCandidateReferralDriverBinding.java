/*
 * Binds the six text views of the partial_candidate_referral_driver layout to typed fields: a
 * reward block and a dynamic-priority block, each with a title, a value and a condition. The
 * inflate methods inflate the layout and hand the root to bind. bind looks every child up by ID
 * and builds the binding only when all six are found; otherwise it throws, naming the first
 * missing ID.
 */
package ru.zenrenix.www.candidate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.candidate.R;

public final class PartialCandidateReferralDriverBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView textDynamicPriorityCondition;

  public final TextView textDynamicPriorityTitle;

  public final TextView textDynamicPriorityValue;

  public final TextView textRewardCondition;

  public final TextView textRewardTitle;

  public final TextView textRewardValue;

  private PartialCandidateReferralDriverBinding(LinearLayout rootView,
      TextView textDynamicPriorityCondition, TextView textDynamicPriorityTitle,
      TextView textDynamicPriorityValue, TextView textRewardCondition,
      TextView textRewardTitle, TextView textRewardValue) {
    this.rootView = rootView;
    this.textDynamicPriorityCondition = textDynamicPriorityCondition;
    this.textDynamicPriorityTitle = textDynamicPriorityTitle;
    this.textDynamicPriorityValue = textDynamicPriorityValue;
    this.textRewardCondition = textRewardCondition;
    this.textRewardTitle = textRewardTitle;
    this.textRewardValue = textRewardValue;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root is detached and the caller must add it to a
   * container.
   */
  public static PartialCandidateReferralDriverBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PartialCandidateReferralDriverBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand afterwards, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.partial_candidate_referral_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PartialCandidateReferralDriverBinding bind(View rootView) {
    // id is overwritten before each lookup, so after a break it holds the ID that was not found.
    int id;
    // Any lookup that returns null breaks out of this labeled block, skipping construction and
    // falling through to the exception below.
    missingId: {
      id = R.id.text_dynamic_priority_condition;
      TextView textDynamicPriorityCondition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDynamicPriorityCondition == null) {
        break missingId;
      }

      id = R.id.text_dynamic_priority_title;
      TextView textDynamicPriorityTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDynamicPriorityTitle == null) {
        break missingId;
      }

      id = R.id.text_dynamic_priority_value;
      TextView textDynamicPriorityValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDynamicPriorityValue == null) {
        break missingId;
      }

      id = R.id.text_reward_condition;
      TextView textRewardCondition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textRewardCondition == null) {
        break missingId;
      }

      id = R.id.text_reward_title;
      TextView textRewardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textRewardTitle == null) {
        break missingId;
      }

      id = R.id.text_reward_value;
      TextView textRewardValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textRewardValue == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException.
      return new PartialCandidateReferralDriverBinding((LinearLayout) rootView,
          textDynamicPriorityCondition, textDynamicPriorityTitle, textDynamicPriorityValue,
          textRewardCondition, textRewardTitle, textRewardValue);
    }
    // getResourceName turns the numeric ID into its resource name so the message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
