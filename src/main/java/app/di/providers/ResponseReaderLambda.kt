/*
 * Builds parsed GraphQL models from response readers, with the model picked by an integer tag; tag
 * 0 instead logs a Throwable. Each branch reads fields by index from the model's FIELDS array and
 * passes them to its constructor, while nested objects, lists and fragments go to separate reader
 * classes created with their own tags. A field read with !! is required and throws
 * NullPointerException when null.
 */
package app.di.providers

import app.brands.carousel.CarouselQuery.InlineArtist
import app.brands.carousel.CarouselSetName
import app.content.ButtonsQuery
import app.content.ButtonsQuery.AppButtonKey
import app.content.DetailsRegistrationEvent
import app.content.StatusFragment
import app.content.StatusQuery.StatusReport
import app.graphql.QueryFragmentReader
import app.graphql.QueryItemReader
import app.graphql.QueryListReader
import app.graphql.QueryNestedReader
import app.graphql.QueryObjectReader
import app.log.AppLogger
import app.mappers.ListItemObjectReader
import app.readers.ObjectFieldReader
import app.stories.VerticalStoriesQuery
import app.stories.VerticalStoriesQuery.VerticalStories
import com.apollographql.apollo.api.ResponseField
import app.graphql.ResponseReader

// Reads GraphQL response models; [kind] selects which model is built.
class ResponseReaderLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        return when (kind) {
            0 -> {
                // Returning Unit lets this logging branch fit the (Any?) -> Any? signature shared
                // by the reader branches.
                AppLogger.d(p as Throwable)
                Unit
            }
            1 -> {
                val reader = p as ResponseReader
                // FIELDS[1] is a custom scalar, so it is cast to CustomTypeField and read as
                // String; all five values are required.
                CarouselSetName(
                    reader.readString(CarouselSetName.FIELDS[0])!!,
                    reader.readCustomType<String>(CarouselSetName.FIELDS[1] as ResponseField.CustomTypeField)!!,
                    reader.readString(CarouselSetName.FIELDS[2])!!,
                    reader.readString(CarouselSetName.FIELDS[3])!!,
                    reader.readString(CarouselSetName.FIELDS[4])!!
                )
            }

            2 -> {
                // Branches 2 and 3 get a list-item reader rather than a whole response and only
                // hand each item to an object reader tagged 1 or 3.
                p as ResponseReader.ListItemReader
                p.readObject(QueryItemReader(1))
            }

            3 -> {
                p as ResponseReader.ListItemReader
                p.readObject(ListItemObjectReader(3))
            }

            4 -> {
                val reader = p as ResponseReader
                val flags = InlineArtist.FIELDS
                val typename = reader.readString(flags[0])!!
                val first = reader.readString(flags[1])!!
                val second = reader.readString(flags[2])!!
                val third = reader.readString(flags[3])!!
                val number = reader.readInt(flags[4])!!
                // The values are read in field order, but the constructor takes the int from
                // FIELDS[4] first, then the typename and three strings; FIELDS[5] to [8] may be
                // null.
                InlineArtist(
                    number,
                    typename,
                    first,
                    second,
                    third,
                    reader.readString(flags[5]),
                    reader.readString(flags[6]),
                    reader.readString(flags[7]),
                    reader.readString(flags[8])
                )
            }

            5 -> {
                val reader = p as ResponseReader
                // The Boolean at FIELDS[1] and Extras may be null, while Content is required.
                VerticalStories(
                    reader.readString(VerticalStories.FIELDS[0])!!,
                    reader.readBoolean(VerticalStories.FIELDS[1]),
                    reader.readObject(VerticalStories.FIELDS[2], QueryObjectReader(4))!! as VerticalStoriesQuery.Content,
                    reader.readObject(VerticalStories.FIELDS[3], QueryNestedReader(5)) as VerticalStoriesQuery.Extras?
                )
            }

            6 -> {
                val reader = p as ResponseReader
                // Every element of the FIELDS[5] list must be non-null; a null item throws while
                // mapping to ButtonsQuery.Item.
                AppButtonKey(
                    reader.readString(AppButtonKey.FIELDS[0])!!,
                    reader.readString(AppButtonKey.FIELDS[1])!!,
                    reader.readString(AppButtonKey.FIELDS[2])!!,
                    reader.readObject(AppButtonKey.FIELDS[3], ObjectFieldReader(6))!! as ButtonsQuery.Details,
                    reader.readString(AppButtonKey.FIELDS[4]),
                    reader.readList(AppButtonKey.FIELDS[5], QueryListReader(5))!!.map { it!! as ButtonsQuery.Item }
                )
            }

            7 -> {
                val reader = p as ResponseReader
                val typename = reader.readString(StatusReport.FIELDS[0])!!
                // Only the typename is read directly; the rest comes from a fragment read and is
                // wrapped in StatusReport.Fragments.
                val fragment = reader.readFragment(StatusReport.Fragments.FIELDS[0], QueryFragmentReader(6))!! as StatusFragment
                StatusReport(typename, StatusReport.Fragments(fragment))
            }

            else -> {
                // Any tag above 7 builds an OnSearchMade from two required strings.
                val reader = p as ResponseReader
                DetailsRegistrationEvent.OnSearchMade(
                    reader.readString(DetailsRegistrationEvent.OnSearchMade.FIELDS[0])!!,
                    reader.readString(DetailsRegistrationEvent.OnSearchMade.FIELDS[1])!!
                )
            }
        }
    }
}
