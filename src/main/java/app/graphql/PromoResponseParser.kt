/*
 * Turns GraphQL response readers into model objects, with the branch chosen by the kind value
 * fixed at construction, so each instance serves as one reader callback. Kinds 1, 3, 5 and 7 take
 * a ResponseReader and build a ContentGroup, FragmentHolder, ItemsQuery.Item or
 * CollectionFragment.Group from the fields in that type's RESPONSE_FIELDS. Kinds 0, 2, 4 and 6
 * take a ListItemReader and read one list element. Nested objects and lists are handed to other
 * reader lambdas, each built with its own numeric argument.
 */
package app.graphql

import base.CollectionReaders
import com.apollographql.apollo.api.internal.ResponseReader
import common.FragmentItemReaders
import common.ListReaders
import content.ContentGroup
import core.ObjectFieldReaders
import fragment.CollectionFragment
import holders.FragmentHolder
import logging.AppLogger
import queries.ItemsQuery
import shared.SequenceReaders
import support.ListFieldReaders
import util.ArrayFieldReaders

/**
 * Response-reading lambdas selected by [kind]; any value past the known ones logs the given throwable.
 */
class PromoResponseParser(@JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * The result type depends on kind: a model object, a string read from a list item, or Unit
     * after logging. Passing the wrong argument type for the kind fails with ClassCastException at
     * the cast.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 reads the list element as an object and returns whatever ObjectReaders(0)
                // builds from it.
                val reader = p1 as ResponseReader.ListItemReader
                reader.readObject(ObjectReaders(0))
            }
            1 -> {
                val reader = p1 as ResponseReader
                val fields = ContentGroup.RESPONSE_FIELDS
                // __typename is required, so a missing value throws NullPointerException here,
                // before any other field is read.
                val typename = reader.readString(fields[0])!!
                // A null list stays null, but a null element inside a present list throws; the
                // same rule applies to every list in this group.
                val firstList = reader.readList(fields[1], ListReaders(2))?.map { it!! }
                // Unlike the list elements, the nested object is not forced non-null and is passed
                // to ContentGroup as read.
                val nested = reader.readObject(ContentGroup.RESPONSE_FIELDS[2], ObjectFieldReaders(3))
                val secondList = reader.readList(ContentGroup.RESPONSE_FIELDS[3], ListFieldReaders(3))?.map { it!! }
                val thirdList = reader.readList(ContentGroup.RESPONSE_FIELDS[4], NestedListReaders(1))?.map { it!! }
                val fourthList = reader.readList(ContentGroup.RESPONSE_FIELDS[5], CollectionReaders(3))?.map { it!! }
                val fifthList = reader.readList(ContentGroup.RESPONSE_FIELDS[6], ListRowReaders(2))?.map { it!! }
                val sixthList = reader.readList(ContentGroup.RESPONSE_FIELDS[7], SequenceReaders(3))?.map { it!! }
                val seventhList = reader.readList(ContentGroup.RESPONSE_FIELDS[8], ListEntryReaders(2))?.map { it!! }
                val eighthList = reader.readList(ContentGroup.RESPONSE_FIELDS[9], ArrayFieldReaders(3))?.map { it!! }
                val ninthList = reader.readList(ContentGroup.RESPONSE_FIELDS[10], ListElementReaders(2))?.map { it!! }
                // Arguments follow RESPONSE_FIELDS indices 0 to 10 positionally, so the field
                // array and the constructor order must change together.
                ContentGroup(
                    typename, firstList, nested, secondList, thirdList, fourthList,
                    fifthList, sixthList, seventhList, eighthList, ninthList
                )
            }
            2 -> {
                val reader = p1 as ResponseReader.ListItemReader
                // Kinds 2 and 4 are identical: each returns the list element as a possibly null
                // string.
                reader.readString()
            }
            3 -> {
                val reader = p1 as ResponseReader
                val typename = reader.readString(FragmentHolder.RESPONSE_FIELDS[0])!!
                // The fragment is mandatory; FragmentReaders(3) builds it, and a null result
                // throws.
                val fragment = reader.readFragment(FragmentHolder.Fragments.RESPONSE_FIELDS[0], FragmentReaders(3))!!
                FragmentHolder(typename, FragmentHolder.Fragments(fragment))
            }
            4 -> {
                val reader = p1 as ResponseReader.ListItemReader
                reader.readString()
            }
            5 -> {
                val reader = p1 as ResponseReader
                val typename = reader.readString(ItemsQuery.Item.RESPONSE_FIELDS[0])!!
                // This follows the same pattern as kind 3, using the ItemsQuery.Item field arrays
                // and ObjectReaders(4).
                val fragment = reader.readFragment(ItemsQuery.Item.Fragments.RESPONSE_FIELDS[0], ObjectReaders(4))!!
                ItemsQuery.Item(typename, ItemsQuery.Item.Fragments(fragment))
            }
            6 -> {
                val reader = p1 as ResponseReader.ListItemReader
                reader.readObject(FragmentItemReaders(10))
            }
            7 -> {
                val reader = p1 as ResponseReader
                val fields = CollectionFragment.Group.RESPONSE_FIELDS
                val typename = reader.readString(fields[0])!!
                // Here the list itself is required as well as each element, unlike the optional
                // lists of kind 1.
                val items = reader.readList(fields[1], ItemReaders(8))!!.map { it!! }
                val child = reader.readObject(CollectionFragment.Group.RESPONSE_FIELDS[2], ChildObjectReaders(7))!!
                CollectionFragment.Group(typename, items, child)
            }
            else -> {
                // Any other kind expects a Throwable; a non-Throwable argument makes this cast
                // throw instead of logging.
                val e = p1 as Throwable
                AppLogger.d(e)
                // Returns Unit so that the logging branch still yields a value for the Any?
                // result.
                Unit
            }
        }
    }
}
