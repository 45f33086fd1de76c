/*
 * The three constructor values are untyped and are cast on each invoke according to kind. A wrong
 * pairing therefore fails with ClassCastException at call time, not at construction. When kind is
 * 0, the result of onCountryCodeSelected is returned. For any other kind, the Query argument is
 * edited in place and Unit is returned.
 */
package form.field.views

import algolia.RecommendedProductsRequestData
import app.algolia.rx.applyQueryTagsOrDefault
import app.dispatch3.CountryCodeFormOption
import app.presentation.view.ViewLanguage
import com.algolia.search.model.insights.UserToken
import com.algolia.search.model.search.Query
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.PhoneFormField
import dsl.ListBuilder
import filters.QueryFilterBlock
import search.configureQuery

// Shared callback: kind 0 handles a country code selection, any other kind configures the recommendations query
internal class FormFieldCallback(
	val first: Any,
	val second: Any,
	val third: Any, val kind: Int
): Function1<Any, Any> {

	override fun invoke(argument: Any): Any {
		return when (kind) {
			0 -> PhoneFormFieldView.onCountryCodeSelected(
					first as PhoneFormField,
					second as PhoneFormFieldView,
					third as ViewLanguage,
					argument as CountryCodeFormOption
				)
			else -> {
				val requestData = first as RecommendedProductsRequestData
				val gender = second as GenderType
				val tag = third as String
				(argument as Query).apply {
					a = ""
					v = 0
					w = 12
					userToken =
						UserToken(requestData.memberId)
					a0 = true
					c0 = true
					b0 = true
					applyQueryTagsOrDefault(this, gender)
					// The tag list always holds "android" first, then the tag passed in as third.
					val tags = ListBuilder(null)
					tags.add("android")
					tags.add(tag)
					N = tags.items
					// The filters are built from the same request data, with 6 passed to
					// QueryFilterBlock.
					configureQuery(QueryFilterBlock(requestData, 6))
				}
				Unit
			}
		}
	}

}
