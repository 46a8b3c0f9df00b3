/*
 * Gives typed access to the views of month_picker_adapter_layout: a FrameLayout root with the
 * mainRel RelativeLayout and the monthTxt text view. The inflate overloads build the tree detached
 * and hand it to bind. bind finds both children by id and either returns the binding or throws,
 * naming the first id it could not find.
 */
package com.alsaren.expense.expensetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaren.expense.expensetracker.R;

public final class MonthPickerAdapterLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout mainRel;

  @NonNull
  public final TextView monthTxt;

  private MonthPickerAdapterLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout mainRel, @NonNull TextView monthTxt) {
    this.rootView = rootView;
    this.mainRel = mainRel;
    this.monthTxt = monthTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthPickerAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root carries no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthPickerAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so the parent only shapes layout params here and must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.month_picker_adapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthPickerAdapterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // mainRel is checked before monthTxt, so when both are missing the error names mainRel.
    missingId: {
      id = R.id.mainRel;
      RelativeLayout mainRel = ViewBindings.findChildViewById(rootView, id);
      if (mainRel == null) {
        break missingId;
      }

      id = R.id.monthTxt;
      TextView monthTxt = ViewBindings.findChildViewById(rootView, id);
      if (monthTxt == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root isn't a FrameLayout.
      return new MonthPickerAdapterLayoutBinding((FrameLayout) rootView, mainRel, monthTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
