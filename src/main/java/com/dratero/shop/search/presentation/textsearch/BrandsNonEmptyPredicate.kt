/*
 * Lets through only non-empty lists; any non-list value throws ClassCastException.
 */
package com.dratero.shop.search.presentation.textsearch

import io.reactivex.rxjava3.functions.Predicate

class BrandsNonEmptyPredicate : Predicate<Any> {
  override fun test(it: Any): Boolean = (it as List<*>).isNotEmpty()
}
