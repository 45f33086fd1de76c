package app.shop.ui

import android.content.Context
import app.home2.SizeValue
import app.remoteconfig.UiHelper
import com.dratero.shop.core.model.remote.SchemaOption

/** UiHelper's size summary under the parameter names that the product variant rows give. */
fun UiHelper.buildFilterSummary(
    context: Context,
    sizeRaw: String,
    lorvoLinRaw: String?,
    unitSchemaRaw: String?,
    mappedSizes: Map<SchemaOption, SizeValue>?,
    mappedSchemas: List<SchemaOption>,
    mapSizesV2: Boolean
): CharSequence = buildFilterSummary(context, sizeRaw, lorvoLinRaw, unitSchemaRaw, mappedSizes, mappedSchemas, mapSizesV2)
