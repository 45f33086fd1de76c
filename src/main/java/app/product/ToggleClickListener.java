/*
 * Click listener that flips the item's expanded flag and then passes the item to the adapter's
 * listener, which therefore sees the new state.
 */
package app.product;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
  public final ExpandableItem owner;

  public final ExpandableAdapter handler;

  public ToggleClickListener(ExpandableItem owner, ExpandableAdapter handler) {
    this.owner = owner;
    this.handler = handler;
  }

  @Override
  public void onClick(View v) {
          ExpandableItem owner = this.owner;
          // XOR with true flips the flag: false becomes true and true becomes false.
          owner.expanded ^= true;
          handler.getListener().invoke(owner);
  }
}
