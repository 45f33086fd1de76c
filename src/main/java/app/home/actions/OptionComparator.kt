/*
 * Comparator with two modes chosen by kind. Kind 0 orders HomePageItem values by ascending
 * position. Any other kind orders country code options by code, ignoring case, so "at" sorts
 * before "BE" and "de" equals "DE". Null or other types make the casts throw.
 */
package app.home.actions

import app.home2.HomePageItem
import com.dratero.shop.core.model.PhoneFormField
import java.util.Comparator

class OptionComparator(
  private val kind: Int
) : Comparator<Any?> {
  override fun compare(p1: Any?, p2: Any?): Int {
    return when (kind) {
      0 -> {
        val first = p1 as HomePageItem<*>
        val second = p2 as HomePageItem<*>
        first.position.compareTo(second.position)
      }
      else -> {
        val first = p1 as PhoneFormField.CountryCodeOption
        val second = p2 as PhoneFormField.CountryCodeOption
        String.CASE_INSENSITIVE_ORDER.compare(first.code, second.code)
      }
    }
  }
}
