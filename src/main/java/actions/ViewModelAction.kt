package actions

import brand.BrandViewModel
import io.reactivex.rxjava3.functions.Action

/**
 * A view model's stream has ended; kind 3: the about-brand page's brand request has finished, with
 * or without a brand, so its loading indicator stops.
 */
class ViewModelAction(private val target: Any, private val kind: Int) : Action {
    override fun run() {
        when (kind) {
            3 -> (target as BrandViewModel).loading.value = false
        }
    }
}
