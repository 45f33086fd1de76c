package eo

/**
 * The opt-in pop-up module of the app graph. OptInPopupFactory builds the pop-up from the other
 * providers that it is handed, so the module holds nothing of its own.
 */
class ButtonText
