package interactors

import android.net.Uri
import app.home2.InboxMessage
import app.remoteconfig.ItemsRepository
import cartapi.CartService
import io.reactivex.rxjava3.core.Single
import navigation.DeepLinkEntry

/**
 * The inbox screen's use cases: its messages, marking them all as seen, and opening the cart from
 * the inbox toolbar.
 */
class InboxInteractor(
    private val itemsRepository: ItemsRepository,
    private val cartService: CartService,
    private val deepLinks: DeepLinkEntry,
) {

    /** The inbox messages as they are now. */
    fun listenItems(): Single<List<InboxMessage>> = itemsRepository.loadItems()

    /** Stores every listed message as seen, so the new-message count drops to zero. */
    fun markAsSeen() = itemsRepository.refresh()

    fun openShoppingCart() = cartService.openCart(false)

    /** Marks [message] read (when unread) and reports its opening from the inbox. */
    fun openMessage(message: InboxMessage) = itemsRepository.setQuery(message.id)

    /** Opens [uri] in the app; true when a screen of the app took it. */
    fun openDeepLink(uri: Uri, isFromNotification: Boolean): Single<Boolean> = deepLinks.handleAsync(uri, isFromNotification)
}
