package app.graphql

import app.brand.WishlistProductResult
import com.apollographql.apollo.api.internal.ResponseReader
import content.ContentBlock

/**
 * Groups the object readers that ResponseReaderFactory and ModelReaderFactory ask for; [index]
 * picks one: 2 a top-level category of NavigationItemsQuery, 3 an item of WishlistProductsQuery's
 * page (a list element with the WishlistProductResult fragment), 5 a content block. Each branch
 * casts its input, so a reader of another kind throws ClassCastException.
 */
class ObjectReaderFactory(private val index: Int) : (Any) -> Any {

    override fun invoke(input: Any): Any = when (index) {
        2 -> (input as ResponseReader).let {
            val f = NavigationItemsQuery.TopLevelCategory.RESPONSE_FIELDS
            NavigationItemsQuery.TopLevelCategory(it.readString(f[0])!!, it.readString(f[1])!!, it.readString(f[2])!!,
                it.readString(f[3])!!, it.readList<String>(f[4]) { id -> id.readString() }!!.map { id -> id!! })
        }
        3 -> (input as ResponseReader.ListItemReader).readObject { item ->
            WishlistProductsQuery.Item(
                item.readString(WishlistProductsQuery.Item.FIELDS[0])!!,
                WishlistProductsQuery.Item.Fragments(
                    item.readFragment(WishlistProductsQuery.Item.Fragments.FIELDS[0]) {
                        WishlistProductResult.WishlistProductMapper.map(it)
                    }!!
                )
            )
        }
        5 -> ContentBlock.fromReader(input as ResponseReader)
        else -> throw IllegalArgumentException("No object reader $index")
    }
}
