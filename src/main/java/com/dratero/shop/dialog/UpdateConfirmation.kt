package com.dratero.shop.dialog

import com.dratero.shop.presentation.AppActivity

/** Installs the downloaded app update once the user confirms it in the update dialog. */
class UpdateConfirmation(private val activity: AppActivity) : () -> Unit {
    override fun invoke() {
        activity.appLaunchInteractor.appUpdateManager.completeUpdate()
    }
}
