/*
 * Holds optional raw bytes, a ContentSource factory and an optional expiry value.
 */
package lazy

import content.ContentSource

class LazyPayload(
    val bytes: ByteArray?,
    val provider: () -> ContentSource,
    val expiresAt: Long?
)
