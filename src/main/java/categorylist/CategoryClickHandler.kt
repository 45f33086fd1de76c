package categorylist

/** The category row tap handler, under the name the category list fragment uses. */
typealias CategoryClickHandler = app.presentation.handlers.CategoryItemSelectedHandler
