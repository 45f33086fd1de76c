/*
 * Lists the kinds of search suggestion, and gives each one the string code it carries.
 */
package com.dratero.shop.core.model.remote.search

import androidx.annotation.Keep

@Keep
enum class SearchSuggestionType(val code: String) {
    Category("category"),
    Brand("brand"),
    Information("information"),
    Collection("collection");

    companion object
}
