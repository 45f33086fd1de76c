/*
 * Runs a callback on a home-page fragment chosen by kind; kind 1 casts target to the designer home
 * page and shows the String argument as a message.
 */
package app.rx.handlers

import app.di.providers.BindingFragment2
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.home.presentation.HomePageFragment
import com.dratero.shop.home.presentation.designer.DesignerHomePageFragment

// Several one-argument callbacks share this class; kind selects which one runs.
class ProductSelectionHandler(val target: BindingFragment2<*>, val kind: Int) : (Any?) -> Any {

	override operator fun invoke(p1: Any?): Any {
		when (kind) {
			1 -> {
				// The cast throws ClassCastException when target is another fragment type.
				val fragment = target as DesignerHomePageFragment
				val message = p1 as String
				fragment.showMessage(message)
				return Unit
			}
			else -> {
				val fragment = target as HomePageFragment
				fragment.requirePresenter()
				throw NullPointerException()
			}
		}
	}
}
