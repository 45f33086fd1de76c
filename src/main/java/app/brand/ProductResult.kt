package app.brand

import app.graphql.input.CustomScalarType
import app.graphql.input.ImageInfo
import s4.q_2

/**
 * Product returned by the GraphQL API, together with its nested result types.
 */
data class ProductResult(val __typename: String, val id: String, val slug: String, val name: String, val description: String, val sku: String, val price: Double, val regular_price: Double, val lowest_price: Double?, val currency: Currency, val images: List<String>?, val shop_type: String, val top_category: Top_category?, val translated_category_ids: List<String>?, val translated_category_names: List<String>?, val translated_category_slugs: List<String>?, val brand: Brand, val variations: List<Variation>?, val labels: List<Label>?, val material: String?, val fit_size: String?, val care_instructions: String?, val payment_types: List<Payment_type>?, val warnings: List<Warning>?, val size_schema: String?, val is_personalised: Boolean?, val product_discount: Double?, val product_shop_type: List<String>?, val product_kids_gender: List<String>?, val url: String?) {
	/**
	 * FIELDS lists one entry per constructor property, in the same order, and each entry's final
	 * Boolean is true exactly where the property is nullable. For example, lowest_price is Double?
	 * and passes true, while price is Double and passes false. Keep the order and the nullability
	 * flags in step when adding, removing or retyping a property.
	 */
	companion object {
		@JvmField
		val FIELDS = arrayOf(
			q_2.b_2.g("__typename","__typename",null,false),
			q_2.d_2("id","id",emptyMap(),false,emptyList(),CustomScalarType.ID),
			q_2.b_2.g("slug","slug",null,false),
			q_2.b_2.g("name","name",null,false),
			q_2.b_2.g("description","description",null,false),
			q_2.b_2.g("sku","sku",null,false),
			q_2.b_2.b("price","price",false),
			q_2.b_2.b("regular_price","regular_price",false),
			q_2.b_2.b("lowest_price","lowest_price",true),
			q_2.b_2.f("currency","currency",false),
			q_2.b_2.e("images","images",null,true),
			q_2.b_2.g("shop_type","shop_type",null,false),
			q_2.b_2.f("top_category","top_category",true),
			q_2.b_2.e("translated_category_ids","translated_category_ids",null,true),
			q_2.b_2.e("translated_category_names","translated_category_names",null,true),
			q_2.b_2.e("translated_category_slugs","translated_category_slugs",null,true),
			q_2.b_2.f("brand","brand",false),
			q_2.b_2.e("variations","variations",null,true),
			q_2.b_2.e("labels","labels",null,true),
			q_2.b_2.g("material","material",null,true),
			q_2.b_2.g("fit_size","fit_size",null,true),
			q_2.b_2.g("care_instructions","care_instructions",null,true),
			q_2.b_2.e("payment_types","payment_types",null,true),
			q_2.b_2.e("warnings","warnings",null,true),
			q_2.b_2.g("size_schema","size_schema",null,true),
			q_2.b_2.a("is_personalised","is_personalised",true),
			q_2.b_2.b("product_discount","product_discount",true),
			q_2.b_2.e("product_shop_type","product_shop_type",null,true),
			q_2.b_2.e("product_kids_gender","product_kids_gender",null,true),
			q_2.b_2.g("url","url",null,true)
			)
	}
	/**
	 * Brand is the one type here whose entries use the c form, for brand_sale_type, and that
	 * property is typed as the ImageInfo input class rather than as a nested result type. Changing
	 * that property's type means revisiting its entry too.
	 */
	data class Brand(val __typename: String, val id: String, val name: String, val slug: String, val logo: String, val image: String?, val cover_image: String?, val genders: List<String>?, val designer_brand: Boolean, val good_on_you_info: Good_on_you_info?, val brand_sale_type: ImageInfo?) {
		companion object {
			@JvmField
			val FIELDS = arrayOf(
				q_2.b_2.g("__typename","__typename",null,false),
				q_2.d_2("id","id",emptyMap(),false,emptyList(),CustomScalarType.ID),
				q_2.b_2.g("name","name",null,false),
				q_2.b_2.g("slug","slug",null,false),
				q_2.b_2.g("logo","logo",null,false),
				q_2.b_2.g("image","image",null,true),
				q_2.b_2.g("cover_image","cover_image",null,true),
				q_2.b_2.e("genders","genders",null,true),
				q_2.b_2.a("designer_brand","designer_brand",false),
				q_2.b_2.f("good_on_you_info","good_on_you_info",true),
				q_2.b_2.c("brand_sale_type","brand_sale_type",true)
				)
		}
	}
	/**
	 * Unlike the other nested types, Certification has an Int id, so it uses the same d form as
	 * other Int fields such as Label.priority, not the CustomScalarType.ID entry used for String
	 * ids.
	 */
	data class Certification(val __typename: String, val id: Int, val name: String) {
		companion object {
			@JvmField
			val FIELDS = arrayOf(
				q_2.b_2.g("__typename","__typename",null,false),
				q_2.b_2.d("id","id",false),
				q_2.b_2.g("name","name",null,false)
				)
		}
	}
	data class Currency(val __typename: String, val code: String, val symbol: String, val position: String) {
		companion object {
			@JvmField
			val FIELDS = arrayOf(
				q_2.b_2.g("__typename","__typename",null,false),
				q_2.b_2.g("code","code",null,false),
				q_2.b_2.g("symbol","symbol",null,false),
				q_2.b_2.g("position","position",null,false)
				)
		}
	}
	/**
	 * certifications is non-null in both the flag and the type, and it is declared as an ArrayList
	 * rather than a List. An absent list is not representable, so callers need no null check for
	 * it.
	 */
	data class Good_on_you_info(val __typename: String, val scores: Scores, val certifications: ArrayList<Certification>) {
		companion object {
			@JvmField
			val FIELDS = arrayOf(
				q_2.b_2.g("__typename","__typename",null,false),
				q_2.b_2.f("scores","scores",false),
				q_2.b_2.e("certifications","certifications",null,false)
				)
		}
	}
	/**
	 * priority is non-null, while the date and colour fields are all optional. A Label may carry
	 * only color, with text_color and background_color absent.
	 */
	data class Label(val __typename: String, val type: String, val value: String, val color: String, val priority: Int, val expires_at: String?, val starts_at: String?, val text_color: String?, val background_color: String?) {
		companion object {
			@JvmField
			val FIELDS = arrayOf(
				q_2.b_2.g("__typename","__typename",null,false),
				q_2.b_2.g("type","type",null,false),
				q_2.b_2.g("value","value",null,false),
				q_2.b_2.g("color","color",null,false),
				q_2.b_2.d("priority","priority",false),
				q_2.b_2.g("expires_at","expires_at",null,true),
				q_2.b_2.g("starts_at","starts_at",null,true),
				q_2.b_2.g("text_color","text_color",null,true),
				q_2.b_2.g("background_color","background_color",null,true)
				)
		}
	}
	/**
	 * Both unit and mappings may be absent, so a Mapped_size can carry nothing but its typename.
	 */
	data class Mapped_size(val __typename: String, val unit: String?, val mappings: List<Mapping>?) {
		companion object {
			@JvmField
			val FIELDS = arrayOf(
				q_2.b_2.g("__typename","__typename",null,false),
				q_2.b_2.g("unit","unit",null,true),
				q_2.b_2.e("mappings","mappings",null,true)
				)
		}
	}
	data class Mapping(val __typename: String, val schema: String?, val value: String, val unit: String?) {
		companion object {
			@JvmField
			val FIELDS = arrayOf(
				q_2.b_2.g("__typename","__typename",null,false),
				q_2.b_2.g("schema","schema",null,true),
				q_2.b_2.g("value","value",null,false),
				q_2.b_2.g("unit","unit",null,true)
				)
		}
	}
	/**
	 * Payment_type builds its entries through the full q_2 constructor with an explicit STRING
	 * type, empty argument map and empty condition list, instead of the g shorthand used
	 * elsewhere. Both fields are still non-null.
	 */
	data class Payment_type(val __typename: String, val image: String) {
		companion object {
			@JvmField
			val FIELDS = arrayOf(
				q_2(q_2.e_2.STRING,"__typename","__typename",emptyMap(),false,emptyList()),
				q_2(q_2.e_2.STRING,"image","image",emptyMap(),false,emptyList())
				)
		}
	}
	/**
	 * All four scores are required Ints, so a missing score cannot be expressed as null here.
	 */
	data class Scores(val __typename: String, val animals: Int, val people: Int, val planet: Int, val overall: Int) {
		companion object {
			@JvmField
			val FIELDS = arrayOf(
				q_2.b_2.g("__typename","__typename",null,false),
				q_2.b_2.d("animals","animals",false),
				q_2.b_2.d("people","people",false),
				q_2.b_2.d("planet","planet",false),
				q_2.b_2.d("overall","overall",false)
				)
		}
	}
	data class Top_category(val __typename: String, val id: String, val slug: String, val name: String) {
		companion object {
			@JvmField
			val FIELDS = arrayOf(
				q_2.b_2.g("__typename","__typename",null,false),
				q_2.d_2("id","id",emptyMap(),false,emptyList(),CustomScalarType.ID),
				q_2.b_2.g("slug","slug",null,false),
				q_2.b_2.g("name","name",null,false)
				)
		}
	}
	/**
	 * stock_quantity is a required Int. The size and mapped_size fields are both optional and
	 * independent, so either may be present without the other.
	 */
	data class Variation(val __typename: String, val id: String, val stock_quantity: Int, val size: String?, val mapped_size: Mapped_size?) {
		companion object {
			@JvmField
			val FIELDS = arrayOf(
				q_2.b_2.g("__typename","__typename",null,false),
				q_2.d_2("id","id",emptyMap(),false,emptyList(),CustomScalarType.ID),
				q_2.b_2.d("stock_quantity","stock_quantity",false),
				q_2.b_2.g("size","size",null,true),
				q_2.b_2.f("mapped_size","mapped_size",true)
				)
		}
	}
	data class Warning(val __typename: String, val code: String, val message: String) {
		companion object {
			@JvmField
			val FIELDS = arrayOf(
				q_2.b_2.g("__typename","__typename",null,false),
				q_2.b_2.g("code","code",null,false),
				q_2.b_2.g("message","message",null,false)
				)
		}
	}
}
