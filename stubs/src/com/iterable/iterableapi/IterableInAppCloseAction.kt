// Stand-in for the Iterable Android SDK (com.iterable:iterableapi), which no registry here serves:
// how an in-app message was closed, as the app reports it.
package com.iterable.iterableapi

enum class IterableInAppCloseAction {
    BACK,
    LINK,
    OTHER,
}
