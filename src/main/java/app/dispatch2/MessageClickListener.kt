package app.dispatch2

import android.view.View

/**
 * Opens a catalog screen's promotion link (the message container's, or the category banner's)
 * through the catalog presenter, with the clicked view's context.
 */
class MessageClickListener(
    val fragment: BaseCatalogFragment<*>,
    val container: View,
    val url: String,
) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.catalogPresenter.onLinkClicked(container.context, url)
    }
}
