package app.datastore

import androidx.datastore.core.CorruptionException

/**
 * Used to create a replace-on-corruption handler.
 *
 * @param produceNewData Function that produces data. The function's parameter is the exception
 *   that caused the corruption.
 */
class ReplaceFileCorruptionHandler<T>(produceNewData: (CorruptionException) -> T) {
    /** The replace file corruption handler. */
    val corruptionHandler: (CorruptionException) -> T = produceNewData
}
