/*
 * Binds a RelativeLayout holding a ContentLoadingProgressBar and a WebView. bind finds the
 * progress bar under errorState, then the WebView. It wraps the progress bar in a new
 * LineItemFilterWriter before storing it, and a missing view raises a NullPointerException naming
 * its id.
 */
package app.presentation.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratero.shop.R;

import app.session.LineItemFilterWriter;

public final class WebContentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Not a view: this is a LineItemFilterWriter built around the progress bar that bind found.
   */
  @NonNull
  public final LineItemFilterWriter errorState;

  @NonNull
  public final WebView webView;

  public WebContentBinding(@NonNull RelativeLayout rootView,
      @NonNull LineItemFilterWriter errorState, @NonNull WebView webView) {
    this.rootView = rootView;
    this.errorState = errorState;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WebContentBinding bind(@NonNull View rootView) {
    // id is reassigned before the WebView lookup, so the throw below names whichever view was
    // absent.
    int id = R.id.errorState;
    ContentLoadingProgressBar errorState = ViewBindings.findChildViewById(rootView, id);
    if (errorState != null) {
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView != null) {
        // A new LineItemFilterWriter is created on every bind call. The cast throws
        // ClassCastException unless the root is a RelativeLayout.
        return new WebContentBinding((RelativeLayout) rootView, new LineItemFilterWriter(errorState), webView);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
