package app.data.sources

import app.foreground.EmbeddedMessage

/**
 * EmbeddedMessage list source; the T: Any bound keeps the value non-null.
 */
interface LocaleSource: SingleValueSource<List<EmbeddedMessage>>
