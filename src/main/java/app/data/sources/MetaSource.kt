package app.data.sources

import app.home2.CategoryPreviewData

/**
 * Single source producing CategoryPreviewData for a category preview.
 */
interface MetaSource: SingleSource<CategoryPreviewData>
