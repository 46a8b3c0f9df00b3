/*
 * Wraps the fragment_report layout and its six named children: generatePDF, monthTV, nextMonth,
 * preMonth, rec and an appcompat SearchView. inflate builds the tree, and bind fills the fields by
 * looking up each id under the root in that order. A missing id stops the lookups and becomes a
 * NullPointerException carrying its resource name, so no binding is built with a null field.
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
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaren.expense.expensetracker.R;

public final class FragmentReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView generatePDF;

  @NonNull
  public final TextView monthTV;

  @NonNull
  public final ImageView nextMonth;

  @NonNull
  public final ImageView preMonth;

  @NonNull
  public final RecyclerView rec;

  /**
   * Typed as the androidx.appcompat SearchView; a view of another class under this id would throw
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final SearchView searchView;

  private FragmentReportBinding(@NonNull LinearLayout rootView, @NonNull ImageView generatePDF,
      @NonNull TextView monthTV, @NonNull ImageView nextMonth, @NonNull ImageView preMonth,
      @NonNull RecyclerView rec, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.generatePDF = generatePDF;
    this.monthTV = monthTV;
    this.nextMonth = nextMonth;
    this.preMonth = preMonth;
    this.rec = rec;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_report, parent, false);
    if (attachToParent) {
      // Attachment happens here rather than inside inflate, so bind receives the new root itself
      // rather than parent; parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id tracks the current one so the code after the block can
    // name it.
    missingId: {
      id = R.id.generatePDF;
      ImageView generatePDF = ViewBindings.findChildViewById(rootView, id);
      if (generatePDF == null) {
        break missingId;
      }

      id = R.id.monthTV;
      TextView monthTV = ViewBindings.findChildViewById(rootView, id);
      if (monthTV == null) {
        break missingId;
      }

      id = R.id.nextMonth;
      ImageView nextMonth = ViewBindings.findChildViewById(rootView, id);
      if (nextMonth == null) {
        break missingId;
      }

      id = R.id.preMonth;
      ImageView preMonth = ViewBindings.findChildViewById(rootView, id);
      if (preMonth == null) {
        break missingId;
      }

      id = R.id.rec;
      RecyclerView rec = ViewBindings.findChildViewById(rootView, id);
      if (rec == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new FragmentReportBinding((LinearLayout) rootView, generatePDF, monthTV, nextMonth,
          preMonth, rec, searchView);
    }
    // getResourceName turns the int id into a readable package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
