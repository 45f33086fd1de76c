/*
 * Narrows SingleSource to SearchBrand; load() returns a Single of it.
 */
package app.data.sources

import app.search.model.SearchBrand

interface ProductSummarySource: SingleSource<SearchBrand>
