/*
 * Builds a user component from the interactor's context, which must be an AppInterface. Each time
 * call() runs, it returns that component's account repository.
 */
package auth

import app.account2.AccountRepository
import com.dratero.shop.core.infrastructure.AppInterface
import java.util.concurrent.Callable

class ComponentLoader(val interactor: AuthInteractor) : Callable<AccountRepository> {
    override fun call(): AccountRepository {
        val component = interactor.userComponentHolder.createUserComponent((interactor.context as AppInterface).appComponent)
        return component.accountRepositoryProvider.get();
    }
}
