package app.shop

import app.home2.FavouritesData
import com.dratero.shop.core.model.data.DrateroDatabase
import java.util.concurrent.Callable

/**
 * Replaces the stored favourite products and brands with [favourites] (RepositoryReplaceTask)
 * inside one database transaction, so clear plus insert is never seen half done. [kind] keeps
 * the caller's numbering (0: the favourites replacement) and does not change the work.
 */
class FavouritesReplaceTransaction(
    private val kind: Int,
    private val holder: ViewModelProviderHolder,
    private val favourites: FavouritesData
) : Callable<Unit> {

    override fun call() {
        (holder.store as DrateroDatabase).runInTransaction(RepositoryReplaceTask(holder, favourites))
    }
}
