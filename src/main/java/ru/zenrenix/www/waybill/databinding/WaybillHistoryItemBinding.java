/*
 * Binds the waybill_history_item card: a CardView root holding a car divider, three TextViews for
 * car, driver and number, and five included sub-layouts. bind resolves the plain views by id, then
 * finds each include's root view and hands it to that sub-layout's own bind, so the item exposes
 * nested bindings rather than raw views. Both inflate overloads route through bind, and any
 * missing view aborts construction with an exception, so a partly bound item is never returned.
 */
package ru.zenrenix.www.waybill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import ru.zenrenix.www.waybill.R;

public final class WaybillHistoryItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialDivider dividerCar;

  @NonNull
  public final TextView textWaybillCar;

  @NonNull
  public final TextView textWaybillDriver;

  @NonNull
  public final TextView textWaybillNumber;

  /**
   * Binding of the included download block, reached through its own progressBar and textDownload
   * fields.
   */
  @NonNull
  public final PartialDownloadBinding waybillDownload;

  /**
   * Medical and technical inspection statuses share one binding type; each field holds its own
   * instance bound to a different included view.
   */
  @NonNull
  public final InspectionStatusBinding waybillMedicalStatus;

  @NonNull
  public final PartialPeriodBinding waybillPeriod;

  /**
   * Its root and textView fields are one TextView, because PartialStatusBinding binds the
   * include's root directly.
   */
  @NonNull
  public final PartialStatusBinding waybillStatus;

  @NonNull
  public final InspectionStatusBinding waybillTechStatus;

  private WaybillHistoryItemBinding(@NonNull CardView rootView,
      @NonNull MaterialDivider dividerCar, @NonNull TextView textWaybillCar,
      @NonNull TextView textWaybillDriver, @NonNull TextView textWaybillNumber,
      @NonNull PartialDownloadBinding waybillDownload,
      @NonNull InspectionStatusBinding waybillMedicalStatus,
      @NonNull PartialPeriodBinding waybillPeriod, @NonNull PartialStatusBinding waybillStatus,
      @NonNull InspectionStatusBinding waybillTechStatus) {
    this.rootView = rootView;
    this.dividerCar = dividerCar;
    this.textWaybillCar = textWaybillCar;
    this.textWaybillDriver = textWaybillDriver;
    this.textWaybillNumber = textWaybillNumber;
    this.waybillDownload = waybillDownload;
    this.waybillMedicalStatus = waybillMedicalStatus;
    this.waybillPeriod = waybillPeriod;
    this.waybillStatus = waybillStatus;
    this.waybillTechStatus = waybillTechStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WaybillHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaybillHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.waybill_history_item, parent, false);
    // parent must be non-null here; the inflate call above used it only for layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaybillHistoryItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id.
    int id;
    // id is reassigned before every lookup, so after a break it identifies the missing view, which
    // the code after the block turns into an error message.
    missingId: {
      id = R.id.divider_car;
      MaterialDivider dividerCar = ViewBindings.findChildViewById(rootView, id);
      if (dividerCar == null) {
        break missingId;
      }

      id = R.id.text_waybill_car;
      TextView textWaybillCar = ViewBindings.findChildViewById(rootView, id);
      if (textWaybillCar == null) {
        break missingId;
      }

      id = R.id.text_waybill_driver;
      TextView textWaybillDriver = ViewBindings.findChildViewById(rootView, id);
      if (textWaybillDriver == null) {
        break missingId;
      }

      id = R.id.text_waybill_number;
      TextView textWaybillNumber = ViewBindings.findChildViewById(rootView, id);
      if (textWaybillNumber == null) {
        break missingId;
      }

      id = R.id.waybill_download;
      View waybillDownload = ViewBindings.findChildViewById(rootView, id);
      if (waybillDownload == null) {
        break missingId;
      }
      // A failure inside the nested bind is not caught by this block: it throws its own exception
      // naming the missing child of the include, such as R.id.progress_bar, rather than
      // waybill_download.
      PartialDownloadBinding binding_waybillDownload = PartialDownloadBinding.bind(waybillDownload);

      id = R.id.waybill_medical_status;
      View waybillMedicalStatus = ViewBindings.findChildViewById(rootView, id);
      if (waybillMedicalStatus == null) {
        break missingId;
      }
      // The view found under waybill_medical_status becomes the root of a separate
      // InspectionStatusBinding instance; waybill_tech_status below gets another.
      InspectionStatusBinding binding_waybillMedicalStatus = InspectionStatusBinding.bind(waybillMedicalStatus);

      id = R.id.waybill_period;
      View waybillPeriod = ViewBindings.findChildViewById(rootView, id);
      if (waybillPeriod == null) {
        break missingId;
      }
      PartialPeriodBinding binding_waybillPeriod = PartialPeriodBinding.bind(waybillPeriod);

      id = R.id.waybill_status;
      View waybillStatus = ViewBindings.findChildViewById(rootView, id);
      if (waybillStatus == null) {
        break missingId;
      }
      // PartialStatusBinding.bind looks up no children, so for this include the only failure after
      // the lookup is a ClassCastException when the view is not a TextView.
      PartialStatusBinding binding_waybillStatus = PartialStatusBinding.bind(waybillStatus);

      id = R.id.waybill_tech_status;
      View waybillTechStatus = ViewBindings.findChildViewById(rootView, id);
      if (waybillTechStatus == null) {
        break missingId;
      }
      InspectionStatusBinding binding_waybillTechStatus = InspectionStatusBinding.bind(waybillTechStatus);

      // Reached only when all nine lookups succeeded; the root must be a CardView for the cast to
      // hold.
      return new WaybillHistoryItemBinding((CardView) rootView, dividerCar, textWaybillCar,
          textWaybillDriver, textWaybillNumber, binding_waybillDownload, binding_waybillMedicalStatus,
          binding_waybillPeriod, binding_waybillStatus, binding_waybillTechStatus);
    }
    // getResourceName yields the full package:type/entry name, so the message identifies exactly
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
