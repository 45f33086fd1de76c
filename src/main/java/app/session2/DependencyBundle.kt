/*
 * Bundles an Android context, an account repository, an items repository and app dependencies,
 * with a mutable Disposable slot that starts null.
 */
package app.session2

import android.content.Context
import app.remoteconfig.AppDependencies
import app.remoteconfig.ItemsRepository
import app.repository.AccountRepository
import io.reactivex.rxjava3.disposables.Disposable

class DependencyBundle(
    val context: Context,
    val source: AccountRepository,
    val cache: ItemsRepository,
    val handler: AppDependencies
) {
    var subscription: Disposable? = null
}
