/*
 * Holds typed references to the views of the activity_add_category layout, whose root must be a
 * RelativeLayout. Callers either inflate the layout through one of the two inflate overloads or
 * pass an already inflated root to bind. Both paths end in bind, which looks up every required
 * child by ID and only then calls the private constructor. If any child is missing, no binding is
 * created and a NullPointerException naming the absent ID is thrown instead.
 */
package com.alsaren.expense.expensetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaren.expense.expensetracker.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityAddCategoryBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which is how the ViewBinding contract exposes
   * the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputLayout amountInput;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout cate;

  @NonNull
  public final TextInputEditText category;

  @NonNull
  public final LinearLayout expenseSpL;

  @NonNull
  public final Spinner expenseSpinner;

  /**
   * Typed as CircleImageView, so the view with this ID must be that class or a subclass, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CircleImageView icon;

  @NonNull
  public final MaterialCardView saveData;

  @NonNull
  public final RelativeLayout toolBar;

  private ActivityAddCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputLayout amountInput, @NonNull ImageView back, @NonNull RelativeLayout cate,
      @NonNull TextInputEditText category, @NonNull LinearLayout expenseSpL,
      @NonNull Spinner expenseSpinner, @NonNull CircleImageView icon,
      @NonNull MaterialCardView saveData, @NonNull RelativeLayout toolBar) {
    this.rootView = rootView;
    this.amountInput = amountInput;
    this.back = back;
    this.cate = cate;
    this.category = category;
    this.expenseSpL = expenseSpL;
    this.expenseSpinner = expenseSpinner;
    this.icon = icon;
    this.saveData = saveData;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterward; with attachToParent true
    // the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_add_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCategoryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path; id is set before
    // each lookup, so after a break it holds the ID of the first missing view in this order.
    missingId: {
      id = R.id.amountInput;
      TextInputLayout amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cate;
      RelativeLayout cate = ViewBindings.findChildViewById(rootView, id);
      if (cate == null) {
        break missingId;
      }

      id = R.id.category;
      TextInputEditText category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.expenseSpL;
      LinearLayout expenseSpL = ViewBindings.findChildViewById(rootView, id);
      if (expenseSpL == null) {
        break missingId;
      }

      id = R.id.expenseSpinner;
      Spinner expenseSpinner = ViewBindings.findChildViewById(rootView, id);
      if (expenseSpinner == null) {
        break missingId;
      }

      id = R.id.icon;
      CircleImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.saveData;
      MaterialCardView saveData = ViewBindings.findChildViewById(rootView, id);
      if (saveData == null) {
        break missingId;
      }

      id = R.id.toolBar;
      RelativeLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout; any other root type fails here
      // with a ClassCastException, even after every child was found.
      return new ActivityAddCategoryBinding((RelativeLayout) rootView, amountInput, back, cate,
          category, expenseSpL, expenseSpinner, icon, saveData, toolBar);
    }
    // Turns the numeric ID into its full resource name (package, type and entry) so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
