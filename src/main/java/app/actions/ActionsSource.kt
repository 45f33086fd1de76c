package app.actions

import app.repository.CategoryRepository

/** Where the search tab's root (SearchPresenter) loads its rows from: the shop's navigation items. */
class ActionsSource(val repository: CategoryRepository)
