/*
 * Wraps the fragment_sign_up layout, whose root is a ScrollView holding alreadyAccount, the four
 * TextInputEditText fields email, name, password and password1, and the signUp card. inflate
 * creates the tree, and bind collects the six children by id in that order. bind returns only once
 * all six are found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.alsaren.expense.expensetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaren.expense.expensetracker.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentSignUpBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView alreadyAccount;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputEditText password1;

  @NonNull
  public final MaterialCardView signUp;

  private FragmentSignUpBinding(@NonNull ScrollView rootView, @NonNull TextView alreadyAccount,
      @NonNull TextInputEditText email, @NonNull TextInputEditText name,
      @NonNull TextInputEditText password, @NonNull TextInputEditText password1,
      @NonNull MaterialCardView signUp) {
    this.rootView = rootView;
    this.alreadyAccount = alreadyAccount;
    this.email = email;
    this.name = name;
    this.password = password;
    this.password1 = password1;
    this.signUp = signUp;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false returns the inflated root rather than parent, which is what
    // bind needs; the addView below then handles attachment.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup, the break jumps past the constructor with id still set to the id that
    // failed.
    missingId: {
      id = R.id.alreadyAccount;
      TextView alreadyAccount = ViewBindings.findChildViewById(rootView, id);
      if (alreadyAccount == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password1;
      TextInputEditText password1 = ViewBindings.findChildViewById(rootView, id);
      if (password1 == null) {
        break missingId;
      }

      id = R.id.signUp;
      MaterialCardView signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      // A layout whose root isn't a ScrollView fails at this cast with ClassCastException, not
      // with the missing-view message.
      return new FragmentSignUpBinding((ScrollView) rootView, alreadyAccount, email, name,
          password, password1, signUp);
    }
    // For example, a missing password1 yields "Missing required view with ID: " followed by its
    // package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
