package app.auth.resetpassword

import account.AccountInteractor
import android.graphics.drawable.Drawable
import com.dratero.shop.R
import com.dratero.shop.auth.presentation.forgotpassword.ForgotPasswordPresenter
import com.dratero.shop.catalog.presentation.filters.FiltersPresenter
import com.dratero.shop.core.exceptions.response.CategoryNotFoundException
import com.dratero.shop.core.model.local.User
import com.dratero.shop.optin.presentation.OptInPresenter
import extensions.dimenPx
import images.DrawableCombiner
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.util.NoSuchElementException
import screens.StateFragment
import state.ScreenState
import stateutils.isTerminal

// Rx callback shared by several screens; [type] selects the action run on [target].
class PresenterCallback(val target: Any, val type: Int) : Consumer<Any>, Function<Any, Any> {

        /**
         * Type 0 shows loading, type 2 renders screen state, and any other type updates opt-in
         * with a User.
         */
        override fun accept(t: Any) {
            when (type) {
                0 -> (target as ForgotPasswordPresenter).viewState.showLoading()
                2 -> {
                    val state = t as ScreenState
                    val fragment = target as StateFragment
                    fragment.renderState(state)
                    // The state stream is disposed after a terminal state, so no later state is
                    // rendered.
                    if (isTerminal(state)) {
                        fragment.stateDisposable?.dispose()
                    }
                }
                else -> (target as OptInPresenter).updateOptIn(false, t as User)
            }
        }

        /**
         * Type 1 combines drawables, 3 maps errors, 4 refreshes conditionally, and others pair
         * target with a Boolean.
         */
        override fun apply(t: Any): Any {
            return when (type) {
                1 -> {
                    val context = (target as FiltersPresenter).context
                    // Non-Drawable entries are dropped, so the combiner receives only drawables
                    // and may receive none.
                    val drawables = (t as Array<*>).filterIsInstance<Drawable>()
                    DrawableCombiner.combine(context, drawables, context.dimenPx(R.dimen.margin_8), 0)
                }
                3 -> {
                    val error = t as Throwable
                    Single.error<Any>(
                        if (error is NoSuchElementException) CategoryNotFoundException(error.message ?: "") else error
                    )
                }
                // A true flag refreshes the repository, while false completes immediately without
                // a refresh.
                4 -> if (t as Boolean) (target as AccountInteractor).repository.refresh() else Completable.complete()
                else -> Pair(target, t as Boolean)
            }
        }
    }
