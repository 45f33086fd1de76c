/*
 * Binds a search bar made of a LinearLayout root, a clear ImageButton and an EditText, and stores
 * all three as Object. bind checks the button and then the text field, and throws a
 * NullPointerException naming the first missing id.
 */
package app.presentation.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dratero.shop.R;

import androidx.viewbinding.ViewBindings;

public final class SearchBarBinding implements ViewBinding {
  // Held untyped: a LinearLayout, an ImageButton and an EditText
  @NonNull
  public final Object rootView;

  @NonNull
  public final Object clearButton;

  @NonNull
  public final Object searchEditText;

  /**
   * The constructor accepts any objects, and nothing checks their types until getRoot casts
   * rootView.
   */
  public SearchBarBinding(@NonNull Object rootView, @NonNull Object clearButton,
      @NonNull Object searchEditText) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.searchEditText = searchEditText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Throws ClassCastException if the binding was constructed with anything but a LinearLayout as
    // rootView; bind only ever passes a LinearLayout.
    return (LinearLayout) rootView;
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clearButton;
      ImageButton clearButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // Callers read clearButton and searchEditText as Object and must cast them back to
      // ImageButton and EditText.
      return new SearchBarBinding((LinearLayout) rootView, clearButton, searchEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
