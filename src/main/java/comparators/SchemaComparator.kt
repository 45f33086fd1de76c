package comparators

import app.home2.FilterSizeData
import com.dratero.shop.core.model.remote.SchemaOption

/**
 * Orders the size groups of the size filter (schema and unit, with their sizes): groups that name a
 * schema come before those without one; groups that both name one or both don't compare equal, so
 * the callers' further rules decide.
 */
class SchemaComparator(val kind: Int) : Comparator<Pair<SchemaOption, List<FilterSizeData>>> {
    override fun compare(o1: Pair<SchemaOption, List<FilterSizeData>>, o2: Pair<SchemaOption, List<FilterSizeData>>): Int =
        (o1.first.schema == null).compareTo(o2.first.schema == null)
}
