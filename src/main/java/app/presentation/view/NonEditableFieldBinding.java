/*
 * Holds a NonEditableTextInputLayout root with its TextInputEditText. It mirrors FormFieldsBinding
 * but is typed to the non-editable layout, and its views come only from the constructor.
 */
package app.presentation.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.dratero.shop.core.presentation.widgets.NonEditableTextInputLayout;

public final class NonEditableFieldBinding implements ViewBinding {
  @NonNull
  public final NonEditableTextInputLayout rootView;

  @NonNull
  public final TextInputEditText input;

  /**
   * This has the same type as rootView, but getRoot returns rootView, not this field.
   */
  @NonNull
  public final NonEditableTextInputLayout inputLayout;

  public NonEditableFieldBinding(@NonNull NonEditableTextInputLayout rootView,
      @NonNull TextInputEditText input, @NonNull NonEditableTextInputLayout inputLayout) {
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
