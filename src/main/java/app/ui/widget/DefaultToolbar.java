package app.ui.widget;

/**
 * Final subclass of BaseToolbar that adds no members of its own.
 */
public final class DefaultToolbar extends BaseToolbar {}
