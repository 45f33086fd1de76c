package com.google.android.gms.internal.measurement

/**
 * An app class that the shrinker moved into this package under a mangled name: the app graph
 * builds it with no arguments (AppComponent.createPaymentSheet) for MenuPresenter's `tracker`,
 * and nothing reads a member of it, so nothing shows what else it was.
 */
class z6_2
