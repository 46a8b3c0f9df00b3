/*
 * Wraps the activity_report_details layout. inflate builds the view tree and hands it to bind,
 * which finds back, generatePDF and rec by id in that order and keeps them with the LinearLayout
 * root. The first id not found ends the lookups and is reported by resource name in a
 * NullPointerException.
 */
package com.alsaren.expense.expensetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaren.expense.expensetracker.R;

public final class ActivityReportDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView generatePDF;

  @NonNull
  public final RecyclerView rec;

  private ActivityReportDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ImageView generatePDF, @NonNull RecyclerView rec) {
    this.rootView = rootView;
    this.back = back;
    this.generatePDF = generatePDF;
    this.rec = rec;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params for it. Attaching is done by hand
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_report_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it still holds the id that was missing.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.generatePDF;
      ImageView generatePDF = ViewBindings.findChildViewById(rootView, id);
      if (generatePDF == null) {
        break missingId;
      }

      id = R.id.rec;
      RecyclerView rec = ViewBindings.findChildViewById(rootView, id);
      if (rec == null) {
        break missingId;
      }

      return new ActivityReportDetailsBinding((LinearLayout) rootView, back, generatePDF, rec);
    }
    // getResourceName gives the full name in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
