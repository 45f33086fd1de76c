package com.dratero.shop.search.presentation.textsearch

import io.reactivex.rxjava3.functions.Predicate

/**
 * Lets through only non-empty lists of visible sections; other values throw ClassCastException.
 */
class VisibleItemsNonEmptyPredicate : Predicate<Any> {
  override fun test(items: Any): Boolean = (items as List<*>).isNotEmpty()
}
