/*
 * A single click listener shared by three screens. actionId selects the branch, and target and
 * argument are cast to that branch's types. Id 0 returns a sort choice from a bottom sheet. Id 1
 * toggles a notification switch row and saves its state through the fragment's view model. Any
 * other id passes a favourite product to the adapter's add-to-cart callback. If the id and the
 * objects are paired wrongly, the click fails with ClassCastException.
 */
package app.catalog.ui;

import app.dispatch3.SortOption;
import app.inbox.SwitchRowHolder;
import app.menu2.AboutViewModelKey;
import app.menu2.NotificationsSettingsFragment;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentKt;

import androidx.core.os.BundleKt;

import favourites.FavouriteProductAdapter;
import favourites.FavouriteProductItem;

import kotlin.Pair;

public final class ActionClickListener implements View.OnClickListener {

    public final int actionId;

    public final Object target;

    public final Object argument;

    public ActionClickListener(int actionId, Object target, Object argument) {
        this.actionId = actionId;
        this.target = target;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.actionId;
        Object argument = this.argument;
        Object target = this.target;
        switch (id) {
            case 0:
                SortByBottomSheet sheet = (SortByBottomSheet) target;
                SortOption sortBy = (SortOption) argument;
                SortByBottomSheet.Companion companion = SortByBottomSheet.Companion;
                // Hand the chosen sort option back to the requesting fragment, then close the sheet
                FragmentKt.setFragmentResult(sheet, "SELECT_SORT_BY_REQUEST", BundleKt.bundleOf(new Pair("SELECTED_SORT_BY", sortBy)));
                sheet.dismiss();
                return;
            case 1:
                SwitchRowHolder holder = (SwitchRowHolder) target;
                NotificationsSettingsFragment fragment = (NotificationsSettingsFragment) argument;
                SwitchCompat switchCompat = holder.switchView;
                // Flips the switch first and then reads isChecked back, so the view model gets the
                // new state: an unchecked row becomes checked and setNotificationsEnabled(true) is
                // sent.
                switchCompat.setChecked(!switchCompat.isChecked());
                ((AboutViewModelKey) fragment.getViewModel()).setNotificationsEnabled(holder.switchView.isChecked());
                return;
            default:
                FavouriteProductAdapter adapter = (FavouriteProductAdapter) target;
                FavouriteProductItem item = (FavouriteProductItem) argument;
                adapter.onAddToCartClick.invoke(item);
                return;
        }
    }
}
