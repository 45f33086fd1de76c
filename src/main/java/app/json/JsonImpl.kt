/*
 * Json subclass that passes its configuration and optional module straight to the parent.
 */
package app.json

import app.serialization2.SerializersModuleBuilder

class JsonImpl(configuration: JsonConfiguration, serializersModule: SerializersModuleBuilder?) : Json(configuration, serializersModule) {
}
