package app.module

/**
 * The inbox feature's module: the app graph hands it to the providers of the inbox data source and
 * the inbox holder.
 */
class InboxModule
