/*
 * Holds one top-level lookup instance, created when this file's members are first used.
 */
package app.serialization2

val defaultSerializersModule = SerializersCollectorImpl()
