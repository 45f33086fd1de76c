/*
 * Turns one input into one model, with the integer kind picking the conversion. GraphQL response
 * readers become brand, login, wishlist and cart models, list item readers yield strings or nested
 * objects, a SQLite connection yields every stored favourite product, a product yields its slug,
 * and kind 4 tests for null. invoke casts its argument to the type the chosen branch expects, so a
 * mismatched input fails with ClassCastException before any reading starts. Nested objects are
 * handed to ReaderDispatch2 and ObjectReaderFactory instances built with their own selectors, so
 * mappers of different kinds call into each other while a response is walked. Any kind outside 0
 * to 9 takes the last branch.
 */
package app.graphql

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.cart2.CartResult as CartDetailsResult
import app.cart2.CartResult
import com.apollographql.apollo.api.internal.ResponseReader
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.KidGenderType
import com.dratero.shop.core.model.remote.BrandShortData
import com.dratero.shop.core.model.remote.CurrencyData
import com.dratero.shop.core.model.remote.LabelData
import com.dratero.shop.core.model.remote.ProductShortData
import app.remoteconfig.JsonConfig as JsonConverters
import app.dao.FavouriteProductDaoImpl
import app.listing.FavouriteProduct
import app.brand.AuthResult
import app.brand.BrandDataResult
import kotlinx.serialization.decodeFromString

/**
 * Several small reader functions in one class; [kind] selects which one [invoke] runs.
 */
class ModelMapper2(val kind: Int) : Function1<Any?, Any?> {

    /**
     * Builds the mapper for kind 5, which reads favourite products from a SQLite connection.
     */
    constructor(dao: FavouriteProductDaoImpl) : this(5)

    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> {
            val reader = input as ResponseReader
            // The brand card fragment is read through its own mapper (this version's fields).
            BrandDataResult(reader)
        }

        1 -> {
            val reader = input as ResponseReader
            // Each read here is asserted non-null, so a response missing the typename or the auth
            // fragment throws NullPointerException instead of yielding a partial object.
            val typename = reader.readString(GoogleUserLoginMutation.GoogleUserLogin.FIELDS[0])!!
            // The fragment is decoded by ReaderDispatch2 with selector 1 and cast to AuthResult;
            // any other result type fails the cast.
            val fragment = reader.readFragment(
                GoogleUserLoginMutation.GoogleUserLogin.Fragments.FIELDS[0],
                ReaderDispatch2(1)
            )!! as AuthResult
            GoogleUserLoginMutation.GoogleUserLogin(
                typename, GoogleUserLoginMutation.GoogleUserLogin.Fragments(fragment)
            )
        }

        2 -> {
            // Reads one string entry of a list; no assertion is applied, so a null entry stays
            // null.
            val reader = input as ResponseReader.ListItemReader
            reader.readString()
        }

        3 -> {
            val reader = input as ResponseReader
            val responseField = WishlistProductsQuery.WishlistProducts.RESPONSE_FIELDS
            val typename = reader.readString(responseField[0])!!
            // The list is the second field read, but it is passed to the constructor after count,
            // which is the third field in the array.
            val items = reader.readList(responseField[1], ObjectReaderFactory(3))!!
            val count = reader.readInt(responseField[2])!!
            WishlistProductsQuery.WishlistProducts(typename, count, items)
        }

        4 -> {
            // Yields true only for a null input and false for any other value.
            input == null
        }

