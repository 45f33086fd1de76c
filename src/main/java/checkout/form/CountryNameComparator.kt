/*
 * Orders Country values by their name property in natural string order.
 */
package checkout.form

class CountryNameComparator : Comparator<Country> {

    override fun compare(o1: Country, o2: Country): Int {
        return compareValues(o1.name, o2.name)
    }
}
