package app.di.providers

/**
 * A screen that covers the bottom navigation bar (filters, sizes): a tab leaves the bar as it is
 * while one of these is on top.
 */
interface FiltersView
