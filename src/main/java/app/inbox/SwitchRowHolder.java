/*
 * Binds a root view to its row layout and its switch. bind() looks both up by id, the row first
 * and then the switch, and throws naming the first one that is absent. Otherwise it returns a new
 * instance whose getRoot() gives back the root, cast to LinearLayout.
 */
package app.inbox;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratero.shop.R;

/**
 * View binding of res/layout/fragment_notifications_settings.xml: the push notifications row and
 * its switch.
 */
public final class SwitchRowHolder implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout notificationsItemLayout;

    @NonNull
    public final SwitchCompat switchView;

    private SwitchRowHolder(@NonNull LinearLayout rootView,
            @NonNull LinearLayout notificationsItemLayout, @NonNull SwitchCompat switchView) {
        this.rootView = rootView;
        this.notificationsItemLayout = notificationsItemLayout;
        this.switchView = switchView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SwitchRowHolder bind(@NonNull View rootView) {
        // After a break, id holds the lookup that failed, since it is set just before each search.
        int id;
        missingId: {
            id = R.id.notificationsItemLayout;
            LinearLayout notificationsItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (notificationsItemLayout == null) {
                break missingId;
            }
            id = R.id.switchView;
            SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
            if (switchView == null) {
                break missingId;
            }
            // Only the root is cast here; a root of another class throws ClassCastException.
            return new SwitchRowHolder((LinearLayout) rootView, notificationsItemLayout, switchView);
        }
        // The thrown message carries the missing view's resource name, not a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
