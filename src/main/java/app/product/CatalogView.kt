/*
 * Marker view for catalog screens that adds nothing to ResultView.
 */
package app.product

import app.di.providers.ResultView

interface CatalogView : ResultView {
}
