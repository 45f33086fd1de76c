/*
 * On click, starts the opt-in login through the dialog's presenter, wiring presenter callbacks
 * onto the request before handing it to execute.
 */
package app.welcome.promo

import android.view.View
import app.auth.resetpassword.PresenterAction
import app.di.providers.OptInAcceptAction
import app.presentation.view.ItemBinder
import app.presentation.view.ViewBinder
import com.dratero.shop.optin.presentation.OptInDialog

class OptInClickListener(
	val dialog: OptInDialog
) : View.OnClickListener {
	override fun onClick(v: View) {
		val presenter = dialog.presenter
		// ignoreElement drops the login result after the success callback, so only completion or
		// error flows on.
		val completable = presenter.optInInteractor.accountRepository
			.loginUser(true)
			.doOnSuccess(ItemBinder(presenter, 5))
			.ignoreElement()
		
		// doOnTerminate sits upstream of doOnComplete, so on success PresenterAction runs before
		// OptInAcceptAction; on error only the terminate callback runs.
		val optInCompletable = presenter.applySchedulers(completable)
			.doOnSubscribe(ViewBinder(presenter, 3))
			.doOnTerminate(PresenterAction(presenter, 1))
			.doOnComplete(OptInAcceptAction(presenter, 1))
		presenter.execute(optInCompletable)
	}
}
