package modules

/**
 * The app graph's resource module: the application hands it to the graph, which passes it to the
 * catalog router's provider; it holds nothing that they read.
 */
class ModuleProvider
