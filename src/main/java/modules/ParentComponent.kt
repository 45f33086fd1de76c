package modules

/**
 * The module of one catalog screen's scope: the fragment scope name under which the screen's
 * presenters and filter interactor are kept.
 */
class ParentComponent(val scopeName: String)
