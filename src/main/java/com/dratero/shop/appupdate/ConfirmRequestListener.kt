package com.dratero.shop.appupdate

import android.os.Bundle

/** Runs [onConfirm] when a dialog sends its confirm request result. */
class ConfirmRequestListener(private val onConfirm: () -> Unit) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        onConfirm()
    }
}
