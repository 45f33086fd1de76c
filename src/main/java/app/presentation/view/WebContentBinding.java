package app.presentation.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.session.LineItemFilterWriter;

/**
 * Holds a WebView and an error-state binding under a RelativeLayout root.
 */
public final class WebContentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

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
}
