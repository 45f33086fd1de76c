package app.search

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.di.providers.WebPageFragment
import app.navigation7.FragmentFactory as FragmentCreator
import app.remoteconfig.EppoExperiments
import app.remoteconfig.EppoInitCallback
import com.dratero.shop.R
import com.dratero.shop.brands.presentation.search.BrandsSearchFragment
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe

/**
 * kind decides which fragment gets created; 1 gives the brands search screen, and any other value
 * gives the return web page.
 */
class ScreenFactory(val kind: Int) : FragmentCreator, CompletableOnSubscribe {
    /**
     * Creates the factory with kind 4; [eppoExperiments] is not used.
     */
    constructor(
        eppoExperiments: EppoExperiments,
    ) : this(4)

    override fun create(factory: FragmentFactory): Fragment {
        return when (kind) {
            1 -> BrandsSearchFragment()
            else -> {
                val fragment: WebPageFragment = WebPageFragment()
                fragment.titleResId = R.string.create_return
                fragment.pathResId = R.string.create_return_path
                fragment
            }
        }
    }

    override fun subscribe(emitter: CompletableEmitter) {
        val configCallback = EppoInitCallback(emitter)
        // The emitter goes to the callback, so the Completable ends only when that callback
        // signals it.
        EppoExperiments.getEppoClient().refreshConfiguration(configCallback)
    }

    companion object {
        /**
         * builder is changed in place, so the text builds up across calls; "ab" and 'c' on an
         * empty builder give "abc".
         */
        fun appendAndBuild(builder: StringBuilder, s: String, c: Char): String {
            builder.append(s)
            builder.append(c)
            return builder.toString()
        }
    }
}
