package base

/** The view-model screen base under the name that the home actions use. */
typealias ViewModelFragment = app.di.providers.PresenterFragment<*>
