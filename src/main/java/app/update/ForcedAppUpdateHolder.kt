package app.update

import com.dratero.shop.appupdate.presentation.forcedupdatedialog.ForcedAppUpdatePresenter

interface ForcedAppUpdateHolder {
    val presenter: ForcedAppUpdatePresenter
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
