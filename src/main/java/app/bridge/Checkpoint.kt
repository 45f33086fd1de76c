/*
 * Marker interface extending Serializable, adding no members of its own.
 */
package app.bridge

import java.io.Serializable

interface Checkpoint : Serializable
