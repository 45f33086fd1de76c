// Stand-in for the Iterable Android SDK (com.iterable:iterableapi), which no registry here serves:
// the SDK's settings; no package name is set, so callers use the app's own.
package com.iterable.iterableapi

class IterableConfig {
    val packageName: String? = null
}
