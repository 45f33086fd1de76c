package flashsale

import app.home2.HomePageCardData
import app.io.isFlashSale as isFlashSaleCard
import app.io.isFlashSaleInactive

/** Whether the card advertises a flash sale. */
val HomePageCardData.isFlashSale: Boolean get() = isFlashSaleCard()

/** Whether the card's flash sale has ended. */
val HomePageCardData.isExpired: Boolean get() = isFlashSaleInactive()
