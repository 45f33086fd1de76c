/*
 * Non-null variant of SingleSource: T is bound to Any, without out projection.
 */
package app.data.sources

import io.reactivex.rxjava3.core.Single

interface SingleValueSource<T: Any> {

    fun load(): Single<T>

}
