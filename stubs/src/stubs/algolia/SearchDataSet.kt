/*
 * Stand-in part (see AlgoliaSearchClient): the records of the search indexes. The setting
 * `shop.search.data` (a system property) names a JSON file of the same shape,
 * {"products": [...], "brands": [...], "categories": [...], "suggestions": [...]}; without it the
 * small built-in set below serves. The GraphQL stand-in reads its products from the same set
 * (ShopData), so that both serve one data set. Each app index is matched by its name's kind (any language
 * prefix); product replicas ending in _price_asc, _price_desc, _publish_date_desc and
 * _discount_date_desc are sorted by that field.
 */
package stubs.algolia

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import java.io.File

class SearchDataSet(private val indexes: JsonObject) {

    fun records(indexName: String): List<JsonObject> {
        // In Algolia, each index name holds its own records. Here the records are picked by a part
        // of the name, so every language prefix of an index shares one set of records.
        val kind = when {
            indexName.contains("suggestion") -> "suggestions"
            indexName.contains("_brands") -> "brands"
            indexName.contains("_categories") -> "categories"
            else -> "products"
        }
        val records = (indexes[kind] as? JsonArray).orEmpty().filterIsInstance<JsonObject>()
        fun number(record: JsonObject, key: String) = (record[key] as? JsonPrimitive)?.content?.toDoubleOrNull() ?: 0.0
        fun text(record: JsonObject, key: String) = (record[key] as? JsonPrimitive)?.content.orEmpty()
        // A replica is only the base records sorted once by one field, with ties left in input
        // order. A price that does not parse sorts as 0, and dates compare as text.
        return when {
            indexName.endsWith("_price_asc") -> records.sortedBy { number(it, "price") }
            indexName.endsWith("_price_desc") -> records.sortedByDescending { number(it, "price") }
            indexName.endsWith("_publish_date_desc") -> records.sortedByDescending { text(it, "publish_date") }
            indexName.endsWith("_discount_date_desc") -> records.sortedByDescending { text(it, "discount_date") }
            else -> records
        }
    }

