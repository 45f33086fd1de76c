/*
 * Lists the screens reported to analytics, each with the display name sent as its screen name, and
 * looks a screen up from that name. Several display names differ from the entry name.
 */
package com.dratero.shop.core.analytics

import androidx.annotation.Keep

@Keep
enum class AnalyticsScreen(val analyticsName: String) {
    Welcome("Welcome"),
    WelcomePromo("Welcome promo"),
    ShopPreferences("Shop preferences"),
    BrandPreferences("Brand preferences"),
    Login("Login"),
    ForgotPassword("Forgot password"),
    Register("Register"),
    RegisterWithEmail("Register with email"),
    Home("Home"),
    Search("Search"),
    TextSearch("Text search"),
    AllPopularCategories("All popular categories"),
    CategoryList("Category list"),
    AboutUs("About us"),
    BrandsSearch("Brands search"),
    Brand("Brand"),
    AboutBrand("About brand"),
    Product("Product"),
    SizeChart("Size chart"),
    PhotoGallery("Photo gallery"),
    Category("Category"),
    Filters("Filters"),
    FilterBy("Filter by"),
    Error("Error"),
    ThanksForShopping("Thanks for shopping"),
    Cart("Shopping Cart"),
    Menu("Menu"),
    MyAccount("My account"),
    AboutDratero("About Dratero"),
    AccessibilityAndPrivacyInfo("Accessibility and Privacy"),
    Language("Language"),
    Notifications("Notifications"),
    Favourites("Favourites"),
    DesignerHomePage("Designer Home"),
    ConsciousHomePage("Conscious Pavilion"),
    Collection("Collection"),
    SearchCatalog("Search Catalog")
    ,
    Debug("Debug Screen"),
    DebugDeepLink("Debug DeepLink Screen"),
    DebugAnalytics("Debug Analytics Screen"),
    DebugAnalyticsEvent("Debug Analytics Event Screen"),
    /**
     * Inbox is reported as What's New, so lookups must use that text.
     */
    Inbox("What's New"),
    NotificationsConsent("Notifications Consent")
    ,
    CheckoutStep1("Checkout Info"),
    CheckoutStep2("Checkout Payment")
    ,
    MyOrders("My Orders")
    ,
    CustomerService("Customer Service")
    ,
    ChangeEmail("Change Email")
    ,
    ProductSizeSelector("Product Size Selector");

    companion object {
        /**
         * Scans entries in declaration order and returns the first exact, case-sensitive match, or
         * null for an unknown name; for example, Cart is found only by Shopping Cart, not by Cart.
         */
        fun fromAnalyticsName(analyticsName: String): AnalyticsScreen? {
            return entries.firstOrNull { it.analyticsName == analyticsName }
        }
    }
}
