/*
 * Binds the four required views of the activity_currency layout (two TextViews, a MaterialCardView
 * and a RelativeLayout) to final fields, on top of a RelativeLayout root. Inflation and direct
 * binding both go through bind. bind returns a binding only when all four IDs are found; otherwise
 * it throws a NullPointerException naming the first one missing.
 */
package com.alsaren.expense.expensetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaren.expense.expensetracker.R;
import com.google.android.material.card.MaterialCardView;

public final class ActivityCurrencyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView currency;

  @NonNull
  public final MaterialCardView proceedBtn;

  @NonNull
  public final TextView select;

  /**
   * Typed as RelativeLayout, so Spinner methods such as setAdapter are not available on this
   * field.
   */
  @NonNull
  public final RelativeLayout spinner;

  private ActivityCurrencyBinding(@NonNull RelativeLayout rootView, @NonNull TextView currency,
      @NonNull MaterialCardView proceedBtn, @NonNull TextView select,
      @NonNull RelativeLayout spinner) {
    this.rootView = rootView;
    this.currency = currency;
    this.proceedBtn = proceedBtn;
    this.select = select;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below; attachToParent true with a null parent throws there,
    // before bind runs.
    View root = inflater.inflate(R.layout.activity_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurrencyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order currency, proceedBtn, select, spinner; id holds the ID tried last,
    // which after a break is the missing one.
    missingId: {
      id = R.id.currency;
      TextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.proceedBtn;
      MaterialCardView proceedBtn = ViewBindings.findChildViewById(rootView, id);
      if (proceedBtn == null) {
        break missingId;
      }

      id = R.id.select;
      TextView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.spinner;
      RelativeLayout spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // Requires the bound root to be a RelativeLayout; any other root type throws a
      // ClassCastException here.
      return new ActivityCurrencyBinding((RelativeLayout) rootView, currency, proceedBtn, select,
          spinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
