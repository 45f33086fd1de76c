/*
 * Base for designer home page items whose subclasses supply category previews.
 */
package app.home2

abstract class DesignerHomePageItem: HomePageItem<List<CategoryPreviewData>>() {
    abstract val items: List<CategoryPreviewData>
}
