/*
 * Puts options whose code is in preferredRegions before the rest by comparing 0 against 1; options
 * in the same group tie, so a chained comparator decides.
 */
package checkout.form

import com.dratero.shop.core.model.PhoneFormField

class PreferredFirstComparator(
    val preferredRegions: Set<String>,
) : Comparator<PhoneFormField.CountryCodeOption> {

    override fun compare(o1: PhoneFormField.CountryCodeOption, o2: PhoneFormField.CountryCodeOption): Int {
        val aPreferredIndex = if (preferredRegions.contains(o1.code)) 0 else 1
        val bPreferredIndex = if (preferredRegions.contains(o2.code)) 0 else 1

        return compareValues(aPreferredIndex, bPreferredIndex)
    }
}
