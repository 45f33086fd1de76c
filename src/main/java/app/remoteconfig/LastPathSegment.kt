package app.remoteconfig

import app.util.lastPathSegment

/** The mapper's call form of app.util's [String.lastPathSegment]. */
fun lastPathSegment(url: String): String = url.lastPathSegment()
