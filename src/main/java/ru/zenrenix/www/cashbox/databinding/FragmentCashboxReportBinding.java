/*
 * Gives typed access to the views of the cashbox report screen. inflate builds
 * R.layout.fragment_cashbox_report, casts its root to LinearLayout and passes it to the private
 * constructor. The constructor finds the toolbar, print button, content image and parent layout by
 * id once, so callers read fields instead of searching the tree again.
 */
package ru.zenrenix.www.cashbox.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

import ru.zenrenix.www.cashbox.R;

/**
 * Holds the views of R.layout.fragment_cashbox_report.
 */
public final class FragmentCashboxReportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final Button buttonPrint;

  @NonNull
  public final ImageView imageContent;

  @NonNull
  public final LinearLayout layoutParent;

  private FragmentCashboxReportBinding(@NonNull LinearLayout root) {
    this.root = root;
    this.toolbar = root.findViewById(R.id.toolbar);
    this.buttonPrint = root.findViewById(R.id.button_print);
    this.imageContent = root.findViewById(R.id.image_content);
    this.layoutParent = root.findViewById(R.id.layout_parent);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCashboxReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a non-null parent, LayoutInflater returns the parent rather
    // than the layout root, so the cast and every lookup then run on the parent.
    return new FragmentCashboxReportBinding((LinearLayout) inflater.inflate(R.layout.fragment_cashbox_report, parent, attachToParent));
  }
}
