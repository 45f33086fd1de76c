/*
 * Kind-indexed dispatcher that pulls keys, labels and slugs from model objects and parses Apollo
 * payloads by delegating nested objects to other mappers. For kind 7, it loads all favourite
 * brands through a SQLite connection. The secondary constructor ignores its dao argument and
 * always selects kind 7. A target whose type does not match the kind throws ClassCastException.
 */
package app.di.providers

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.brand.AuthResult
import app.cart.CartUpdateMutation
import app.cart2.CartResult
import app.cart2.CustomItemDetail
import app.cart2.OrderDetail
import app.dao.FavouriteBrandDaoImpl
import app.entities.KeyedItem
import app.entities.LabeledItem
import app.graphql.ConsciousHomepageQuery
import app.graphql.FacebookUserLoginMutation
import app.graphql.HomepageQuery
import app.graphql.ResponseFieldAdapter
import app.graphql.ResponseParser2
import app.graphql.WishlistAllQuery
import app.listing.FavouriteBrand
import app.remoteconfig.JsonConfig
import app.shop.JsonMappers
import com.apollographql.apollo.api.internal.ResponseReader
import com.dratero.shop.core.model.remote.ProductShortData
import kotlinx.serialization.decodeFromString

class ResultMapper(val kind: Int) : (Any?) -> Any? {
    constructor(dao: FavouriteBrandDaoImpl) : this(7)

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> Unit
        1 -> { p1 as KeyedItem
            p1.key
        }
        2 -> { p1 as ResponseReader.ListItemReader
            // Delegates to the ResponseReader class in this package, whose kind 1 builds a
            // homepage card.
            p1.readObject { app.di.providers.ResponseReader(1).invoke(it) as ConsciousHomepageQuery.Card }
        }
        3 -> { p1 as ResponseReader
            // Reads the typename first, then the auth fragment from the same reader; both are
            // required.
            val r0 = p1.readString(FacebookUserLoginMutation.FacebookUserLogin.RESPONSE_FIELDS[0])!!
            val r1 = p1.readObject(FacebookUserLoginMutation.FacebookUserLogin.Fragments.RESPONSE_FIELDS[0]) { ResponseFieldAdapter(1).invoke(it) as AuthResult }!!
            FacebookUserLoginMutation.FacebookUserLogin(r0, FacebookUserLoginMutation.FacebookUserLogin.Fragments(r1))
        }
        4 -> { p1 as ResponseReader.ListItemReader
            p1.readObject { ResponseFieldAdapter(2).invoke(it) as HomepageQuery.Data3 }
        }
        5 -> { p1 as ResponseReader
            val r0 = p1.readString(WishlistAllQuery.WishlistBrands.FIELDS[0])!!
            // Items are parsed per element by ResponseParser2(3) and then cast unchecked to a list
            // of Item1. The total is read after the list but passed by name, so order does not
            // matter.
            val r1 = p1.readList(WishlistAllQuery.WishlistBrands.FIELDS[1]) { ResponseParser2(3).invoke(it) as Any }!!
            val r2 = p1.readInt(WishlistAllQuery.WishlistBrands.FIELDS[2])!!
            WishlistAllQuery.WishlistBrands(__typename = r0, total = r2, items = r1 as List<WishlistAllQuery.Item1>)
        }
        6 -> { p1 as LabeledItem
            p1.label
        }
        7 -> { p1 as SQLiteConnection
            // Rows come newest first, ordered by createdAt descending. use closes the statement
            // even when a read throws.
            p1.prepare("SELECT * FROM FavouriteBrand ORDER BY createdAt DESC").use { st ->
                val idIx = getColumnIndexOrThrow(st, "id")
                val favIx = getColumnIndexOrThrow(st, "favouriteItemId")
                val slugIx = getColumnIndexOrThrow(st, "slug")
                val createdIx = getColumnIndexOrThrow(st, "createdAt")
                val nameIx = getColumnIndexOrThrow(st, "name")
                val logoIx = getColumnIndexOrThrow(st, "logoUrl")
                val imageIx = getColumnIndexOrThrow(st, "imageUrl")
                val coverIx = getColumnIndexOrThrow(st, "coverUrl")
                val gendersIx = getColumnIndexOrThrow(st, "genders")
                val designIx = getColumnIndexOrThrow(st, "designer")
                val animalsIx = getColumnIndexOrThrow(st, "animalsRating")
                val peopleIx = getColumnIndexOrThrow(st, "peopleRating")
                val planetIx = getColumnIndexOrThrow(st, "planetRating")
                val overallIx = getColumnIndexOrThrow(st, "overallRating")
                val certIx = getColumnIndexOrThrow(st, "certifications")
                val out = ArrayList<FavouriteBrand>()
                // step() moves to the next row and returns false after the last, so an empty table
                // yields an empty list. Integers arrive as Long and are narrowed; designer is true
                // for any non-zero value, e.g. 2 gives true.
                while (st.step()) {
                    out.add(
                        FavouriteBrand(
                            id = st.getText(idIx),
                            favouriteItemId = if (st.isNull(favIx)) null else st.getText(favIx),
                            slug = st.getText(slugIx),
                            createdAt = st.getLong(createdIx),
                            name = st.getText(nameIx),
                            logoUrl = st.getText(logoIx),
                            imageUrl = if (st.isNull(imageIx)) null else st.getText(imageIx),
                            coverUrl = if (st.isNull(coverIx)) null else st.getText(coverIx),
                            // empty or missing JSON is stored as no genders
                            genders = (if (st.isNull(gendersIx)) null else st.getText(gendersIx))
                                ?.takeIf { it.isNotEmpty() }
                                ?.let {
                                    // Text such as ["a","b"] decodes to a two-element list;
                                    // malformed JSON throws out of the whole query.
                                    JsonConfig.jsonSerializer.decodeFromString<List<String>>(it)
                                },
                            designer = st.getLong(designIx).toInt() != 0,
                            animalsRating = if (st.isNull(animalsIx)) null else st.getLong(animalsIx).toInt(),
                            peopleRating = if (st.isNull(peopleIx)) null else st.getLong(peopleIx).toInt(),
                            planetRating = if (st.isNull(planetIx)) null else st.getLong(planetIx).toInt(),
                            overallRating = if (st.isNull(overallIx)) null else st.getLong(overallIx).toInt(),
                            certifications = JsonMappers.fromJsonCertifications(
                                if (st.isNull(certIx)) null else st.getText(certIx)
                            ),
                        )
                    )
                }
                // Returned from use after the statement is closed.
                out
            }
        }
        8 -> { p1 as ProductShortData
            // Gives the product's slug.
            p1.productSlug
        }
        9 -> { p1 as ResponseReader
            val r0 = p1.readString(CartUpdateMutation.UpdateMyCart.FIELDS[0])!!
            // Typename plus the cart fragment parsed by ResponseFieldAdapter(6); both are
            // required.
            val r1 = p1.readObject(CartUpdateMutation.UpdateMyCart.Fragments.FIELDS[0]) { ResponseFieldAdapter(6).invoke(it) as CartResult }!!
            CartUpdateMutation.UpdateMyCart(r0, CartUpdateMutation.UpdateMyCart.Fragments(r1))
        }
        10 -> { p1 as ResponseReader.ListItemReader
            // Each element becomes a discounted price-per-quantity entry via
            // ResponseFieldAdapter(7).
            p1.readObject { ResponseFieldAdapter(7).invoke(it) as CustomItemDetail.DiscountedPricePerQuantity }
        }
        else -> { p1 as ResponseReader.ListItemReader
            // Any kind above 10 reads one order item per list element via ResponseFieldAdapter(8).
            p1.readObject { ResponseFieldAdapter(8).invoke(it) as OrderDetail.Item }
        }
    }
}
