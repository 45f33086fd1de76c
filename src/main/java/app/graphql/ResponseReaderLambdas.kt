/*
 * Like FieldReaderLambdas, dispatches on caseIndex to one of eight routines for other generated
 * types: node, entry, group, link, part and detail records, list elements, and LeafFragment. Each
 * routine casts its argument to the reader kind it expects and reads required fields with !!. It
 * builds the model and passes nested values to ObjectReaderLambdas, ParserLambdas, DecoderLambdas
 * or BuilderLambdas with fixed case numbers.
 */
package app.graphql

import app.brand.ListFragment
import app.brand.NodeFragment
import app.builders.BuilderLambdas
import app.content.ContentQuery
import app.decoders.DecoderLambdas
import app.fragment.ContentFragment
import app.fragment.DetailFragment
import app.fragment.LeafFragment
import app.fragment.PartFragment
import app.parsers.ParserLambdas
import app.readers.ObjectReaderLambdas
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reader callbacks for several generated response types; [caseIndex] picks the one to run.
 */
@Suppress("UNCHECKED_CAST")
class ResponseReaderLambdas(val caseIndex: Int) : (Any?) -> Any? {

  /**
   * caseIndex 7 and every value outside 0 through 6 fall to else, which delegates to
   * LeafFragment.invoke.
   */
  override operator fun invoke(value: Any?): Any? {
    return when (caseIndex) {
      0 -> {
        val reader = value as ResponseReader
        val typename = reader.readString(NodeQuery.Node.FIELDS[0])!!
        val fragment = reader.readFragment(NodeQuery.Node.Fragments.FIELDS[0],
            ObjectReaderLambdas(1) as (ResponseReader) -> NodeFragment)!!
        val fragments = NodeQuery.Node.Fragments(fragment)
        NodeQuery.Node(typename, fragments)
      }
      1 -> {
        val reader = value as ResponseReader
        val fields = EntryQuery.Entry.FIELDS
        val typename = reader.readString(fields[0])!!
        val second = reader.readString(fields[1])!!
        val third = reader.readString(fields[2])!!
        val fourth = reader.readString(fields[3])!!
        val fifth = reader.readString(fields[4])!!
        EntryQuery.Entry(typename, second, third, fourth, fifth)
      }
      2 -> {
        val reader = value as ResponseReader
        val fields = GroupQuery.Group.FIELDS
        val typename = reader.readString(fields[0])!!
        // Each group item is read by ObjectReaderLambdas(3), and any null element makes the map
        // step throw.
        val items = reader.readList(fields[1],
            ObjectReaderLambdas(3) as (ResponseReader.ListItemReader) -> GroupQuery.GroupItem)!!
            .map { it!! }
        GroupQuery.Group(typename, items)
      }
      3 -> {
        // Expects a ListItemReader, because this case parses one list element as a
        // ListFragment.Element object.
        val reader = value as ResponseReader.ListItemReader
        reader.readObject(ParserLambdas(5) as (ResponseReader) -> ListFragment.Element)
      }
      4 -> {
        val reader = value as ResponseReader
        val fields = ContentQuery.Link.FIELDS
        val typename = reader.readString(fields[0])!!
        val second = reader.readString(fields[1])!!
        val third = reader.readString(fields[2])!!
        // The fourth link field is nullable, while the first three are required.
        val fourth = reader.readString(fields[3])
        ContentQuery.Link(typename, second, third, fourth)
      }
      5 -> {
        val reader = value as ResponseReader
        val typename = reader.readString(ContentFragment.Part.FIELDS[0])!!
        val fragment = reader.readFragment(ContentFragment.Part.Fragments.FIELDS[0],
            DecoderLambdas(6) as (ResponseReader) -> PartFragment)!!
        val fragments = ContentFragment.Part.Fragments(fragment)
        ContentFragment.Part(typename, fragments)
      }
      6 -> {
        val reader = value as ResponseReader
        val fields = DetailFragment.Detail.FIELDS
        val typename = reader.readString(fields[0])!!
        // extra may be null and is kept as is, while body is required and throws if missing.
        val extra = reader.readObject(fields[1],
            ObjectReaderLambdas(7) as (ResponseReader) -> DetailFragment.Extra)
        val body = reader.readObject(fields[2],
            BuilderLambdas(8) as (ResponseReader) -> DetailFragment.Body)!!
        DetailFragment.Detail(typename, extra, body)
      }
      else -> {
        val reader = value as ResponseReader
        LeafFragment.invoke(reader)
      }
    }
  }
}
