package app.menu2

import android.widget.CompoundButton
import app.inbox.SwitchRowHolder

/**
 * Forwards switch changes to the view model.
 */
class NotificationSwitchListener(
    val binding: SwitchRowHolder,
    val f: NotificationsSettingsFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        // Only react to the user's own toggles, not to programmatic updates
        if (binding.switchView.isPressed) {
            f.viewModel.setNotificationsEnabled(checked)
        }
    }
}
