/*
 * Maps one product object from a GraphQL response into a tree of immutable Kotlin data classes.
 * Each type keeps a FIELDS array of Apollo ResponseField descriptors that gives the response name,
 * kind and nullability of every field. The companion invoke walks a ResponseReader through those
 * descriptors in array order and builds nested objects and lists inside reader callbacks. Optional
 * fields come back as Kotlin nulls, while required ones are forced with !!, so a null where a
 * descriptor says non-null ends the parse with a NullPointerException. FIELDS indices and
 * constructor argument positions must stay in step for each read to land in the right property.
 */
package app.brand

import app.graphql.input.CustomType as CustomScalarType
import app.graphql.input.ImageInfo
import com.apollographql.apollo.api.ResponseField

/**
 * Product returned by the GraphQL API, together with its nested result types.
 */
data class ProductResult(val __typename: String, val id: String, val slug: String, val name: String, val description: String, val sku: String, val price: Double, val regular_price: Double, val lowest_price: Double?, val currency: Currency, val images: List<String>?, val shop_type: String, val top_category: Top_category?, val translated_category_ids: List<String>?, val translated_category_names: List<String>?, val translated_category_slugs: List<String>?, val brand: Brand, val variations: List<Variation>?, val labels: List<Label>?, val material: String?, val fit_size: String?, val care_instructions: String?, val payment_types: List<Payment_type>?, val warnings: List<Warning>?, val size_schema: String?, val is_personalised: Boolean?, val product_discount: Double?, val product_shop_type: List<String>?, val product_kids_gender: List<String>?, val url: String?) {
	/**
	 * Because invoke is an operator, callers build an instance with ProductResult(reader), passing
	 * a reader positioned on the object that carries these fields.
	 */
	companion object {
		/**
		 * Order matters: invoke addresses these entries by index, so f[8] must be lowest_price and
		 * f[16] must be brand. Inserting a field here without updating every later index shifts
		 * each following read into the wrong constructor slot. The fourth argument is the optional
		 * flag, and it matches the Kotlin nullability of each property below.
		 */
		@JvmField
		val FIELDS = arrayOf(
			ResponseField.forString("__typename","__typename",null,false, null),
			ResponseField.forCustomType("id","id",emptyMap(),false, CustomScalarType.ID, emptyList()),
			ResponseField.forString("slug","slug",null,false, null),
			ResponseField.forString("name","name",null,false, null),
			ResponseField.forString("description","description",null,false, null),
			ResponseField.forString("sku","sku",null,false, null),
			ResponseField.forDouble("price","price", null,false, null),
			ResponseField.forDouble("regular_price","regular_price", null,false, null),
			ResponseField.forDouble("lowest_price","lowest_price", null,true, null),
			ResponseField.forObject("currency","currency", null,false, null),
			ResponseField.forList("images","images",null,true, null),
			ResponseField.forString("shop_type","shop_type",null,false, null),
			ResponseField.forObject("top_category","top_category", null,true, null),
			ResponseField.forList("translated_category_ids","translated_category_ids",null,true, null),
			ResponseField.forList("translated_category_names","translated_category_names",null,true, null),
			ResponseField.forList("translated_category_slugs","translated_category_slugs",null,true, null),
			ResponseField.forObject("brand","brand", null,false, null),
			ResponseField.forList("variations","variations",null,true, null),
			ResponseField.forList("labels","labels",null,true, null),
			ResponseField.forString("material","material",null,true, null),
			ResponseField.forString("fit_size","fit_size",null,true, null),
			ResponseField.forString("care_instructions","care_instructions",null,true, null),
			ResponseField.forList("payment_types","payment_types",null,true, null),
			ResponseField.forList("warnings","warnings",null,true, null),
			ResponseField.forString("size_schema","size_schema",null,true, null),
			ResponseField.forBoolean("is_personalised","is_personalised", null,true, null),
			ResponseField.forDouble("product_discount","product_discount", null,true, null),
			ResponseField.forList("product_shop_type","product_shop_type",null,true, null),
			ResponseField.forList("product_kids_gender","product_kids_gender",null,true, null),
			ResponseField.forString("url","url",null,true, null)
			)

		/** Reads the ProductResult fragment from the object that spreads it, as FIELDS names its fields. */
		operator fun invoke(r: com.apollographql.apollo.api.internal.ResponseReader): ProductResult {
			// Every field passed to this helper is declared with forCustomType and
			// CustomScalarType.ID, so the cast to CustomTypeField succeeds. The value is read as a
			// String and must be present; a null id throws.
			fun id(reader: com.apollographql.apollo.api.internal.ResponseReader, field: ResponseField) = reader.readCustomType<String>(field as ResponseField.CustomTypeField)!!
			// A missing list yields null, which matches the nullable List<String> properties. A
			// null element inside a present list throws at it!!, so ["a", null] fails rather than
			// becoming ["a"].
			fun strings(reader: com.apollographql.apollo.api.internal.ResponseReader, field: ResponseField) = reader.readList<String>(field) { it.readString() }?.map { it!! }
			// Positions 0 to 29 of this alias follow the property order of the primary
			// constructor.
			val f = FIELDS
			// Arguments are read strictly in FIELDS order. Scalar reads without !!, such as
			// lowest_price at f[8] and later material and size_schema, pass a JSON null straight
			// through.
			return ProductResult(r.readString(f[0])!!, id(r, f[1]), r.readString(f[2])!!, r.readString(f[3])!!, r.readString(f[4])!!, r.readString(f[5])!!,
				r.readDouble(f[6])!!, r.readDouble(f[7])!!, r.readDouble(f[8]),
				r.readObject<Currency>(f[9]) { Currency(it.readString(Currency.FIELDS[0])!!, it.readString(Currency.FIELDS[1])!!, it.readString(Currency.FIELDS[2])!!, it.readString(Currency.FIELDS[3])!!) }!!,
				strings(r, f[10]), r.readString(f[11])!!,
				r.readObject<Top_category>(f[12]) { Top_category(it.readString(Top_category.FIELDS[0])!!, id(it, Top_category.FIELDS[1]), it.readString(Top_category.FIELDS[2])!!, it.readString(Top_category.FIELDS[3])!!) },
				strings(r, f[13]), strings(r, f[14]), strings(r, f[15]),
				r.readObject<Brand>(f[16]) { b ->
					val bf = Brand.FIELDS
					// Brand reads its own FIELDS the same way: image and cover_image stay nullable
					// and designer_brand is required. good_on_you_info may be null as a whole, but
					// inside it scores and the certification list are forced non-null, and the
					// list is copied into an ArrayList to match the declared type. brand_sale_type
					// is read as a raw string and passed to ImageInfo.fromRawValue only when
					// present.
					Brand(b.readString(bf[0])!!, id(b, bf[1]), b.readString(bf[2])!!, b.readString(bf[3])!!, b.readString(bf[4])!!, b.readString(bf[5]), b.readString(bf[6]),
						strings(b, bf[7]), b.readBoolean(bf[8])!!,
						b.readObject<Good_on_you_info>(bf[9]) { g ->
							Good_on_you_info(g.readString(Good_on_you_info.FIELDS[0])!!,
								g.readObject<Scores>(Good_on_you_info.FIELDS[1]) { Scores(it.readString(Scores.FIELDS[0])!!, it.readInt(Scores.FIELDS[1])!!, it.readInt(Scores.FIELDS[2])!!, it.readInt(Scores.FIELDS[3])!!, it.readInt(Scores.FIELDS[4])!!) }!!,
								ArrayList(g.readList<Certification>(Good_on_you_info.FIELDS[2]) { item -> item.readObject<Certification> { Certification(it.readString(Certification.FIELDS[0])!!, it.readInt(Certification.FIELDS[1])!!, it.readString(Certification.FIELDS[2])!!) } }!!.map { it!! }))
						},
						b.readString(bf[10])?.let { ImageInfo.fromRawValue(it) })
				}!!,
				r.readList<Variation>(f[17]) { item -> item.readObject<Variation> { v ->
					Variation(v.readString(Variation.FIELDS[0])!!, id(v, Variation.FIELDS[1]), v.readInt(Variation.FIELDS[2])!!, v.readString(Variation.FIELDS[3]),
						v.readObject<Mapped_size>(Variation.FIELDS[4]) { m ->
							Mapped_size(m.readString(Mapped_size.FIELDS[0])!!, m.readString(Mapped_size.FIELDS[1]), m.readList<Mapping>(Mapped_size.FIELDS[2]) { mi -> mi.readObject<Mapping> {
								// Each Mapping needs a value but may lack schema and unit. The
								// mappings list as a whole may be null, while a null entry within
								// it throws.
								Mapping(it.readString(Mapping.FIELDS[0])!!, it.readString(Mapping.FIELDS[1]), it.readString(Mapping.FIELDS[2])!!, it.readString(Mapping.FIELDS[3])) } }?.map { it!! })
						})
				} }?.map { it!! },
				r.readList<Label>(f[18]) { item -> item.readObject<Label> {
					// Label's descriptors are read by index 0 to 8 in constructor order; priority
					// at index 4 is the only integer and must be present.
					val lf = Label.FIELDS
					Label(it.readString(lf[0])!!, it.readString(lf[1])!!, it.readString(lf[2])!!, it.readString(lf[3])!!, it.readInt(lf[4])!!, it.readString(lf[5]), it.readString(lf[6]), it.readString(lf[7]), it.readString(lf[8]))
				} }?.map { it!! },
				r.readString(f[19]), r.readString(f[20]), r.readString(f[21]),
				r.readList<Payment_type>(f[22]) { item -> item.readObject<Payment_type> { Payment_type(it.readString(Payment_type.FIELDS[0])!!, it.readString(Payment_type.FIELDS[1])!!) } }?.map { it!! },
				r.readList<Warning>(f[23]) { item -> item.readObject<Warning> { Warning(it.readString(Warning.FIELDS[0])!!, it.readString(Warning.FIELDS[1])!!, it.readString(Warning.FIELDS[2])!!) } }?.map { it!! },
				r.readString(f[24]), r.readBoolean(f[25]), r.readDouble(f[26]), strings(r, f[27]), strings(r, f[28]), r.readString(f[29]))
		}
	}
	/**
	 * logo and designer_brand must be present. brand_sale_type is declared with forEnum, but it is
	 * stored as an ImageInfo converted from the raw string in invoke.
	 */
	data class Brand(val __typename: String, val id: String, val name: String, val slug: String, val logo: String, val image: String?, val cover_image: String?, val genders: List<String>?, val designer_brand: Boolean, val good_on_you_info: Good_on_you_info?, val brand_sale_type: ImageInfo?) {
		companion object {
			/**
			 * Indices 0 to 10 mirror the constructor, and invoke reads them as bf[0] through
			 * bf[10].
			 */
			@JvmField
			val FIELDS = arrayOf(
				ResponseField.forString("__typename","__typename",null,false, null),
				ResponseField.forCustomType("id","id",emptyMap(),false, CustomScalarType.ID, emptyList()),
				ResponseField.forString("name","name",null,false, null),
				ResponseField.forString("slug","slug",null,false, null),
				ResponseField.forString("logo","logo",null,false, null),
				ResponseField.forString("image","image",null,true, null),
				ResponseField.forString("cover_image","cover_image",null,true, null),
				ResponseField.forList("genders","genders",null,true, null),
				ResponseField.forBoolean("designer_brand","designer_brand", null,false, null),
				ResponseField.forObject("good_on_you_info","good_on_you_info", null,true, null),
				ResponseField.forEnum("brand_sale_type","brand_sale_type", null,true, null)
				)
		}
	}
	/**
	 * The id here is a plain Int declared with forInt, unlike the custom-type ids elsewhere, and
	 * every field is required.
	 */
	data class Certification(val __typename: String, val id: Int, val name: String) {
		companion object {
			@JvmField
			val FIELDS = arrayOf(
				ResponseField.forString("__typename","__typename",null,false, null),
				ResponseField.forInt("id","id", null,false, null),
				ResponseField.forString("name","name",null,false, null)
				)
		}
	}
	/**
	 * All four strings are required, and the parent currency field is non-optional, so a response
	 * without currency fails in invoke.
	 */
	data class Currency(val __typename: String, val code: String, val symbol: String, val position: String) {
		companion object {
			@JvmField
			val FIELDS = arrayOf(
				ResponseField.forString("__typename","__typename",null,false, null),
				ResponseField.forString("code","code",null,false, null),
				ResponseField.forString("symbol","symbol",null,false, null),
				ResponseField.forString("position","position",null,false, null)
				)
		}
	}
	/**
	 * certifications is held as a mutable ArrayList. invoke builds a fresh copy from the reader's
	 * list, so an empty response list gives an empty ArrayList and a null one throws.
	 */
	data class Good_on_you_info(val __typename: String, val scores: Scores, val certifications: ArrayList<Certification>) {
		companion object {
			@JvmField
			val FIELDS = arrayOf(
				ResponseField.forString("__typename","__typename",null,false, null),
				ResponseField.forObject("scores","scores", null,false, null),
				ResponseField.forList("certifications","certifications",null,false, null)
				)
		}
	}
	/**
	 * The first five descriptors are required and the four timing and colour strings are optional.
	 * expires_at and starts_at stay raw strings, with no date parsing here.
	 */
	data class Label(val __typename: String, val type: String, val value: String, val color: String, val priority: Int, val expires_at: String?, val starts_at: String?, val text_color: String?, val background_color: String?) {
		companion object {
			@JvmField
			val FIELDS = arrayOf(
				ResponseField.forString("__typename","__typename",null,false, null),
				ResponseField.forString("type","type",null,false, null),
				ResponseField.forString("value","value",null,false, null),
				ResponseField.forString("color","color",null,false, null),
				ResponseField.forInt("priority","priority", null,false, null),
				ResponseField.forString("expires_at","expires_at",null,true, null),
				ResponseField.forString("starts_at","starts_at",null,true, null),
				ResponseField.forString("text_color","text_color",null,true, null),
				ResponseField.forString("background_color","background_color",null,true, null)
				)
		}
	}
	/**
	 * Only __typename is required; both unit and the mappings list may be null.
	 */
	data class Mapped_size(val __typename: String, val unit: String?, val mappings: List<Mapping>?) {
		companion object {
			@JvmField
			val FIELDS = arrayOf(
				ResponseField.forString("__typename","__typename",null,false, null),
				ResponseField.forString("unit","unit",null,true, null),
				ResponseField.forList("mappings","mappings",null,true, null)
				)
		}
	}
	/**
	 * value is the only required field besides __typename.
	 */
	data class Mapping(val __typename: String, val schema: String?, val value: String, val unit: String?) {
		companion object {
			@JvmField
			val FIELDS = arrayOf(
				ResponseField.forString("__typename","__typename",null,false, null),
				ResponseField.forString("schema","schema",null,true, null),
				ResponseField.forString("value","value",null,false, null),
				ResponseField.forString("unit","unit",null,true, null)
				)
		}
	}
	/**
	 * Payment_type builds its entries through the full ResponseField constructor with an explicit STRING
	 * type, empty argument map and empty condition list, instead of the g shorthand used
	 * elsewhere. Both fields are still non-null.
	 */
	data class Payment_type(val __typename: String, val image: String) {
		companion object {
			@JvmField
			val FIELDS = arrayOf(
				ResponseField.forString("__typename","__typename",emptyMap(),false,emptyList()),
				ResponseField.forString("image","image",emptyMap(),false,emptyList())
				)
		}
	}
	/**
	 * All four scores are required Ints, which invoke reads in the order animals, people, planet,
	 * overall from indices 1 to 4.
	 */
	data class Scores(val __typename: String, val animals: Int, val people: Int, val planet: Int, val overall: Int) {
		companion object {
			@JvmField
			val FIELDS = arrayOf(
				ResponseField.forString("__typename","__typename",null,false, null),
				ResponseField.forInt("animals","animals", null,false, null),
				ResponseField.forInt("people","people", null,false, null),
				ResponseField.forInt("planet","planet", null,false, null),
				ResponseField.forInt("overall","overall", null,false, null)
				)
		}
	}
	/**
	 * The category object may be missing as a whole, but once present its id, slug and name must
	 * all be set.
	 */
	data class Top_category(val __typename: String, val id: String, val slug: String, val name: String) {
		companion object {
			@JvmField
			val FIELDS = arrayOf(
				ResponseField.forString("__typename","__typename",null,false, null),
				ResponseField.forCustomType("id","id",emptyMap(),false, CustomScalarType.ID, emptyList()),
				ResponseField.forString("slug","slug",null,false, null),
				ResponseField.forString("name","name",null,false, null)
				)
		}
	}
	/**
	 * stock_quantity is a required Int, while size and mapped_size may be null. The variations
	 * list may be null overall, but invoke rejects a null entry inside it.
	 */
	data class Variation(val __typename: String, val id: String, val stock_quantity: Int, val size: String?, val mapped_size: Mapped_size?) {
		companion object {
			@JvmField
			val FIELDS = arrayOf(
				ResponseField.forString("__typename","__typename",null,false, null),
				ResponseField.forCustomType("id","id",emptyMap(),false, CustomScalarType.ID, emptyList()),
				ResponseField.forInt("stock_quantity","stock_quantity", null,false, null),
				ResponseField.forString("size","size",null,true, null),
				ResponseField.forObject("mapped_size","mapped_size", null,true, null)
				)
		}
	}
	/**
	 * All three strings are required. invoke reads warnings into a nullable list whose entries
	 * must each be non-null.
	 */
	data class Warning(val __typename: String, val code: String, val message: String) {
		companion object {
			@JvmField
			val FIELDS = arrayOf(
				ResponseField.forString("__typename","__typename",null,false, null),
				ResponseField.forString("code","code",null,false, null),
				ResponseField.forString("message","message",null,false, null)
				)
		}
	}
}
