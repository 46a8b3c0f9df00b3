/*
 * Wraps the fragment_home layout. inflate creates the tree and passes its root to bind, which
 * collects addNew, balance, the MaterialCalendarView, expense, income and rec and keeps them
 * beside the LinearLayout root. All six are required: bind stops at the first id it cannot find
 * and throws a NullPointerException naming that resource, so a binding is only returned when every
 * field was found.
 */
package com.alsaren.expense.expensetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaren.expense.expensetracker.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addNew;

  @NonNull
  public final TextView balance;

  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final TextView expense;

  @NonNull
  public final TextView income;

  @NonNull
  public final RecyclerView rec;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView addNew,
      @NonNull TextView balance, @NonNull MaterialCalendarView calendarView,
      @NonNull TextView expense, @NonNull TextView income, @NonNull RecyclerView rec) {
    this.rootView = rootView;
    this.addNew = addNew;
    this.balance = balance;
    this.calendarView = calendarView;
    this.expense = expense;
    this.income = income;
    this.rec = rec;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds an unattached tree with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the root take layout params for that parent,
    // while the addView below decides attachment; parent must not be null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id naming the missing view; for example,
    // it holds R.id.expense when the first three are present but expense is not.
    missingId: {
      id = R.id.addNew;
      ImageView addNew = ViewBindings.findChildViewById(rootView, id);
      if (addNew == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.calendarView;
      MaterialCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.expense;
      TextView expense = ViewBindings.findChildViewById(rootView, id);
      if (expense == null) {
        break missingId;
      }

      id = R.id.income;
      TextView income = ViewBindings.findChildViewById(rootView, id);
      if (income == null) {
        break missingId;
      }

      id = R.id.rec;
      RecyclerView rec = ViewBindings.findChildViewById(rootView, id);
      if (rec == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type throws ClassCastException
      // here.
      return new FragmentHomeBinding((LinearLayout) rootView, addNew, balance, calendarView,
          expense, income, rec);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
