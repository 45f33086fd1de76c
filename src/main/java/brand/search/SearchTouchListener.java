/*
 * Touch listener that hides the soft keyboard through KeyboardUtils when a move event arrives,
 * without consuming any touch.
 */
package brand.search;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.util.KeyboardUtils;

import com.dratero.shop.brands.presentation.search.BrandsSearchFragment;


public final class SearchTouchListener implements View.OnTouchListener {
    public final BrandsSearchFragment fragment;

    public SearchTouchListener(BrandsSearchFragment brandsSearchFragment) {
        this.fragment = brandsSearchFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // hide the keyboard while the list is being dragged
        if (motionEvent.getAction() != 2) {
            // Action code 2 is MotionEvent.ACTION_MOVE; down, up and other events pass through
            // without touching the keyboard.
            return false;
        }
        FragmentActivity activity = this.fragment.getActivity();
        // getActivity is null once the fragment is detached, so late events are ignored.
        if (activity == null) {
            return false;
        }
        KeyboardUtils.hideKeyboard(activity);
        // Always false, so the view's own touch handling still runs.
        return false;
    }
}
