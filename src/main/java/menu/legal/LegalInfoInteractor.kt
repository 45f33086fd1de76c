package menu.legal

import app.remoteconfig.RemoteConfigProvider
import com.dratero.shop.core.model.remote.LegalPageData
import io.reactivex.rxjava3.core.Single

/** The legal pages of the store's language, from the remote config; none when it has none. */
class LegalInfoInteractor(private val remoteConfigProvider: RemoteConfigProvider) {
    fun getLegalInfoItems(): Single<List<LegalPageData>> = remoteConfigProvider.getLegalPages().defaultIfEmpty(emptyList())
}
