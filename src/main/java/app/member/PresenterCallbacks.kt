package app.member

import android.net.Uri
import app.home2.HomePageCarousel
import com.dratero.shop.favourites.presentation.tab.base.BaseFavouriteTabPresenter
import com.dratero.shop.main.presentation.closedstore.ClosedStorePresenter
import io.ktor.client.HttpClient
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import app.engagement.h3_2
import app.engagement.k9_2

/**
 * Shared callback; [mode] 0 drops carousel links that are not allowed, any other mode
 * stores the favourites count on the presenter.
 */
class PresenterCallbacks(
    private val presenter: Any,
    private val mode: Int
) : Function<Any, Any>, h3_2, Consumer<Disposable> {

    /**
     * The name is ignored; mode 3 means apply will try the favourites path and fail the cast.
     */
    constructor(reporter: k9_2, name: String) : this(reporter, 3)

    /**
     * Mode 1 with an HttpClient presenter also fails the cast if apply is called.
     */
    constructor(httpClient: HttpClient) : this(httpClient, 1)

    /**
     * Forwards the response to the reporter, always passing true as the first flag.
     */
    override fun a(name: String?, status: Int, error: Throwable?, body: ByteArray?, headers: Map<String, List<String>>?) {
        (presenter as k9_2).w(true, status, error, body)
    }

    /**
     * Shows loading as soon as the subscription starts, before any result arrives.
     */
    override fun accept(it: Disposable) {
        (presenter as ClosedStorePresenter).viewState.showProgress()
    }

    override fun apply(value: Any): Any {
        return when (mode) {
            0 -> {
                // A rejected link becomes null instead of dropping the carousel, so the carousel
                // list keeps its length.
                val linkChecker = (presenter as ShopContext).linkChecker
                (value as List<HomePageCarousel>).map { carousel ->
                    when (carousel) {
                        is HomePageCarousel.Products -> carousel.copy(
                            link = carousel.link?.takeIf { linkChecker.isAllowed(Uri.parse(it)) }
                        )
                        is HomePageCarousel.Entries -> carousel.copy(
                            link = carousel.link?.takeIf { linkChecker.isAllowed(Uri.parse(it)) }
                        )
                    }
                }
            }
            else -> {
                (presenter as BaseFavouriteTabPresenter).total = value as Int
                // Returns Unit because the count is stored as a side effect.
                Unit
            }
        }
    }
}
