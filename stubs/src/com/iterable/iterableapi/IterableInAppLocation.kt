// Stand-in for the Iterable Android SDK (com.iterable:iterableapi), which no registry here serves:
// where an in-app message was opened, as the app reports it.
package com.iterable.iterableapi

enum class IterableInAppLocation {
    IN_APP,
    INBOX,
}
