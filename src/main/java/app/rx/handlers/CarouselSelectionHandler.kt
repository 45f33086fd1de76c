/*
 * Reads the chosen country code option from the Bundle in p2 and hands it to the callback held in
 * target; p1 and kind are unused.
 */
package app.rx.handlers

import android.os.Bundle
import androidx.core.os.BundleCompat
import app.dispatch3.CountryCodeFormOption as CodeOption

// Several two-argument callbacks share this class; kind selects which one runs.
class CarouselSelectionHandler(val target: Any, val kind: Int) : (Any?, Any?) -> Any {

	override operator fun invoke(p1: Any?, p2: Any?): Any {
		when (kind) {
			else -> {
				@Suppress("UNCHECKED_CAST")
				val onOptionSelected = target as (CodeOption) -> Unit
				val bundle = p2 as Bundle
				// Throws when the key is missing.
				val option = requireNotNull(BundleCompat.getParcelable(bundle, "SELECTED_CODE_OPTION", CodeOption::class.java))
				onOptionSelected(option)
				return Unit
			}
		}
	}
}
