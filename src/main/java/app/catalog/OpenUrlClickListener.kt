/*
 * On each click, passes the image view's context and the stored url to the fragment presenter's
 * onLinkClicked.
 */
package app.catalog

import android.view.View
import android.widget.ImageView
import com.dratero.shop.catalog.presentation.category.CategoryFragment

class OpenUrlClickListener(
    private val fragment: CategoryFragment,
    private val imageView: ImageView,
    private val url: String
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.presenter.onLinkClicked(imageView.context, url)
    }
}
