package exceptions

/** A case that the app's code does not handle (an unknown filter or target type); logged, not thrown. */
class MigrationException(message: String) : IllegalStateException(message)
