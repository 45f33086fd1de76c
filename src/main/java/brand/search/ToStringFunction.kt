/*
 * Shared RxJava mapping from any CharSequence to its String form.
 */
package brand.search

import io.reactivex.rxjava3.functions.Function

val TO_STRING_FUNCTION = Function<CharSequence, String> { t -> t.toString() }
