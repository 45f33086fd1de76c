package app.product


/**
 * Dispatches on key to one of several handlers; key selects which type presenter and args are cast
 * to, and a mismatch throws a ClassCastException.
 */
class PresenterActionLambda(
    val presenter: Any,
    val key: Int,
) : (Any?) -> Any {

    override fun invoke(args: Any?): Any {
        return when (key) {

            // Photo tap: sets the exit callback and postpones the enter transition before opening
            // the gallery, so the shared photo can be mapped on return.
            0 -> {
                val fragment = presenter as ProductFragment
                val viewHolder = args as ProductPhotoAdapter.ProductPhotoViewHolder

                fragment.setExitSharedElementCallback(PhotoTransitionCallback(fragment))
                fragment.postponeEnterTransition()

                fragment.viewModel.openImageGallery(
                    viewHolder.binding.productPhotoView,
                    viewHolder.binding.productPhotoView.transitionName,
                    fragment.currentPhotoPosition,
                    fragment.getProductPhotoAdapter().photoUrls,
                    false,
                )
                Unit
            }

            else -> throw IllegalArgumentException("Unknown key: $key")
        }
    }
}
