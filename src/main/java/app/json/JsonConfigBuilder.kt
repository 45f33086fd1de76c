/*
 * Holds mutable JSON settings, all false or null until assigned, plus an optional serializers
 * module builder; nothing in this class reads them.
 */
package app.json

import app.serialization2.SerializersModuleBuilder

class JsonConfigBuilder {
    var nullable: Boolean = false
    var required: Boolean = false
    var explicitNulls: Boolean = false
    var coerceInputValues: Boolean = false
    var discriminator: String? = null
    var discriminatorKey: String? = null
    var prettyPrint: Boolean = false
    var lenient: Boolean = false
    var serializersModule: SerializersModuleBuilder? = null
}
