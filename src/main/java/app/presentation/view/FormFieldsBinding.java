/*
 * Holds a Material text field: a TextInputLayout root and its TextInputEditText, both supplied
 * through the constructor.
 */
package app.presentation.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormFieldsBinding implements ViewBinding {
  @NonNull
  public final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText input;

  /**
   * This has the same type as rootView, and the constructor accepts either the same
   * TextInputLayout or a different one for each.
   */
  @NonNull
  public final TextInputLayout inputLayout;

  public FormFieldsBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText input, @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.input = input;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
