/*
 * Wraps the layout_manage_categories row layout: a LinearLayout root holding the texts catTv and
 * nameTv, the image img and the two action images edit and delete. inflate builds a row and hands
 * its root to bind. bind finds catTv, delete, edit, img and nameTv in that order and builds the
 * binding only when all five exist; otherwise it throws a NullPointerException with the resource
 * name of the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaren.expense.expensetracker.R;

public final class LayoutManageCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView catTv;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView nameTv;

  private LayoutManageCategoriesBinding(@NonNull LinearLayout rootView, @NonNull TextView catTv,
      @NonNull ImageView delete, @NonNull ImageView edit, @NonNull ImageView img,
      @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.catTv = catTv;
    this.delete = delete;
    this.edit = edit;
    this.img = img;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutManageCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutManageCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given so the root gets suitable layout params while attach stays false, which lets
    // this method return the row root itself; the addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_manage_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutManageCategoriesBinding bind(@NonNull View rootView) {
    int id;
    // A break on a failed lookup skips the constructor and leaves id on the view that was not
    // found; for example, it holds R.id.edit when catTv and delete exist.
    missingId: {
      id = R.id.catTv;
      TextView catTv = ViewBindings.findChildViewById(rootView, id);
      if (catTv == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // A root that isn't a LinearLayout throws ClassCastException at this cast.
      return new LayoutManageCategoriesBinding((LinearLayout) rootView, catTv, delete, edit, img,
          nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
