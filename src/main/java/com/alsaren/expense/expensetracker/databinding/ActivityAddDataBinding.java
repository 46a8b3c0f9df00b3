/*
 * Holds typed references to every view the activity_add_data layout must contain: text fields with
 * their input layouts, two spinners, a keypad of CalcButton keys, image views, a save card and
 * layout containers. Both inflate overloads end in bind, which checks each required ID in a fixed
 * order. It either builds the binding or throws a NullPointerException naming the first absent ID.
 * The constructor is private, so bind is the only way to get an instance, and every field it sets
 * is non-null.
 */
package com.alsaren.expense.expensetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaren.expense.expensetracker.R;
import com.alsaren.expense.expensetracker.utils.CalcButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityAddDataBinding implements ViewBinding {
  /**
   * Root of the inflated layout; returned by getRoot and cast from the View handed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addCate;

  /**
   * Entered text lives in this edit field; amountInput below is a separate TextInputLayout with
   * its own ID.
   */
  @NonNull
  public final TextInputEditText amount;

  @NonNull
  public final TextInputLayout amountInput;

  @NonNull
  public final ImageView back;

  /**
   * The keypad keys are all typed as CalcButton, so each matching view in the layout must be a
   * CalcButton or a subclass of it.
   */
  @NonNull
  public final CalcButton btnClear;

  @NonNull
  public final CalcButton btnDivide;

  @NonNull
  public final CalcButton btnEquals;

  @NonNull
  public final CalcButton btnMinus;

  @NonNull
  public final CalcButton btnMultiply;

  @NonNull
  public final CalcButton btnPercent;

  @NonNull
  public final CalcButton btnPlus;

  @NonNull
  public final LinearLayout category;

  /**
   * categorySpinner and expenseSpinner are distinct Spinner fields, while category and expenseSpL
   * are LinearLayouts with their own IDs, not the spinners themselves.
   */
  @NonNull
  public final Spinner categorySpinner;

  @NonNull
  public final CalcButton decimal;

  @NonNull
  public final TextInputEditText desc;

  @NonNull
  public final TextInputLayout descInput;

  @NonNull
  public final CalcButton digit0;

  @NonNull
  public final CalcButton digit00;

  @NonNull
  public final CalcButton digit1;

  @NonNull
  public final CalcButton digit2;

  @NonNull
  public final CalcButton digit3;

  @NonNull
  public final CalcButton digit4;

  @NonNull
  public final CalcButton digit5;

  @NonNull
  public final CalcButton digit6;

  @NonNull
  public final CalcButton digit7;

  @NonNull
  public final CalcButton digit8;

  @NonNull
  public final CalcButton digit9;

  @NonNull
  public final LinearLayout expenseSpL;

  @NonNull
  public final Spinner expenseSpinner;

  @NonNull
  public final LinearLayout keyBoard;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final MaterialCardView saveData;

  @NonNull
  public final RelativeLayout toolBar;

  @NonNull
  public final RelativeLayout tools;

  /**
   * Parameters are positional and many share the CalcButton type. Swapping two in this list, or in
   * the call at the end of bind, still compiles but wires the wrong view to a field, so both lists
   * must keep the same order.
   */
  private ActivityAddDataBinding(@NonNull RelativeLayout rootView, @NonNull TextView addCate,
      @NonNull TextInputEditText amount, @NonNull TextInputLayout amountInput,
      @NonNull ImageView back, @NonNull CalcButton btnClear, @NonNull CalcButton btnDivide,
      @NonNull CalcButton btnEquals, @NonNull CalcButton btnMinus, @NonNull CalcButton btnMultiply,
      @NonNull CalcButton btnPercent, @NonNull CalcButton btnPlus, @NonNull LinearLayout category,
      @NonNull Spinner categorySpinner, @NonNull CalcButton decimal,
      @NonNull TextInputEditText desc, @NonNull TextInputLayout descInput,
      @NonNull CalcButton digit0, @NonNull CalcButton digit00, @NonNull CalcButton digit1,
      @NonNull CalcButton digit2, @NonNull CalcButton digit3, @NonNull CalcButton digit4,
      @NonNull CalcButton digit5, @NonNull CalcButton digit6, @NonNull CalcButton digit7,
      @NonNull CalcButton digit8, @NonNull CalcButton digit9, @NonNull LinearLayout expenseSpL,
      @NonNull Spinner expenseSpinner, @NonNull LinearLayout keyBoard, @NonNull ImageView remove,
      @NonNull MaterialCardView saveData, @NonNull RelativeLayout toolBar,
      @NonNull RelativeLayout tools) {
    // Only assigns fields; no checks are needed here because bind has already rejected any missing
    // view.
    this.rootView = rootView;
    this.addCate = addCate;
    this.amount = amount;
    this.amountInput = amountInput;
    this.back = back;
    this.btnClear = btnClear;
    this.btnDivide = btnDivide;
    this.btnEquals = btnEquals;
    this.btnMinus = btnMinus;
    this.btnMultiply = btnMultiply;
    this.btnPercent = btnPercent;
    this.btnPlus = btnPlus;
    this.category = category;
    this.categorySpinner = categorySpinner;
    this.decimal = decimal;
    this.desc = desc;
    this.descInput = descInput;
    this.digit0 = digit0;
    this.digit00 = digit00;
    this.digit1 = digit1;
    this.digit2 = digit2;
    this.digit3 = digit3;
    this.digit4 = digit4;
    this.digit5 = digit5;
    this.digit6 = digit6;
    this.digit7 = digit7;
    this.digit8 = digit8;
    this.digit9 = digit9;
    this.expenseSpL = expenseSpL;
    this.expenseSpinner = expenseSpinner;
    this.keyBoard = keyBoard;
    this.remove = remove;
    this.saveData = saveData;
    this.toolBar = toolBar;
    this.tools = tools;
  }

  /**
   * Satisfies ViewBinding with the narrower RelativeLayout return type, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDataBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater; the root is attached by addView instead, so
    // attachToParent true with a null parent throws before bind runs.
    View root = inflater.inflate(R.layout.activity_add_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown while the root
    // already sits in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAddDataBinding bind(@NonNull View rootView) {
    // Shared across every lookup so the error path after the block knows which ID failed.
    int id;
    // Each lookup breaks out of this labeled block on null and skips the constructor call; control
    // never falls off the block's end, because its last statement returns.
    missingId: {
      id = R.id.addCate;
      TextView addCate = ViewBindings.findChildViewById(rootView, id);
      if (addCate == null) {
        break missingId;
      }

      id = R.id.amount;
      TextInputEditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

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

      id = R.id.btnClear;
      CalcButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnDivide;
      CalcButton btnDivide = ViewBindings.findChildViewById(rootView, id);
      if (btnDivide == null) {
        break missingId;
      }

      id = R.id.btnEquals;
      CalcButton btnEquals = ViewBindings.findChildViewById(rootView, id);
      if (btnEquals == null) {
        break missingId;
      }

      // This lookup and btn_plus below use underscored resource IDs, unlike the other lookups
      // here; renaming either ID in the layout means changing the matching lookup as well.
      id = R.id.btn_minus;
      CalcButton btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btnMultiply;
      CalcButton btnMultiply = ViewBindings.findChildViewById(rootView, id);
      if (btnMultiply == null) {
        break missingId;
      }

      id = R.id.btnPercent;
      CalcButton btnPercent = ViewBindings.findChildViewById(rootView, id);
      if (btnPercent == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      CalcButton btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.category;
      LinearLayout category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.categorySpinner;
      Spinner categorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = R.id.decimal;
      CalcButton decimal = ViewBindings.findChildViewById(rootView, id);
      if (decimal == null) {
        break missingId;
      }

      id = R.id.desc;
      TextInputEditText desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.descInput;
      TextInputLayout descInput = ViewBindings.findChildViewById(rootView, id);
      if (descInput == null) {
        break missingId;
      }

      // Digit keys are checked as digit0, then digit00, then digit1 through digit9, so when
      // several are absent the message names whichever comes first in that order.
      id = R.id.digit0;
      CalcButton digit0 = ViewBindings.findChildViewById(rootView, id);
      if (digit0 == null) {
        break missingId;
      }

      id = R.id.digit00;
      CalcButton digit00 = ViewBindings.findChildViewById(rootView, id);
      if (digit00 == null) {
        break missingId;
      }

      id = R.id.digit1;
      CalcButton digit1 = ViewBindings.findChildViewById(rootView, id);
      if (digit1 == null) {
        break missingId;
      }

      id = R.id.digit2;
      CalcButton digit2 = ViewBindings.findChildViewById(rootView, id);
      if (digit2 == null) {
        break missingId;
      }

      id = R.id.digit3;
      CalcButton digit3 = ViewBindings.findChildViewById(rootView, id);
      if (digit3 == null) {
        break missingId;
      }

      id = R.id.digit4;
      CalcButton digit4 = ViewBindings.findChildViewById(rootView, id);
      if (digit4 == null) {
        break missingId;
      }

      id = R.id.digit5;
      CalcButton digit5 = ViewBindings.findChildViewById(rootView, id);
      if (digit5 == null) {
        break missingId;
      }

      id = R.id.digit6;
      CalcButton digit6 = ViewBindings.findChildViewById(rootView, id);
      if (digit6 == null) {
        break missingId;
      }

      id = R.id.digit7;
      CalcButton digit7 = ViewBindings.findChildViewById(rootView, id);
      if (digit7 == null) {
        break missingId;
      }

      id = R.id.digit8;
      CalcButton digit8 = ViewBindings.findChildViewById(rootView, id);
      if (digit8 == null) {
        break missingId;
      }

      id = R.id.digit9;
      CalcButton digit9 = ViewBindings.findChildViewById(rootView, id);
      if (digit9 == null) {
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

      id = R.id.keyBoard;
      LinearLayout keyBoard = ViewBindings.findChildViewById(rootView, id);
      if (keyBoard == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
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

      id = R.id.tools;
      RelativeLayout tools = ViewBindings.findChildViewById(rootView, id);
      if (tools == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly; the cast requires the
      // layout root itself to be a RelativeLayout, otherwise a ClassCastException is thrown here.
      return new ActivityAddDataBinding((RelativeLayout) rootView, addCate, amount, amountInput,
          back, btnClear, btnDivide, btnEquals, btnMinus, btnMultiply, btnPercent, btnPlus,
          category, categorySpinner, decimal, desc, descInput, digit0, digit00, digit1, digit2,
          digit3, digit4, digit5, digit6, digit7, digit8, digit9, expenseSpL, expenseSpinner,
          keyBoard, remove, saveData, toolBar, tools);
    }
    // Reached only through a break; resolves the failing numeric ID to its resource name so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
