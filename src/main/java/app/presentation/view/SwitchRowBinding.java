/*
 * Holds a row under a LinearLayout root: a divider, three icons, a title, a subtitle and a
 * SwitchCompat. All eight views come from the constructor; there is no lookup.
 */
package app.presentation.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

public final class SwitchRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A plain View, so any view type can serve as the divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final TextView subtitleView;

  /**
   * The three ImageViews share a type and sit side by side, so their order must match firstIcon,
   * secondIcon and thirdIcon.
   */
  public SwitchRowBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon,
      @NonNull TextView titleView, @NonNull SwitchCompat toggleSwitch,
      @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.divider = divider;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.titleView = titleView;
    this.toggleSwitch = toggleSwitch;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
