package holders

import app.home2.CategoryPreviewData
import io.reactivex.rxjava3.core.Single

/** The designer home page's categories row, reporting the categories on screen. */
interface CategoriesViewHolder {
    fun source(): Single<List<CategoryPreviewData>>
}
