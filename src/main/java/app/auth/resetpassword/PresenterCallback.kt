package app.auth.resetpassword

import com.dratero.shop.auth.presentation.forgotpassword.ForgotPasswordPresenter
import com.dratero.shop.core.exceptions.response.CategoryNotFoundException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.util.NoSuchElementException

// Rx callback shared by several screens; [type] selects the action run on [target].
class PresenterCallback(val target: Any, val type: Int) : Consumer<Any>, Function<Any, Any> {

        /**
         * Type 0 (the reset request's subscription) shows loading.
         */
        override fun accept(t: Any) {
            when (type) {
                else -> (target as ForgotPasswordPresenter).viewState.showLoading()
            }
        }

        /**
         * Type 3 maps errors (a missing element becomes CategoryNotFoundException), and others pair
         * target with a Boolean.
         */
        override fun apply(t: Any): Any {
            return when (type) {
                3 -> {
                    val error = t as Throwable
                    Single.error<Any>(
                        if (error is NoSuchElementException) CategoryNotFoundException(error.message ?: "") else error
                    )
                }
                else -> Pair(target, t as Boolean)
            }
        }
    }
