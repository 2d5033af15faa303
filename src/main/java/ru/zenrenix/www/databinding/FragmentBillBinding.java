/*
 * Holds typed references to the children of the fragment_bill layout so callers can reach them
 * without repeated lookups. Callers get an instance from one of the inflate methods, which inflate
 * the layout and pass its root to bind. They can also call bind directly on a view tree they
 * already hold. bind looks up every child id in a fixed order and builds the object only if all
 * are found; the first id not found is reported by name in a NullPointerException. The root must
 * be a ConstraintLayout because bind casts it, and the stored references never change afterwards.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;
import ru.zenrenix.www.view.AnimLongClickView;
import ru.zenrenix.www.view.SimpleButton;

/**
 * Each public field is final and set once in the private constructor, so a binding always refers
 * to the single view tree it was built from; a new inflation needs a new binding.
 */
public final class FragmentBillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleButton badTermBtn;

  @NonNull
  public final TextView bankCardAmntText;

  @NonNull
  public final LinearLayout bankcardRow;

  @NonNull
  public final TextView bankcardText;

  @NonNull
  public final TextView billNumberText;

  @NonNull
  public final TextView bonusAmntText;

  @NonNull
  public final LinearLayout bonusRow;

  @NonNull
  public final TextView bonusText;

  /**
   * Looked up under R.id.btn_disp_call, so renaming the field alone does not change which id bind
   * searches for. The same split between field name and id applies to cashLess, needPrintCheck,
   * printCurrentOrder, searchPrinter and the three tv fields.
   */
  @NonNull
  public final SimpleButton btnDispCall;

  @NonNull
  public final TextView cashAmntText;

  @NonNull
  public final SimpleButton cashLess;

  @NonNull
  public final LinearLayout cashRow;

  @NonNull
  public final TextView cashText;

  @NonNull
  public final TextView cashlessAmntText;

  @NonNull
  public final LinearLayout cashlessRow;

  @NonNull
  public final TextView cashlessText;

  @NonNull
  public final SimpleButton closeOrderBtn;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final SimpleButton goodTermBtn;

  @NonNull
  public final LinearLayout linearLayoutButton;

  @NonNull
  public final ConstraintLayout linearLayoutPrice;

  @NonNull
  public final ConstraintLayout linearLayoutText;

  @NonNull
  public final LinearLayout linearLayoutValue;

  @NonNull
  public final AppCompatCheckBox needPrintCheck;

  @NonNull
  public final SimpleButton printCurrentOrder;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SimpleButton searchPrinter;

  @NonNull
  public final LinearLayout topPanel;

  /**
   * Its type is a view class of this app, so the layout element with id topmostView must be that
   * class or a subclass for bind to accept it.
   */
  @NonNull
  public final AnimLongClickView topmostView;

  @NonNull
  public final TextView totalAmntText;

  @NonNull
  public final TextView tvPayStatus;

  @NonNull
  public final TextView tvPayTypeDefined;

  @NonNull
  public final TextView tvTimer;

  /**
   * Private, so instances come only from bind; it stores the references without checks because
   * bind passes it only views it has already found to be non-null.
   */
  private FragmentBillBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleButton badTermBtn,
      @NonNull TextView bankCardAmntText, @NonNull LinearLayout bankcardRow,
      @NonNull TextView bankcardText, @NonNull TextView billNumberText,
      @NonNull TextView bonusAmntText, @NonNull LinearLayout bonusRow, @NonNull TextView bonusText,
      @NonNull SimpleButton btnDispCall, @NonNull TextView cashAmntText,
      @NonNull SimpleButton cashLess, @NonNull LinearLayout cashRow, @NonNull TextView cashText,
      @NonNull TextView cashlessAmntText, @NonNull LinearLayout cashlessRow,
      @NonNull TextView cashlessText, @NonNull SimpleButton closeOrderBtn,
      @NonNull LinearLayout detailsLayout, @NonNull TextView detailsText,
      @NonNull SimpleButton goodTermBtn, @NonNull LinearLayout linearLayoutButton,
      @NonNull ConstraintLayout linearLayoutPrice, @NonNull ConstraintLayout linearLayoutText,
      @NonNull LinearLayout linearLayoutValue, @NonNull AppCompatCheckBox needPrintCheck,
      @NonNull SimpleButton printCurrentOrder, @NonNull ScrollView scrollView,
      @NonNull SimpleButton searchPrinter, @NonNull LinearLayout topPanel,
      @NonNull AnimLongClickView topmostView, @NonNull TextView totalAmntText,
      @NonNull TextView tvPayStatus, @NonNull TextView tvPayTypeDefined, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.badTermBtn = badTermBtn;
    this.bankCardAmntText = bankCardAmntText;
    this.bankcardRow = bankcardRow;
    this.bankcardText = bankcardText;
    this.billNumberText = billNumberText;
    this.bonusAmntText = bonusAmntText;
    this.bonusRow = bonusRow;
    this.bonusText = bonusText;
    this.btnDispCall = btnDispCall;
    this.cashAmntText = cashAmntText;
    this.cashLess = cashLess;
    this.cashRow = cashRow;
    this.cashText = cashText;
    this.cashlessAmntText = cashlessAmntText;
    this.cashlessRow = cashlessRow;
    this.cashlessText = cashlessText;
    this.closeOrderBtn = closeOrderBtn;
    this.detailsLayout = detailsLayout;
    this.detailsText = detailsText;
    this.goodTermBtn = goodTermBtn;
    this.linearLayoutButton = linearLayoutButton;
    this.linearLayoutPrice = linearLayoutPrice;
    this.linearLayoutText = linearLayoutText;
    this.linearLayoutValue = linearLayoutValue;
    this.needPrintCheck = needPrintCheck;
    this.printCurrentOrder = printCurrentOrder;
    this.scrollView = scrollView;
    this.searchPrinter = searchPrinter;
    this.topPanel = topPanel;
    this.topmostView = topmostView;
    this.totalAmntText = totalAmntText;
    this.tvPayStatus = tvPayStatus;
    this.tvPayTypeDefined = tvPayTypeDefined;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind; after inflate this is the root of fragment_bill, whether or
    // not it was added to a parent.
    return rootView;
  }

  @NonNull
  public static FragmentBillBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not turned into LayoutParams until
    // the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent only supplies the root's LayoutParams, and
    // adding is done below so that the inflated root itself, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.fragment_bill, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a lookup fails, it still holds the id that was not
    // found when control leaves the labeled block.
    int id;
    // Lookups run in a fixed order and the first null breaks out of the block, skipping the
    // constructor; later ids are not checked, so only one missing view is reported per call.
    missingId: {
      // For example, if badTermBtn is found but bankCardAmntText is not, the break at that step
      // leaves id equal to R.id.bankCardAmntText and none of the remaining lookups run.
      id = R.id.badTermBtn;
      SimpleButton badTermBtn = ViewBindings.findChildViewById(rootView, id);
      if (badTermBtn == null) {
        break missingId;
      }

      id = R.id.bankCardAmntText;
      TextView bankCardAmntText = ViewBindings.findChildViewById(rootView, id);
      if (bankCardAmntText == null) {
        break missingId;
      }

      id = R.id.bankcardRow;
      LinearLayout bankcardRow = ViewBindings.findChildViewById(rootView, id);
      if (bankcardRow == null) {
        break missingId;
      }

      id = R.id.bankcardText;
      TextView bankcardText = ViewBindings.findChildViewById(rootView, id);
      if (bankcardText == null) {
        break missingId;
      }

      id = R.id.billNumberText;
      TextView billNumberText = ViewBindings.findChildViewById(rootView, id);
      if (billNumberText == null) {
        break missingId;
      }

      id = R.id.bonusAmntText;
      TextView bonusAmntText = ViewBindings.findChildViewById(rootView, id);
      if (bonusAmntText == null) {
        break missingId;
      }

      id = R.id.bonusRow;
      LinearLayout bonusRow = ViewBindings.findChildViewById(rootView, id);
      if (bonusRow == null) {
        break missingId;
      }

      id = R.id.bonusText;
      TextView bonusText = ViewBindings.findChildViewById(rootView, id);
      if (bonusText == null) {
        break missingId;
      }

      id = R.id.btn_disp_call;
      SimpleButton btnDispCall = ViewBindings.findChildViewById(rootView, id);
      if (btnDispCall == null) {
        break missingId;
      }

      id = R.id.cashAmntText;
      TextView cashAmntText = ViewBindings.findChildViewById(rootView, id);
      if (cashAmntText == null) {
        break missingId;
      }

      id = R.id.cash_less;
      SimpleButton cashLess = ViewBindings.findChildViewById(rootView, id);
      if (cashLess == null) {
        break missingId;
      }

      id = R.id.cashRow;
      LinearLayout cashRow = ViewBindings.findChildViewById(rootView, id);
      if (cashRow == null) {
        break missingId;
      }

      id = R.id.cashText;
      TextView cashText = ViewBindings.findChildViewById(rootView, id);
      if (cashText == null) {
        break missingId;
      }

      id = R.id.cashlessAmntText;
      TextView cashlessAmntText = ViewBindings.findChildViewById(rootView, id);
      if (cashlessAmntText == null) {
        break missingId;
      }

      id = R.id.cashlessRow;
      LinearLayout cashlessRow = ViewBindings.findChildViewById(rootView, id);
      if (cashlessRow == null) {
        break missingId;
      }

      id = R.id.cashlessText;
      TextView cashlessText = ViewBindings.findChildViewById(rootView, id);
      if (cashlessText == null) {
        break missingId;
      }

      id = R.id.closeOrderBtn;
      SimpleButton closeOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeOrderBtn == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.detailsText;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.goodTermBtn;
      SimpleButton goodTermBtn = ViewBindings.findChildViewById(rootView, id);
      if (goodTermBtn == null) {
        break missingId;
      }

      id = R.id.linearLayoutButton;
      LinearLayout linearLayoutButton = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutButton == null) {
        break missingId;
      }

      id = R.id.linearLayoutPrice;
      // The generic lookup takes its type from this declaration, so the element with this id must
      // be a ConstraintLayout or a subclass, or the assignment throws ClassCastException instead
      // of breaking out; linearLayoutText below has the same rule.
      ConstraintLayout linearLayoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPrice == null) {
        break missingId;
      }

      id = R.id.linearLayoutText;
      ConstraintLayout linearLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutText == null) {
        break missingId;
      }

      id = R.id.linearLayoutValue;
      LinearLayout linearLayoutValue = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutValue == null) {
        break missingId;
      }

      id = R.id.need_print_check;
      AppCompatCheckBox needPrintCheck = ViewBindings.findChildViewById(rootView, id);
      if (needPrintCheck == null) {
        break missingId;
      }

      id = R.id.print_current_order;
      SimpleButton printCurrentOrder = ViewBindings.findChildViewById(rootView, id);
      if (printCurrentOrder == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.search_printer;
      SimpleButton searchPrinter = ViewBindings.findChildViewById(rootView, id);
      if (searchPrinter == null) {
        break missingId;
      }

      id = R.id.topPanel;
      LinearLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.topmostView;
      AnimLongClickView topmostView = ViewBindings.findChildViewById(rootView, id);
      if (topmostView == null) {
        break missingId;
      }

      id = R.id.totalAmntText;
      TextView totalAmntText = ViewBindings.findChildViewById(rootView, id);
      if (totalAmntText == null) {
        break missingId;
      }

      id = R.id.tv_payStatus;
      TextView tvPayStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPayStatus == null) {
        break missingId;
      }

      id = R.id.tv_payTypeDefined;
      TextView tvPayTypeDefined = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTypeDefined == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-id error below.
      return new FragmentBillBinding((ConstraintLayout) rootView, badTermBtn, bankCardAmntText,
          bankcardRow, bankcardText, billNumberText, bonusAmntText, bonusRow, bonusText, btnDispCall,
          cashAmntText, cashLess, cashRow, cashText, cashlessAmntText, cashlessRow, cashlessText,
          closeOrderBtn, detailsLayout, detailsText, goodTermBtn, linearLayoutButton,
          linearLayoutPrice, linearLayoutText, linearLayoutValue, needPrintCheck, printCurrentOrder,
          scrollView, searchPrinter, topPanel, topmostView, totalAmntText, tvPayStatus,
          tvPayTypeDefined, tvTimer);
    }
    // getResourceName turns the numeric id into a package:type/entry string; with the example
    // above, the message ends in id/bankCardAmntText after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers catching by type must catch
    // that class, not a resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
