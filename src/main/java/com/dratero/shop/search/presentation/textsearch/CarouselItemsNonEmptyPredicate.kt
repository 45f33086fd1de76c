/*
 * Lets through only non-empty lists of visible carousel entries; other values throw
 * ClassCastException.
 */
package com.dratero.shop.search.presentation.textsearch

import io.reactivex.rxjava3.functions.Predicate

class CarouselItemsNonEmptyPredicate : Predicate<Any> {
  override fun test(items: Any): Boolean = (items as List<*>).isNotEmpty()
}
