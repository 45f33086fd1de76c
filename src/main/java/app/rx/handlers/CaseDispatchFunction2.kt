/*
 * Runs one of three handlers picked by caseIndex, casting target and both arguments per branch.
 * Case 1 runs an OpenLinkAction, and case 0 reports a product click with its position to the text
 * search presenter. Any other index handles a country choice on the checkout user info form. It
 * saves the updated address, then loads country data and maps it through a checkout step, with the
 * chain passed through the presenter's bind and subscribe helpers.
 */
package app.rx.handlers

import android.os.Bundle
import app.foreground.CompletableUtils
import app.main.navigation.OpenLinkAction
import app.options.FormView
import app.presentation.handlers.CompletionAction
import app.shop.CheckoutStepFunction
import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoFragment
import com.dratero.shop.core.model.SelectFormField
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.core.model.toCartAddress
import com.dratero.shop.core.model.withCountryCode
import com.dratero.shop.search.presentation.textsearch.TextSearchFragment
import countries.CountryCallable
import io.reactivex.rxjava3.core.Single

class CaseDispatchFunction2(
    val target: Any?,
    val caseIndex: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            1 -> {
                val handleLink = target as OpenLinkAction
                val url = p1 as String
                val extra = p2 as Bundle
                handleLink.invoke()
                return Unit
            }
            0 -> {
                val receiver = target as TextSearchFragment
                val product = p1 as ProductShortData
                val position = p2 as Int
                val presenter = receiver.requirePresenter()
                // The click is reported with null as its first argument and the position passed in
                // unchanged.
                presenter.onProductClicked(null, product, position)
                return Unit
            }
            else -> {
                val index = p1 as FormView
                val country = p2 as SelectFormField.Option
                val presenter = target as CheckoutUserInfoFragment
                val userInfoPresenter = presenter.getPresenter()
                val countryCode = country.value
                // The form fields get the chosen option's value as country code first, and that
                // same fields list feeds both the address update and the checkout step.
                val fields = withCountryCode(countryCode, userInfoPresenter.formFields)
                // Because of andThen, the country lookup starts only after the address update
                // completes. If the update fails, the Single fails and the lookup never runs.
                val completable = CompletableUtils.wrap(
                    userInfoPresenter.cartRepository.updateAddress(toCartAddress(fields))
                ).toCompletable()
                val single = Single.fromCallable(
                    CountryCallable(countryCode, countryCode, userInfoPresenter.countryRepository)
                ).map(CheckoutStepFunction(2, fields, countryCode))
                // The callbacks are attached after bindSingle, so they wrap the bound stream, and
                // doAfterTerminate runs after both success and error.
                val result = userInfoPresenter.bindSingle(completable.andThen(single))
                    .doOnSubscribe(CaseDispatchConsumer(userInfoPresenter, 8))
                    .doAfterTerminate(CompletionAction(userInfoPresenter, 2))
                    .doOnSuccess(CaseDispatchHandler(userInfoPresenter, 7))
                // The steps above only build the chain, so nothing executes until subscribeSingle
                // subscribes.
                userInfoPresenter.subscribeSingle(result)
                return Unit
            }
        }
    }
}
