/*
 * Acts as one function object whose behaviour is chosen by the integer kind given at construction.
 * Most kinds read GraphQL fields from an Apollo ResponseReader in RESPONSE_FIELDS order and build
 * a query model, some handing nested objects to other readers. The other kinds return Unit, log an
 * error, unwrap an option's value, or add a condition to a ConditionBuilder. Each branch casts its
 * input to the type it needs, so the wrong value for a kind throws ClassCastException.
 */
package app.di.providers

import androidx.fragment.app.o_2
import com.dratero.shop.core.model.SelectFormField
import database.ConditionBuilder
import fragments.ListingFragment
import fragments.NodeFragment
import fragments.SummaryFragment
import com.apollographql.apollo.api.internal.ResponseReader
import logging.AppLogger
import mappers.FieldReader
import models.ContainerFragment
import models.ContentFragment
import models.GroupFragment
import models.SectionFragment
import operations.SectionQuery
import queries.DetailsQuery
import queries.ListQuery
import queries.NestedReader
import queries.ObjectReader

// Several reader and mapping callbacks in one class, picked by kind
class ResponseMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> Unit
            // Hands the whole read to ListingFragment.
            1 -> ListingFragment.fromResponse(value as ResponseReader)
            2 -> {
                val reader = value as ResponseReader
                val fields = DetailsQuery.Item.RESPONSE_FIELDS
                // Fields are read by index in RESPONSE_FIELDS order. The strings at indices 0, 1,
                // 2 and 4 are required, so a null there throws NullPointerException.
                val typename = reader.readString(fields[0])!!
                val firstText = reader.readString(fields[1])!!
                val secondText = reader.readString(fields[2])!!
                val number = o_2.a(reader, fields[3])
                val thirdText = reader.readString(fields[4])!!
                // Indices 5 to 8 may be null and are passed through as they are.
                val firstOptional = reader.readString(fields[5])
                val secondOptional = reader.readString(fields[6])
                val thirdOptional = reader.readString(fields[7])
                val fourthOptional = reader.readString(fields[8])
                // The value read at index 3 comes first in the constructor, ahead of the typename.
                DetailsQuery.Item(
                    number,
                    typename,
                    firstText,
                    secondText,
                    thirdText,
                    firstOptional,
                    secondOptional,
                    thirdOptional,
                    fourthOptional,
                )
            }
            // Reads one string element of a list.
            3 -> (value as ResponseReader.ListItemReader).readString()
            4 -> {
                val reader = value as ResponseReader
                val typename = reader.readString(ListQuery.Node.RESPONSE_FIELDS[0])!!
                // The nested fragment is read with NestedReader(3) and cast to NodeFragment; a
                // null result throws.
                val fragment = reader.readObject(
                    ListQuery.Node.Fragments.RESPONSE_FIELDS[0],
                    NestedReader(3),
                )!! as NodeFragment
                val fragments = ListQuery.Node.Fragments(fragment)
                ListQuery.Node(typename, fragments)
            }
            // Logs the failure and returns Unit, so the error goes no further.
            5 -> {
                val error = value as Throwable
                AppLogger.e(error, "Failed to handle Facebook deferred deep link")
                Unit
            }
            // Unwraps the selected option's value.
            6 -> (value as SelectFormField.Option).value
            7 -> {
                val reader = value as ResponseReader
                val fields = SummaryFragment.Entry.RESPONSE_FIELDS
                val typename = reader.readString(fields[0])!!
                val firstText = reader.readString(fields[1])!!
                val secondText = reader.readString(fields[2])!!
                val thirdText = reader.readString(fields[3])!!
                SummaryFragment.Entry(typename, firstText, secondText, thirdText)
            }
            8 -> {
                val reader = value as ResponseReader
                val typename = reader.readString(SectionQuery.Node.RESPONSE_FIELDS[0])!!
                // The nested fragment is read with ObjectReader(8) and must be a non-null
                // SectionFragment.
                val fragment = reader.readObject(
                    SectionQuery.Node.Fragments.RESPONSE_FIELDS[0],
                    ObjectReader(8),
                )!! as SectionFragment
                val fragments = SectionQuery.Node.Fragments(fragment)
                SectionQuery.Node(typename, fragments)
            }
            9 -> {
                val reader = value as ResponseReader
                val fields = GroupFragment.Group.RESPONSE_FIELDS
                val typename = reader.readString(fields[0])!!
                val list = reader.readList(fields[1], ObjectReader(9))!!
                // Each list element is read with ObjectReader(9) and must be a non-null
                // GroupFragment.Entry; a null element throws.
                val entries = list.map { (it as GroupFragment.Entry?)!! }
                val title = reader.readString(fields[2])!!
                // The subtitle is the only optional field here.
                val subtitle = reader.readString(fields[3])
                GroupFragment.Group(typename, entries, title, subtitle)
            }
            10 -> {
                val reader = value as ResponseReader
                val typename = reader.readString(ContainerFragment.Node.RESPONSE_FIELDS[0])!!
                // FieldReader(8) reads the nested object, which is then cast to ContentFragment.
                val fragment = reader.readObject(
                    ContainerFragment.Node.Fragments.RESPONSE_FIELDS[0],
                    FieldReader(8),
                )!! as ContentFragment
                val fragments = ContainerFragment.Node.Fragments(fragment)
                ContainerFragment.Node(typename, fragments)
            }
            else -> {
                // Any other kind, whether negative or above 10, adds an is_deleted = false
                // condition to the builder and returns Unit.
                val builder = value as ConditionBuilder
                builder.equalTo("is_deleted", false)
                Unit
            }
        }
    }
}
