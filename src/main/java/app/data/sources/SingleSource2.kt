/*
 * Generic one-value loader; out projection allows subtype Singles, T may be nullable.
 */
package app.data.sources

import io.reactivex.rxjava3.core.Single

interface SingleSource<T> {

    fun load(): Single<out T>

}
