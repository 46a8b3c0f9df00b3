/*
 * Wraps the layout_home_adapter row layout: a RelativeLayout root with the texts catTv, nameTv and
 * price and the images img and more. inflate builds a row, and bind fills the five fields by id in
 * the order catTv, img, more, nameTv, price. The first id not found stops bind with a
 * NullPointerException naming that resource.
 */
package com.alsaren.expense.expensetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaren.expense.expensetracker.R;

public final class LayoutHomeAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView catTv;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView price;

  private LayoutHomeAdapterBinding(@NonNull RelativeLayout rootView, @NonNull TextView catTv,
      @NonNull ImageView img, @NonNull ImageView more, @NonNull TextView nameTv,
      @NonNull TextView price) {
    this.rootView = rootView;
    this.catTv = catTv;
    this.img = img;
    this.more = more;
    this.nameTv = nameTv;
    this.price = price;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller adds the row view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the row root for bind; attachment, if
    // asked for, is the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeAdapterBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it names the first missing view; for
    // example, it holds R.id.more when catTv and img were found.
    missingId: {
      id = R.id.catTv;
      TextView catTv = ViewBindings.findChildViewById(rootView, id);
      if (catTv == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check, so another root type throws
      // ClassCastException.
      return new LayoutHomeAdapterBinding((RelativeLayout) rootView, catTv, img, more, nameTv,
          price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