        5 -> {
            val db: SQLiteConnection = input as SQLiteConnection
            // Sorting by createdAt descending puts the largest values first, e.g. rows with 300,
            // 100 and 200 come back as 300, 200, 100.
            val sql = "SELECT * FROM FavouriteProduct ORDER BY createdAt DESC"
            val context = db.prepare(sql)
            val it: SQLiteStatement = context
            try {
                // All column positions are looked up once before stepping; a missing column throws
                // here, before any row is read, and the finally block still closes the statement.
                val index = getColumnIndexOrThrow(it, "id")
                val index2 = getColumnIndexOrThrow(it, "slug")
                val index3 = getColumnIndexOrThrow(it, "favouriteItemId")
                val index4 = getColumnIndexOrThrow(it, "createdAt")
                val index5 = getColumnIndexOrThrow(it, "name")
                val index6 = getColumnIndexOrThrow(it, "price")
                val index7 = getColumnIndexOrThrow(it, "regularPrice")
                val index8 = getColumnIndexOrThrow(it, "currency")
                val index9 = getColumnIndexOrThrow(it, "brand")
                val index10 = getColumnIndexOrThrow(it, "sizes")
                val index11 = getColumnIndexOrThrow(it, "thumbnail")
                val index12 = getColumnIndexOrThrow(it, "labels")
                val index13 = getColumnIndexOrThrow(it, "sku")
                val index14 = getColumnIndexOrThrow(it, "isPersonalised")
                val index15 = getColumnIndexOrThrow(it, "productDiscount")
                val index16 = getColumnIndexOrThrow(it, "productShopTypes")
                val index17 = getColumnIndexOrThrow(it, "productKidsGenders")
                val index18 = getColumnIndexOrThrow(it, "url")
                val index19 = getColumnIndexOrThrow(it, "available")
                val arrayList = ArrayList<FavouriteProduct>()
                while (it.step()) {
                    val id = it.getText(index)
                    val slug = it.getText(index2)
                    // Nullable columns are probed with isNull first, so SQL NULL becomes Kotlin
                    // null rather than a zero or empty default.
                    val favouriteItemId = if (it.isNull(index3)) null else it.getText(index3)
                    val createdAt = it.getLong(index4)
                    val name = it.getText(index5)
                    // Prices come back as Double and are narrowed to Float, so a stored 19.99 is
                    // kept as the nearest float value, not exactly 19.99.
                    val price = it.getDouble(index6).toFloat()
                    val regularPrice =
                        if (it.isNull(index7)) null as Float? else it.getDouble(index7).toFloat()
                    val currencyJson =
                        if (it.isNull(index8)) null as String? else it.getText(index8)
                    // Currency is stored as JSON text; a null or empty column counts as absent,
                    // and malformed JSON throws from the decoder.
                    val currency = if (currencyJson == null || currencyJson.isEmpty()) {
                        null
                    } else {
                        JsonConverters.jsonSerializer.decodeFromString<CurrencyData>(currencyJson)
                    }
                    // Currency and brand are required: a single row missing either aborts the
                    // whole read with IllegalStateException, and no partial list is returned.
                    if (currency == null) {
                        throw IllegalStateException("Expected NON-NULL 'com.dratero.shop.core.model.remote.CurrencyData', but it was NULL.")
                    }
                    val brandJson = if (it.isNull(index9)) null else it.getText(index9)
                    val brand = if (brandJson != null && brandJson.isNotEmpty()) {
                        JsonConverters.jsonSerializer.decodeFromString<BrandShortData>(brandJson)
                    } else {
                        null
                    }
                    if (brand == null) {
                        throw IllegalStateException("Expected NON-NULL 'com.dratero.shop.core.model.remote.BrandShortData', but it was NULL.")
                    }
                    val sizes =
                        if (it.isNull(index10))
                            null as String?
                        else
                            it.getText(index10)

                    val thumbnail = if (it.isNull(index11)) null else it.getText(index11)
                    val labelsJson = if (it.isNull(index12)) null else it.getText(index12)
                    // Labels, shop types and kid genders stay null when their column is NULL or
                    // empty; they are never turned into an empty list.
                    val labels = if (labelsJson != null && labelsJson.isNotEmpty()) {
                        JsonConverters.jsonSerializer.decodeFromString<List<LabelData>>(labelsJson)
                    } else {
                        null
                    }
                    val sku = if (it.isNull(index13)) null else it.getText(index13)
                    val isPersonalisedValue = if (it.isNull(index14)) null else it.getLong(index14).toInt()
                    // Stored as an integer flag: 0 maps to false, any other value such as 2 maps
                    // to true, and NULL stays null.
                    val isPersonalised = if (isPersonalisedValue != null) isPersonalisedValue != 0 else null
                    val productDiscount =
                        if (it.isNull(index15)) null as Double? else it.getDouble(index15)
                    val shopTypesJson =
                        if (it.isNull(index16)) null as String? else it.getText(index16)
                    val productShopTypes = if (shopTypesJson != null && shopTypesJson.isNotEmpty()) {
                        JsonConverters.jsonSerializer.decodeFromString<List<GenderType>>(shopTypesJson)
                    } else {
                        null
                    }
                    val kidsGendersJson =
                        if (it.isNull(index17)) null else it.getText(index17)
                    val productKidsGenders = if (kidsGendersJson != null && kidsGendersJson.isNotEmpty()) {
                        JsonConverters.jsonSerializer.decodeFromString<List<KidGenderType>>(kidsGendersJson)
                    } else {
                        null
                    }
                    val url = if (it.isNull(index18)) null else it.getText(index18)
                    // Unlike isPersonalised, available is read without a NULL check, and any
                    // non-zero value counts as true.
                    val available = it.getLong(index19).toInt() != 0
                    arrayList.add(
                        FavouriteProduct(
                            id,
                            slug,
                            favouriteItemId,
                            createdAt,
                            name,
                            price,
                            regularPrice,
                            currency,
                            brand,
                            sizes,
                            thumbnail,
                            labels,
                            sku,
                            isPersonalised,
                            productDiscount,
                            productShopTypes,
                            productKidsGenders,
                            url,
                            available
                        )
                    )
                }
                arrayList
            } finally {
                // Closing in finally releases the prepared statement whether the loop completes, a
                // column lookup fails or a row throws.
                it.close()
            }
        }

        // Returns only the slug of the given product.
        6 -> {
            (input as ProductShortData).productSlug
        }

        7 -> {
            val reader = input as ResponseReader.ListItemReader

            // Reads a nested object from a list item through ReaderDispatch2 with selector 5.
            reader.readObject(ReaderDispatch2(5))
        }

        // CartDetailsResult is an import alias for this same CartResult class, so kind 8 and every
        // unmatched kind run the same reader.
        8 -> {
            val reader = input as ResponseReader
            CartResult.invoke(reader)
        }

        9 -> {
            val reader = input as ResponseReader.ListItemReader
            // Same pattern as kind 7, but the nested object is read through ReaderDispatch2 with
            // selector 7.
            reader.readObject(ReaderDispatch2(7))
        }

        else -> {
            val reader = input as ResponseReader
            CartDetailsResult.invoke(reader)
        }
    }
}
