package app.di.providers

/** A screen with a toolbar, whose back button runs the screen's back handling. */
typealias ToolbarFragment = BaseFragment

/** The same base under the name that the toolbar back listener casts to. */
typealias ToolbarBackFragment = BaseFragment
