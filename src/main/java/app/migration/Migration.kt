package app.migration

import app.core.exception.MigrationException
import app.database.SupportDatabase

/**
 * Defines a migration between two different [startVersion]s and [endVersion]s of the
 * database.
 * @param startVersion The start version of the database.
 * @param endVersion The end version of the database after this migration is applied.
 */
abstract class Migration(
    @Suppress("MemberVisibilityCanBePrivate") val startVersion: Int,
    @Suppress("MemberVisibilityCanBePrivate") val endVersion: Int
) {
    /**
     * Migrates from [startVersion] to [endVersion]; subclasses override this, the default
     * implementation throws.
     */
    open fun migrate(db: SupportDatabase) {
        // This always throws, so any subclass used for a migration has to override it.
        throw MigrationException(
            "Migration functionality with a SupportSQLiteDatabase (without a provided SQLiteDriver) requires overriding the migrate(SupportSQLiteDatabase) function."
        )
    }
}
