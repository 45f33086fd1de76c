/*
 * Checks brand, home-card and product data for the fields needed before display; each check is a
 * static function that returns false as soon as a required value is missing or out of range.
 */
package product.validation

import app.home2.HomePageCardData
import app.remoteconfig.GenderSelectionManager
import app.remoteconfig.LanguageManager
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.model.remote.ProductShortData
import kotlin.reflect.KProperty1

class ProductValidator(val properties: LanguageManager, val demosegmentRepost: GenderSelectionManager) {
    companion object {
    @JvmStatic
    fun hasRequiredFields(brandData: BrandData): Boolean {
    	val requiredProperties: MutableSet<KProperty1<BrandData, String?>> =
    		emptySet<KProperty1<BrandData, String?>>().toMutableSet()
    	requiredProperties.addAll(listOf(BrandData::productName, BrandData::productImageUrl, BrandData::productOverlayLogoUrl))
    	requiredProperties.add(BrandData::itemName)
    	if (requiredProperties.isNotEmpty()) {
    		val requiredPropertyValues: List<Boolean> =
    			requiredProperties.map { property: KProperty1<BrandData, String?> ->
    			val value: String? = property.get(brandData)
    			val valuePresent: Boolean = !value.isNullOrEmpty()
    			
    			valuePresent
    		
    		}
    		if (requiredPropertyValues.contains(false)) return false
    	}
    	
    	return true
    }
    
    
    /**
     * Uses isBlank, so a title of "  " fails here even though hasRequiredFields would accept it.
     */
    @JvmStatic
    fun hasCompleteInfo(segment: HomePageCardData): Boolean = !segment.imageUrl.isBlank() &&
    	!segment.title.isBlank() && !segment.subtitle.isBlank() && !segment.link.isBlank()

    /**
     * Needs a non-blank name, a non-blank thumbnail and a positive price; a missing regularPrice
     * is allowed, but a present one must exceed zero. Example: price 9.99 and regularPrice 0.0
     * give false; price 9.99 and regularPrice null give true.
     */
    @JvmStatic
    fun isAvailableForDisplay(product: ProductShortData): Boolean {
    	val originalPrice: Float? = product.regularPrice
    	val isNameOk: Boolean = !product.productName.isBlank()
    	val isImageUrl: Boolean = !product.thumbnail.isNullOrBlank()
    	val isPriceOk: Boolean = product.price > 0.0f
    	if (
    		!isNameOk ||
    		!isImageUrl ||
    		!isPriceOk ||
    		(originalPrice != null && !(originalPrice > 0.0f))
    	) return false
    	
    	return true
    }}
}
