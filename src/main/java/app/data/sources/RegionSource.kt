/*
 * Same contract as CategorySource: load() yields one non-null EmbeddedMessage.
 */
package app.data.sources

import app.foreground.EmbeddedMessage

interface RegionSource: SingleValueSource<EmbeddedMessage>
