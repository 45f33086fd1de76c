package app.data.sources

import io.reactivex.rxjava3.core.Single

/** A categories preview row that reports the categories on screen. */
interface MetaSource {
    fun getVisibleSections(): Single<List<Any?>>
}
