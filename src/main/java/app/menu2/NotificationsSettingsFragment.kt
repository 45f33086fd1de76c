/*
 * Settings screen with a notifications switch backed by AboutViewModel. The user's own toggles and
 * row clicks go through listeners to the view model, whose enabled state sets the switch in turn.
 * On API 33 and above, the view model's permission requests run PermissionRequestFunction. It
 * either asks the system with request code 2, or opens app settings and sets permissionPending so
 * that onResume rechecks the permission. The system's answer is passed back to the view model.
 */
package app.menu2

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.catalog.ui.ActionClickListener
import app.di.providers.FunctionObserver
import app.di.providers.ViewModelBindingFragment as ViewBindingFragment
import app.dispatch3.ViewModelFactory
import app.inbox.SwitchRowHolder
import app.menu.di.MenuComponent2
import app.util.hasPermissions
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import javax.inject.Inject
import kotlin.reflect.KClass
import util.once.LazyOnce

class NotificationsSettingsFragment : ViewBindingFragment<SwitchRowHolder, AboutViewModel>() {

    /**
     * Set when app settings were opened instead of a prompt; onResume clears it and rechecks the
     * permission.
     */
    var permissionPending: Boolean = false
    /** Set once this screen has asked for the permission: a refusal after it leads to the settings. */
    var permissionAsked: Boolean = false
    @Inject lateinit var viewModelFactory: ViewModelFactory

    private val component: MenuComponent2 by lazy {
        MenuComponent2.create(this)
    }

    private val viewModelClass = AboutViewModel::class

    override val layoutId: Int = R.layout.fragment_notifications_settings
    override fun getViewModelClass(): KClass<AboutViewModel> = viewModelClass
    override fun provideViewModelFactory(): ViewModelProvider.Factory = viewModelFactory
    override val analyticsScreen = AnalyticsScreen.Notifications

    override fun createBinding(view: View): SwitchRowHolder {
        return SwitchRowHolder.bind(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so viewModelFactory is already set if the base
        // class asks for the factory while it is created.
        component.injectMembers(this)
        super.onCreate(savedInstanceState)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Code 2 matches the request made by PermissionRequestFunction. An empty result array, as
        // for an interrupted request, gives null, and neither branch runs.
        if (requestCode == 2) {
            val result = grantResults.firstOrNull()
            if (result == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                viewModel.setPermissionGranted(true)
            } else if (result == android.content.pm.PackageManager.PERMISSION_DENIED) {
                viewModel.onPermissionDenied()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Back from the app settings screen after the permission could not be requested
        if (Build.VERSION.SDK_INT >= 33 && permissionPending) {
            permissionPending = false
            if (context.hasPermissions("android.permission.POST_NOTIFICATIONS")) {
                viewModel.setNotificationsEnabled(true)
            } else {
                // The permission is still missing, so the switch goes back off. The view model
                // does not hear of this change, because the switch listener reacts only while the
                // switch is pressed.
                binding.switchView.isChecked = false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showToolbarTitle(R.string.notifications)
        binding.let { binding ->
            binding.notificationsItemLayout.setOnClickListener(ActionClickListener(1, binding, this))
            binding.switchView.setOnCheckedChangeListener(NotificationSwitchListener(binding, this))
        }
        viewModel.notificationsEnabled.observe(getViewLifecycleOwner(), FunctionObserver { enabled ->
            binding.switchView.isChecked = enabled as Boolean
            kotlin.Unit
        })
        if (Build.VERSION.SDK_INT >= 33) {
            viewModel.permissionRequest.observe(getViewLifecycleOwner(), FunctionObserver { once ->
                (once as LazyOnce<Unit>).invokeOnce(PermissionRequestFunction(this))
                kotlin.Unit
            })
        }
    }

    override fun isBackAllowed(): Boolean {
        viewModel.router.exit()
        return true
    }
}
