package app.graphql

import analytics.ModelReader
import checkout.HttpHeaderUtils
import com.pelveria.billypix.BooleanHashHelper

class SizeFitsSmallDataQuery : s4.o_2 {
    override fun a(): String {
        // Fixed hash identifying this operation; it must be updated together with the document
        // text below.
        return "7d9de8b90e9ad9bb943f287ac60acd52fe989ac36a2318709cd922ec8badcc4c"
    }

    override fun c(): vo.g_2 {
        return an.d_2.a(this, false, true, s4.s_2.c_4)
    }

    override fun b(): u4.h_2<Data> {
        return SizeFitsSmallDataMapper()
    }

    override fun d(): String {
        return document
    }

    /**
     * It is used to adapt the response JSON data to domain model.
     */
    class SizeFitsSmallDataMapper : u4.h_2<Data> {
        override fun a(reader: j5.a_2): Data {
            val responseFields = Data.fields
            // miscellaneous is declared non-null in Data.fields, so a missing object throws here
            // rather than producing a Data.
            val miscellaneous: Miscellaneous = reader.f(
                responseFields.get(0),
                ModelReader(4)
            )!! as Miscellaneous
            return Data(miscellaneous)
        }
    }

    class Data(miscellaneous: Miscellaneous) : s4.m_2.a_2 {
        val miscellaneous: Miscellaneous

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Data) {
                return false
            }
            val that: Data = other
            return miscellaneous == that.miscellaneous
        }

        override fun hashCode(): Int {
            return miscellaneous.hashCode()
        }

        override fun toString(): String {
            return "Data(miscellaneous=" + miscellaneous + ")"
        }

        companion object {
            val fields: Array<s4.q_2> = arrayOf<s4.q_2>(
                s4.q_2(
                    s4.q_2.e_2.OBJECT,
                    "miscellaneous",
                    "miscellaneous",
                    emptyMap<String, Any>(),
                    false,
                    emptyList()
                )
            )
        }

        init {
            this.miscellaneous = miscellaneous
        }
    }

    class Miscellaneous(typename: String, pdp: Pdp) {
        val __typename: String
        val pdp: Pdp

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Miscellaneous) {
                return false
            }
            val that: Miscellaneous = other
            // Two Miscellaneous values are equal only when both __typename and pdp match.
            return if (__typename != that.__typename) {
                false
            } else pdp == that.pdp
        }

        override fun hashCode(): Int {
            var result: Int = __typename.hashCode()
            result = 31 * result + pdp.hashCode()
            return result
        }

        override fun toString(): String {
            return "Miscellaneous(" +
                    "__typename=" + __typename + ", " +
                    "pdp=" + pdp +
                    ")"
        }

        companion object {
            val fields: Array<s4.q_2> = arrayOf<s4.q_2>(
                s4.q_2(
                    s4.q_2.e_2.STRING,
                    "__typename",
                    "__typename",
                    emptyMap<String, Any>(),
                    false,
                    emptyList()
                ),
                s4.q_2(
                    s4.q_2.e_2.OBJECT,
                    "pdp",
                    "pdp",
                    emptyMap<String, Any>(),
                    false,
                    emptyList()
                )
            )
        }

        init {
            this.__typename = typename
            this.pdp = pdp
        }
    }

    class Pdp(
        typename: String,
        brandSizeFitSmallList: List<String>?,
        categoriesSizeFitSmallList: List<String>?
    ) {
        val __typename: String
        val brandSizeFitSmallList: List<String>?
        val categoriesSizeFitSmallList: List<String>?

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Pdp) {
                return false
            }
            val that: Pdp = other
            if (__typename != that.__typename) {
                return false
            }
            // Kotlin != compares nullable lists by value, so two null brand lists count as equal.
            if (brandSizeFitSmallList != that.brandSizeFitSmallList) {
                return false
            }
            // A null category list equals only another null list; otherwise the lists compare
            // element by element.
            return if (categoriesSizeFitSmallList != null) categoriesSizeFitSmallList == that.categoriesSizeFitSmallList else that.categoriesSizeFitSmallList == null
        }

        override fun hashCode(): Int {
            var result: Int = __typename.hashCode()
            // Null lists contribute 0, so hashCode stays consistent with equals.
            result = 31 * result + if (brandSizeFitSmallList != null) brandSizeFitSmallList.hashCode() else 0
            result =
                31 * result + if (categoriesSizeFitSmallList != null) categoriesSizeFitSmallList.hashCode() else 0
            return result
        }

        override fun toString(): String {
            // BooleanHashHelper.c receives the builder, the category list and the closing text to
            // finish the string.
            return BooleanHashHelper.c(
                StringBuilder("Pdp(__typename=").append(
                    __typename
                ).append(
                    ", brandSizeFitSmallList="
                ).append(
                    brandSizeFitSmallList
                ).append(", categoriesSizeFitSmallList="), categoriesSizeFitSmallList, ")"
            )
        }

        companion object {
            /**
             * __typename is non-null; both size lists are nullable, matching the nullable
             * properties.
             */
            val fields: Array<s4.q_2> = arrayOf(
                s4.q_2.b_2.g("__typename", "__typename", null, false),
                s4.q_2.b_2.e("brandSizeFitSmallList", "brandSizeFitSmallList", null, true),
                s4.q_2.b_2.e(
                    "categoriesSizeFitSmallList",
                    "categoriesSizeFitSmallList",
                    null,
                    true
                )
            )
        }

        init {
            this.__typename = typename
            this.brandSizeFitSmallList = brandSizeFitSmallList
            this.categoriesSizeFitSmallList = categoriesSizeFitSmallList
        }
    }

    override fun name(): s4.n_2 {
        return operationName
    }

    override fun g(): s4.m_2.b_2 {
        // The query takes no variables, so it returns s4.m_2.a.
        return s4.m_2.a
    }

    override fun e(data: s4.m_2.a_2): Any {
        return data as Data
    }

    override fun f(
        useCache: Boolean,
        useAutoPersisted: Boolean,
        scalarTypeAdapters: s4.s_2
    ): vo.g_2 {
        return an.d_2.a(this, useCache, useAutoPersisted, scalarTypeAdapters)
    }

    companion object {
        val operationName: s4.n_2 = object : s4.n_2 {
            override fun name(): String {
                return "SizeFitsSmallDataQuery"
            }
        }
        /**
         * trimMargin strips the leading "|" markers before the whitespace is normalised.
         */
        val document: String = HttpHeaderUtils.normalizeWhitespace(
            """query SizeFitsSmallDataQuery {
            |  miscellaneous {
            |    __typename
            |    pdp {
            |      __typename
            |      brandSizeFitSmallList
            |      categoriesSizeFitSmallList
            |    }
            |  }
            |}""".trimMargin()
        )
    }
}
