/*
 * Starts loading one brand by slug as soon as the view model is constructed. It exposes the brand,
 * a loading flag and a one-shot how-we-rate event as LiveData for AboutBrandFragment. The load
 * subscribes on the io scheduler, delivers on the ui scheduler, and sets loading true on subscribe
 * and false when a brand arrives. onHowWeRateClick posts a fresh LazyOnce event, which the
 * fragment consumes once.
 */
package brand

import actions.ViewModelAction
import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.brands3.BrandLoader
import app.di.providers.BaseViewModel
import app.di.providers.DefaultStreamFunction
import app.di.providers.ErrorMessageMapper
import app.navigation4.RootRouter
import app.remoteconfig.SchedulerProvider
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.model.local.Brand
import util.once.LazyOnce

class BrandViewModel(
    brandSlug: String,
    brandInteractor: BrandLoader,
    analyticsHelper: AnalyticsManager,
    router: RootRouter,
    schedulersProvider: SchedulerProvider,
    errorHandler: ErrorMessageMapper,
    context: Context
) : BaseViewModel(schedulersProvider, errorHandler, context as Application) {

    val router: RootRouter
    val analytics: AnalyticsManager
    private val _brand: MutableLiveData<Brand> = MutableLiveData<Brand>()
    val brand: MutableLiveData<Brand>
    private val _rating: MutableLiveData<LazyOnce<Unit>> = MutableLiveData<LazyOnce<Unit>>()
    val rating: MutableLiveData<LazyOnce<Unit>>
    private val _loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val loading: MutableLiveData<Boolean>

    init {
        // The public properties are the same MutableLiveData objects as the private ones, so
        // holders of the public ones can also set values.
        brand = _brand
        rating = _rating
        loading = _loading
        this.router = router
        analytics = analyticsHelper

        brandInteractor.getBrand(brandSlug)
            .compose { upstream ->
                upstream.subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.ui(), true)
                    .doOnError(DefaultStreamFunction)
            }
            .doOnSubscribe { _loading.value = true }
            .doAfterTerminate(ViewModelAction(this, 3))
            .doOnNext { brand ->
                _loading.value = false
                _brand.value = brand
            }
            .launchObservable()
    }

    /** The "how we rate" link of the conscious section: the page opens the rating explainer once. */
    fun onHowWeRateClick() {
        // A new object is created per click, so each click is an unconsumed event even after the
        // previous one was used.
        _rating.value = object : LazyOnce<Unit>() {
            override fun provide() = Unit
        }
    }

    interface BrandViewModelFactory {
        fun create(brandSlug: String): BrandViewModel
    }
}
