/*
 * Shows the opt-in offer as a bottom sheet and acts as the view for OptInPresenter, which Moxy
 * injects through the presenter binder. The presenter pushes the promo text, progress, sign-up
 * reset and finish commands to this dialog. The dialog sends PopupEvent.Dismissed into the
 * presenter's eventSink whenever it is dismissed. It clears the shared OptInComponent.Holder
 * component once it is leaving for good. Every view method casts binding to DialogOptInBinding, so
 * createBinding and layoutId must stay in step with that binding.
 */
package com.dratero.shop.optin.presentation

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dratero.shop.R
import com.dratero.shop.core.model.remote.WelcomePromoData
import app.di.providers.BaseBottomSheetDialogFragment
import coredomain.PopupEvent
import coreui.KeyboardUtils
import moxy.presenter.InjectPresenter
import optinbinding.DialogOptInBinding
import optindi.OptInComponent
import app.welcome.promo.BottomSheetShowListener
import app.welcome.promo.OptInClickListener
import app.welcome.promo.OptInView
import progress.hideProgress
import progress.showProgress

class OptInDialog : BaseBottomSheetDialogFragment<ViewBinding>(), OptInView {

    @InjectPresenter
    lateinit var presenter: OptInPresenter

    /**
     * Resolved lazily from the shared holder the first time the presenter binder asks for a
     * presenter, and reused after that.
     */
    val presenterComponent by lazy {
        OptInComponent.Holder.get(this)
    }

    override fun createBinding(view: View): ViewBinding {
        return DialogOptInBinding.bind(view)
    }

    /**
     * This must be the layout that DialogOptInBinding binds, or the casts in the view methods
     * fail.
     */
    override val layoutId: Int get() = R.layout.dialog_optin

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Touching outside the sheet does not close it. The show listener receives this same
        // dialog.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setCanceledOnTouchOutside(false)
            setOnShowListener(BottomSheetShowListener(this))
        }
    }

    override fun onDestroy() {
        // The component is dropped only when the dialog goes away for good, not on a configuration change
        if (activity?.isChangingConfigurations != true && (activity?.isFinishing == true || isRemovingInHierarchy)) {
            OptInComponent.Holder.component = null
        }
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Sent before the superclass handles the dismissal. It runs for the close button and for
        // finishOptIn's dismiss alike.
        presenter.eventSink.send(PopupEvent.Dismissed)
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as DialogOptInBinding).run {
            closeButton.setOnClickListener { dismiss() }
            // Taps on subscribe go to OptInClickListener, which is given this fragment.
            subscribeButton.setOnClickListener(OptInClickListener(this@OptInDialog))
        }
    }

    override fun showWelcomePromo(data: WelcomePromoData) {
        (binding as DialogOptInBinding).run {
            titleTextView.text = data.title
            subtitleTextView.text = data.subtitle
        }
    }

    override fun showSignUp() {
        // Leaves the progress state: it hides the keyboard and puts the subscribe label back on
        // the button.
        KeyboardUtils.hide(activity)
        (binding as DialogOptInBinding).subscribeButton.hideProgress(getString(R.string.subscribe))
    }

    /**
     * With null text the button shows only progress, until showSignUp restores its label.
     */
    override fun showProgress() {
        (binding as DialogOptInBinding).subscribeButton.showProgress(null)
    }

    override fun finishOptIn(subscribedToOptIn: Boolean) {
        KeyboardUtils.clearFocus(activity)
        dismiss()
        // The presenter calls this with false when loading the promo fails, so the success toast
        // appears only for true.
        if (subscribedToOptIn) {
            Toast.makeText(context, R.string.sucessfully_subscribed, Toast.LENGTH_SHORT).show()
        }
    }
}
