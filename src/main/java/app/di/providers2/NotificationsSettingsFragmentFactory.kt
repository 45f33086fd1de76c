package app.di.providers2

import app.menu2.NotificationsSettingsFragment
import app.screens.FragmentFactory

/** Creates the notification settings screen (ProtoWriterProvider's fragment). */
class NotificationsSettingsFragmentFactory : FragmentFactory {
    override fun create(args: androidx.fragment.app.FragmentFactory): Any? = NotificationsSettingsFragment()
}
