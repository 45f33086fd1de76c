package app.shop

import com.dratero.shop.core.model.data.DrateroDatabase

/**
 * Holds the favourite brand DAO of the database.
 */
class ProfileEmailExporter {
    val target: Any

    /** The favourite brand DAO, under the name that the brand tasks read. */
    @JvmField
    val source: Any

    constructor(database: DrateroDatabase) {
        target = database.brandDao()
        source = target
    }
}
