package app.update

import com.dratero.shop.appupdate.presentation.forcedupdatedialog.ForcedAppUpdatePresenter

interface ForcedAppUpdateHolder {
    val presenter: ForcedAppUpdatePresenter

    companion object {
        /** The app's update component, built on first use by the forced update dialog. */
        @JvmStatic
        var instance: ForcedAppUpdateHolder? = null
    }

    class ForcedAppUpdateStore {
        companion object {
            /**
             * Must be assigned before first read; reading an unset lateinit property throws
             * UninitializedPropertyAccessException.
             */
            lateinit var instance: ForcedAppUpdatePresenterFactory
        }
    }
}
