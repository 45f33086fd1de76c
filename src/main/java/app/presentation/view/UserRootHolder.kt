/*
 * Holds either a view root and an animation view or an opt-in choice and an account repository,
 * depending on which constructor built it. As a view binding, getRoot returns the root. As an Rx
 * function, apply maps a User to the work of storing its opt-in: an explicit choice wins;
 * otherwise an opt-in stored on the user is migrated and cleared from the saved user; failing
 * both, the opt-in defaults to true.
 */
package app.presentation.view

import app.account2.AccountRepositoryImpl
import app.account2.NotificationPrefsMigrator
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.functions.Function

// Serves both as a view binding (root, animation) and as a user opt-in migration step (choice, repository)
class UserRootHolder : ViewBinding, Function<Any, Any> {
    val result: Any?
    val accountRepository: Any?

    constructor(result: Boolean?, accountRepository: AccountRepositoryImpl?) {
        this.result = result
        this.accountRepository = accountRepository
    }

    /**
     * The star container is not kept; result holds the root and accountRepository holds the
     * animation view, so apply fails its casts on such an instance.
     */
    constructor(
        rootView: ConstraintLayout?,
        starContainer: FrameLayout?,
        starAnimationView: LottieAnimationView?
    ) {
        this.result = rootView
        this.accountRepository = starAnimationView
    }

    override fun apply(value: Any): Any {
        val user = value as User
        val repository = accountRepository as AccountRepositoryImpl
        val userStore = repository.userStore
        val choice = result as Boolean?
        if (choice != null) {
            // Explicit opt-in choice
            return userStore.saveOptIn(choice)
        }
        // Without an explicit choice, a non-null opt-in on the user is written and the user is
        // saved with optIn cleared; an error anywhere in that chain is passed to
        // NotificationPrefsMigrator with the same value and repository.
        val optInToMigrate = user.optIn
        if (optInToMigrate != null) {
            // There is a pre-existing opt-in, it needs to be migrated
            return userStore
                .setOptIn(optInToMigrate)
                .h()
                .e(userStore.saveUser(user.copy(optIn = null)))
                .h()
                .onErrorResumeNext(NotificationPrefsMigrator(optInToMigrate, repository))
        }
        // With neither a choice nor a stored opt-in, the opt-in is set to true.
        return userStore.setOptIn(true).h()
    }

    override fun getRoot(): View {
        return result as ConstraintLayout
    }
}