    companion object {
        const val SETTING = "shop.search.data"

        fun load(): SearchDataSet {
            val path = System.getProperty(SETTING)
            val text = if (path.isNullOrBlank()) BUILT_IN else File(path).readText()
            return SearchDataSet(LocalIndex.json.parseToJsonElement(text).jsonObject)
        }

        private fun product(
            id: String, name: String, brand: String, brandName: String, price: Double, regular: Double,
            gender: String, category: String, categoryName: String, color: String, size: String, date: String
        ): String {
            // The sizes with their stock ("m:12,l:3"); a size given without one has five in stock.
            val sizes = size.split(',').map { it.substringBefore(':') to (it.substringAfter(':', "").toIntOrNull() ?: 5) }
            return """
            {"objectID":"$id","slug":"${name.lowercase().replace(' ', '-')}-${id.removePrefix("p-")}","name":"$name",
             "brand":{"id":"$brand","name":"$brandName","slug":"$brand","designer_brand":${brand in DESIGNER_BRANDS},"designer_only":false,
                      "good_on_you":[{"id":"4","meta":"4||Good"}],"is_private_sale":false,"brand_sale_type":null,
                      "meta":"$brand||$brandName||$brand","departments":["$gender"${if (brand in DESIGNER_BRANDS) ",\"designer\"" else ""}],
                      "good_on_you_info":{"score_id":"4","score_meta":"4||Good"}},
             "price":$price,"regular_price":$regular,"image":"https://images.example.com/$id.jpg",
             "currency":{"code":"EUR","symbol":"€","position":"left"},
             "categories":[{"id":"$gender-root","slug":"$gender-root","name":"${gender.replaceFirstChar { it.uppercase() }}",
                            "categoryPageId":"${gender.replaceFirstChar { it.uppercase() }}||$gender-root||0||$gender||$gender"},
                           {"id":"$category","slug":"$category","name":"$categoryName",
                            "categoryPageId":"$categoryName||$category||$gender-root||$gender||${pageId(gender, category)}"}],
             "category_page_id":["${pageId(gender, category)}","${gender.replaceFirstChar { it.uppercase() }} > $brand"],
             "container_sizes":[${sizes.joinToString(",") { (size, stock) -> """{"id":"$size","name":"${size.uppercase()}","meta":"$size||${size.uppercase()}||1","stock":$stock}""" }}],
             "size_meta":"${sizes.first().first}","available_sizes_label":"${sizes.filter { it.second > 0 }.joinToString(", ") { it.first.uppercase() }}","genders":["$gender"],
             "color":{"id":"$color","meta":"$color||${color.replaceFirstChar { it.uppercase() }}||${COLOUR_HEX[color].orEmpty()}"},
             "pattern":{"id":"plain","meta":"plain||Plain"},
             "labels":[${listOfNotNull(
                 """{"type":"icons","value":"Sale","color":"#D32F2F","priority":1}""".takeIf { price < regular },
                 """{"type":"new","value":"New","color":"#1E4FD8","priority":2}""".takeIf { date >= NEW_SINCE }).joinToString(",")}],
             "promotion_filter":{"id":"${if (price < regular) "sale" else "none"}","meta":"${if (price < regular) "sale||Sale" else "none||None"}"},
             "discount_buckets":${if (price < regular) """[{"id":"1","meta":"1||Up to 30%"}]""" else "[]"},
             "collections":["col-essentials"],"is_deleted":false,"is_clearance_product":${price < regular},
             "publish_date":"$date","discount_date":"$date"}
        """.trimIndent()
        }

        /** A category's page id, <shop>-<slug>, where a slug that names its shop already (the men's Shirts: men-shirts) is not named twice. */
        private fun pageId(gender: String, slug: String) = "$gender-${slug.removePrefix("$gender-")}"

        /** The brands of the designer department (the designer pages and listings), which the GraphQL stand-in's designer brands are too. */
        private val DESIGNER_BRANDS = setOf("northwind", "atelier-nord", "maison-verde")

        /** The day since which a product's publishing makes it new (its `new` label: the new-in listings). */
        private const val NEW_SINCE = "2026-11-15"

        /** The swatch of each colour that the products carry; the filters list only colours with one. */
        private val COLOUR_HEX = mapOf("white" to "#FFFFFF", "grey" to "#9E9E9E", "blue" to "#1E4FD8", "black" to "#000000", "yellow" to "#FFD600")

        private fun brand(id: String, name: String, genders: String) = """
            {"objectID":"$id","slug":"$id","name":"$name","logo":"https://images.example.com/$id-logo.png",
             "genders":[$genders],"designer_brand":${id in DESIGNER_BRANDS},"is_active":true,
             "labels":{"women":null,"men":null,"kids":null},"description":"$name, plain basics."}
        """.trimIndent()

        private fun category(id: String, slug: String, name: String, parent: String, gender: String) = """
            {"objectID":"$id","slug":"$slug","name":"$name","parent_path_string":${if (parent.isEmpty()) "null" else "\"$parent\""},
             "image":"https://images.example.com/category-$slug.jpg","parent":"$parent","genders":["$gender"],
             "category_page_id":["${pageId(gender, slug)}"]}
        """.trimIndent()

        /** A suggestion; a brand's carries its brand page's link ([url], /brands/<slug>/<shop>), which the text search opens. */
        private fun suggestion(id: String, query: String, type: String, entity: String, slug: String, url: String? = null) = """
            {"objectID":"$id","query":"$query","type":"$type","entityID":"$entity","slug":"$slug","url":${url?.let { "\"$it\"" } ?: "null"},"parent_path":null}
        """.trimIndent()

        private val BUILT_IN = """
            {"products":[
              ${product("p1", "Linen Shirt", "northwind", "Northwind", 39.95, 59.95, "women", "shirts", "Shirts", "white", "s", "2026-11-02")},
              ${product("p2", "Wool Sweater", "northwind", "Northwind", 89.0, 89.0, "women", "knitwear", "Knitwear", "grey", "m", "2026-10-15")},
              ${product("p3", "Denim Jeans", "bluefield", "Bluefield", 79.5, 79.5, "men", "jeans", "Jeans", "blue", "l", "2026-11-20")},
              ${product("p4", "Cotton T-Shirt", "bluefield", "Bluefield", 19.99, 29.99, "men", "men-shirts", "Shirts", "black", "m", "2026-09-01")},
              ${product("p5", "Rain Jacket", "harbor-lane", "Harbor Lane", 129.0, 129.0, "kids", "jackets", "Jackets", "yellow", "xs", "2026-12-01")},
              ${product("p6", "Striped Dress", "harbor-lane", "Harbor Lane", 49.0, 69.0, "women", "dresses", "Dresses", "blue", "s", "2026-11-28")},
              ${product("p-1001", "Organic cotton tee", "bluefield", "Bluefield", 29.95, 29.95, "men", "men-shirts", "Shirts", "white", "m:12,l:3", "2026-08-10")},
              ${product("p-1002", "Recycled denim jeans", "bluefield", "Bluefield", 89.95, 89.95, "men", "jeans", "Jeans", "blue", "32:5", "2026-08-12")},
              ${product("p-1003", "Hemp sneakers", "northwind", "Northwind", 119.5, 119.5, "women", "shoes", "Shoes", "white", "40:0", "2026-08-14")},
              ${product("p-1004", "Linen tote bag", "harbor-lane", "Harbor Lane", 34.5, 34.5, "women", "bags", "Bags", "grey", "os:20", "2026-08-16")},
              ${product("p-1005", "Bamboo socks", "harbor-lane", "Harbor Lane", 9.95, 9.95, "kids", "socks", "Socks", "black", "os:40", "2026-08-18")},
              ${product("p-1006", "Leather loafers", "atelier-nord", "Atelier Nord", 149.0, 149.0, "women", "shoes", "Shoes", "black", "38:2", "2026-08-20")},
              ${product("p-1007", "Suede ankle boots", "maison-verde", "Maison Verde", 189.0, 189.0, "women", "shoes", "Shoes", "grey", "39:1", "2026-08-22")}
            ],
            "brands":[
              ${brand("northwind", "Northwind", "\"women\"")},
              ${brand("bluefield", "Bluefield", "\"men\"")},
              ${brand("harbor-lane", "Harbor Lane", "\"women\",\"kids\"")},
              ${brand("atelier-nord", "Atelier Nord", "\"women\"")},
              ${brand("maison-verde", "Maison Verde", "\"women\"")}
            ],
            "categories":[
              ${category("c1", "women-root", "Women", "", "women")},
              ${category("c2", "shirts", "Shirts", "women-root", "women")},
              ${category("c3", "dresses", "Dresses", "women-root", "women")},
              ${category("c13", "skirts", "Skirts", "women-root", "women")},
              ${category("c10", "bags", "Bags", "women-root", "women")},
              ${category("c4", "knitwear", "Knitwear", "women-root", "women")},
              ${category("c9", "shoes", "Shoes", "women-root", "women")},
              ${category("c5", "men-root", "Men", "", "men")},
              ${category("c6", "jeans", "Jeans", "men-root", "men")},
              ${category("c11", "men-shirts", "Shirts", "men-root", "men")},
              ${category("c7", "kids-root", "Kids", "", "kids")},
              ${category("c8", "jackets", "Jackets", "kids-root", "kids")},
              ${category("c12", "socks", "Socks", "kids-root", "kids")}
            ],
            "suggestions":[
              ${suggestion("s1", "shirts", "category", "c2", "shirts")},
              ${suggestion("s2", "northwind", "brand", "northwind", "northwind", "/brands/northwind/women")},
              ${suggestion("s3", "jeans", "category", "c6", "jeans")},
              ${suggestion("s4", "harbor lane", "brand", "harbor-lane", "harbor-lane", "/brands/harbor-lane/women")}
            ]}
        """.trimIndent()
    }
}
