/*
 * Packs nine response-reading routines into one function object. The constructor's caseIndex fixes
 * which routine runs on every call. Object cases cast the argument to ResponseReader, while cases
 * 4 and else cast it to ResponseReader.ListItemReader, so passing the wrong reader kind throws
 * ClassCastException. Each routine reads fields by position from the target type's FIELDS array
 * and then builds the model. Nested objects, lists and fragments are passed to other lambda
 * classes built with their own case numbers, so one response tree is parsed by these classes
 * calling one another.
 */
package app.graphql

import app.brand.CollectionFragment
import app.brand.HolderFragment
import app.builders.ListBuilderLambdas
import app.content.ContentFragmentQuery
import app.converters.ConverterLambdas
import app.fragment.ContentFragment
import app.fragment.GroupFragment
import app.fragment.LeafFragment
import app.fragment.SectionFragment
import app.readers.ValueReaderLambdas
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reader callbacks for several generated response types; [caseIndex] picks the one to run.
 */
@Suppress("UNCHECKED_CAST")
class FieldReaderLambdas(val caseIndex: Int) : (Any?) -> Any? {

  /**
   * Any caseIndex other than 0 through 7 reaches the else branch. For example, caseIndex 9 reads
   * one GroupFragment.Member list element.
   */
  override operator fun invoke(value: Any?): Any? {
    return when (caseIndex) {
      0 -> {
        val reader = value as ResponseReader
        // Reads are positional, so each index here must match the order of the entries in the
        // FIELDS array.
        val fields = RecordQuery.Record.FIELDS
        val typename = reader.readString(fields[0])!!
        val second = reader.readString(fields[1])!!
        val third = reader.readString(fields[2])!!
        RecordQuery.Record(typename, second, third)
      }
      1 -> {
        val reader = value as ResponseReader
        val fields = PagedQuery.Page.FIELDS
        val typename = reader.readString(fields[0])!!
        val second = reader.readString(fields[1])!!
        val count = reader.readInt(fields[2])!!
        val info = reader.readObject(fields[3],
            ConverterLambdas(2) as (ResponseReader) -> PagedQuery.PageInfo)!!
        // .map { it!! } turns the List<T?> from readList into a List<T>, and it throws if any
        // element is null.
        val items = reader.readList(fields[4],
            ListReaderLambdas(1) as (ResponseReader.ListItemReader) -> PagedQuery.PageItem)!!
            .map { it!! }
        PagedQuery.Page(typename, second, count, info, items)
      }
      2 -> {
        val reader = value as ResponseReader
        val fields = EntryQuery.EntrySection.FIELDS
        val typename = reader.readString(fields[0])!!
        val second = reader.readString(fields[1])!!
        val third = reader.readString(fields[2])!!
        val items = reader.readList(fields[3],
            ListBuilderLambdas(3) as (ResponseReader.ListItemReader) -> EntryQuery.SectionItem)!!
            .map { it!! }
        val flag = reader.readBoolean(fields[4])!!
        // Unlike the other fields in this case, last is read without !!, so EntrySection may hold
        // null here.
        val last = reader.readString(fields[5])
        EntryQuery.EntrySection(typename, second, third, items, flag, last)
      }
      3 -> {
        val reader = value as ResponseReader
        val typename = reader.readString(HolderQuery.Holder.FIELDS[0])!!
        // The fragment is read against the single Fragments.FIELDS entry and is required, so a
        // missing fragment throws.
        val fragment = reader.readFragment(HolderQuery.Holder.Fragments.FIELDS[0],
            FragmentReaderLambdas(3) as (ResponseReader) -> HolderFragment)!!
        val fragments = HolderQuery.Holder.Fragments(fragment)
        HolderQuery.Holder(typename, fragments)
      }
      4 -> {
        val reader = value as ResponseReader.ListItemReader
        // Reads one element of a list as an object and returns what ItemReaderLambdas(3) builds
        // from it.
        reader.readObject(ItemReaderLambdas(3) as (ResponseReader) -> CollectionFragment.Entry)
      }
      5 -> {
        val reader = value as ResponseReader
        val typename = reader.readString(ContentFragmentQuery.Content.FIELDS[0])!!
        val fragment = reader.readFragment(ContentFragmentQuery.Content.Fragments.FIELDS[0],
            FragmentReaderLambdas(6) as (ResponseReader) -> ContentFragment)!!
        val fragments = ContentFragmentQuery.Content.Fragments(fragment)
        ContentFragmentQuery.Content(typename, fragments)
      }
      6 -> {
        val reader = value as ResponseReader
        // Hands the whole reader to LeafFragment.invoke, which builds the fragment.
        LeafFragment.invoke(reader)
      }
      7 -> {
        val reader = value as ResponseReader
        val typename = reader.readString(SectionFragment.Leaf.FIELDS[0])!!
        val fragment = reader.readFragment(SectionFragment.Leaf.Fragments.FIELDS[0],
            ValueReaderLambdas(11) as (ResponseReader) -> LeafFragment)!!
        val fragments = SectionFragment.Leaf.Fragments(fragment)
        SectionFragment.Leaf(typename, fragments)
      }
      else -> {
        val reader = value as ResponseReader.ListItemReader
        reader.readObject(FragmentReaderLambdas(9) as (ResponseReader) -> GroupFragment.Member)
      }
    }
  }
}
