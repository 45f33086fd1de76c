package app.member

import com.dratero.shop.main.presentation.closedstore.ClosedStorePresenter
import io.ktor.client.HttpClient
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/**
 * Shared callback: with an HttpClient (mode 1) the client holder of the post-code lookup, with the
 * closed-store presenter its loading consumer.
 */
class PresenterCallbacks(
    private val presenter: Any,
    private val mode: Int
) : Consumer<Disposable> {

    constructor(httpClient: HttpClient) : this(httpClient, 1)

    /** The HTTP client that the post-code lookup (PostCodeDetailsRequest) sends its request with. */
    val client: Any
        get() = presenter

    /**
     * Shows loading as soon as the subscription starts, before any result arrives.
     */
    override fun accept(it: Disposable) {
        (presenter as ClosedStorePresenter).viewState.showProgress()
    }
}
