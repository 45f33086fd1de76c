package com.dratero.shop.cart.presentation.cart

import android.Manifest
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import app.dialogs.PromptDialogFragment
import com.dratero.shop.cart.presentation.cart.coupon.AddCouponDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.checkout.payment.CheckoutFragment
import app.dialogs.ProductSizesDialog
import app.navigation.args.ProductEntry
import app.product.ProductFragment
import app.dialogs.ConfirmDialog
import com.dratero.shop.core.model.local.Cart
import form.field.views.PaymentResultEvent
import cart.feature.CartServiceImpl
import com.dratero.shop.App
import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.core.Single
import java.util.UUID
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import productargs.ProductScreen
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.brands.presentation.search.BrandsSearchFragment
import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoFragment
import com.dratero.shop.core.infrastructure.AppInterface
import com.dratero.shop.core.presentation.widgets.cart.CartButton
import com.dratero.shop.idleUntil
import com.dratero.shop.presentation.AppActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The bag: the toolbar's cart button opens the bag screen over the main screen, with the cart's lines. */
@RunWith(RobolectricTestRunner::class)
class CartFragmentTest : FreshProcessTest() {

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    private fun texts(view: View?): List<String> =
        if (view is TextView) listOf(view.text.toString()) else (view as? ViewGroup)?.children?.flatMap { texts(it) }?.toList().orEmpty()

    /**
     * Signs in (a new customer, whose cart is empty, when [email] is null) and adds [sku] to the
     * cart as the product page does, then makes the [change] to it if one is given; then opens the bag
     * with the toolbar's cart button. The stand-in keeps each customer's cart for the whole run.
     */
    private fun openBagWith(
        sku: String, email: String? = "anna@example.com", password: String = "secret123",
        change: ((app.repository.CartService) -> Single<Cart>)? = null
    ): AppActivity {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val orders = (activity.application as AppInterface).getAppComponent().getOrders() as CartServiceImpl
        // Short enough for the checkout form's email field (50 characters).
        val newEmail = "bag-${UUID.randomUUID().toString().take(13)}@example.com"
        val signIn = if (email != null) data.appDataRepositoryImpl().login(email, password)
        else data.appDataRepositoryImpl().register("Bea", "Bag", null, newEmail, password).flatMap { data.appDataRepositoryImpl().login(newEmail, password) }
        // The cart is kept for the stored user, in the database, which refuses the main thread; some steps come back to it.
        val added = signIn.flatMap { orders.addToCart(sku) }
            .flatMap { cart -> change?.invoke(orders.getCartComponent().cartRepository) ?: Single.just(cart) }
            .subscribeOn(Schedulers.io()).test()
        assertTrue(idleUntil { added.values().isNotEmpty() })
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.profileItem
        assertTrue(idleUntil { activity.findViewById<CartButton>(R.id.cartButton) != null })
        // The button takes clicks once the tab has bound it: it is tapped again each second until the bag opens.
        var tries = 0
        assertTrue(idleUntil { activity.bag() != null || (tries++ % 20 == 0 && activity.findViewById<CartButton>(R.id.cartButton).findViewById<View>(R.id.imageButton).performClick() && false) })
        return activity
    }

    private fun AppActivity.bag() = supportFragmentManager.all().filterIsInstance<CartFragment>().firstOrNull()

    private fun AppActivity.debug() = "${supportFragmentManager.all()} ${bag()?.presenter?.cart} ${texts(bag()?.view)} ${ShadowToast.getTextOfLatestToast()}"

    private fun AppActivity.checkout() = supportFragmentManager.all().filterIsInstance<CheckoutUserInfoFragment>().firstOrNull()

    @Test
    fun theBagShowsTheCartsLines() {
        val activity = openBagWith("SKU-1001-M")
        assertTrue(idleUntil { "Organic cotton tee" in texts(activity.bag()?.view) })
    }

    @Test
    fun checkoutOpensFromTheBag() {
        val activity = openBagWith("SKU-1001-M")
        assertTrue(idleUntil { activity.bag()?._binding?.checkoutButton?.isShown == true })
        activity.bag()!!.binding.checkoutButton.performClick()
        assertTrue(idleUntil { activity.supportFragmentManager.all().any { it is CheckoutUserInfoFragment } })
    }

    @Test
    fun aBagUnderTheMinimumOrderShowsTheNoticeInsteadOfCheckout() {
        val activity = openBagWith("SKU-1005-OS", "tom@example.com", "hunter22")
        assertTrue(idleUntil { activity.bag()?._binding?.checkoutButton?.isShown == true })
        activity.bag()!!.binding.checkoutButton.performClick()
        assertTrue(idleUntil { activity.bag()!!.childFragmentManager.all().any { it is MinimumOrderDialog } })
    }

    /** The delete button of a line takes the line out of the cart (its quantity set to zero). */
    @Test
    fun theDeleteButtonTakesTheLineOutOfTheBag() {
        val activity = openBagWith("SKU-1004-OS", email = null)
        assertTrue(idleUntil { "Linen tote bag" in texts(activity.bag()?.view) })
        activity.bag()!!.requireView().findViewById<View>(R.id.deleteButton).performClick()
        assertTrue(idleUntil { activity.bag()!!.binding.emptyTextView.isShown })
    }

    /**
     * A discount code on the cart shows with what it takes off (20% of € 34.50) and the line's
     * discounted price; its delete button asks to confirm, and then takes it off the cart, and the
     * line's price is whole again.
     */
    @Test
    fun aDiscountCodeShowsItsAmountAndItsDeleteButtonTakesItOff() {
        // The cart service's discount-code call (AddToCartFunction), under its name setDeliveryOption.
        val activity = openBagWith("SKU-1004-OS", email = null) { it.setDeliveryOption("FRIENDS20") }
        assertTrue(activity.debug(), idleUntil { texts(activity.bag()?.view).containsAll(listOf("-€ 6.90", "€ 27.60")) })
        activity.bag()!!.requireView().findViewById<View>(R.id.deleteDiscountCodeButton).performClick()
        assertTrue(idleUntil { activity.supportFragmentManager.all().any { it is ConfirmDialog } })
        activity.supportFragmentManager.all().filterIsInstance<ConfirmDialog>().single().requireDialog()
            .findViewById<View>(R.id.confirmButton).performClick()
        assertTrue(idleUntil { "€ 34.50" in texts(activity.bag()?.view) && activity.bag()!!.presenter.cart?.summary?.coupons?.isEmpty() == true })
    }

    /**
     * A guest has no bag: add to bag on a product page opens the bag, which asks to sign in, and
     * the add button is ready again.
     */
    @Test
    fun aGuestsAddToBagOpensTheBagWhichAsksToSignIn() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val tab = homeTab(activity)
        tab.viewBinding.navigateTo(ProductScreen(ProductEntry.ProductSlugEntry("linen-tote-bag-1004", null)))
        assertTrue(idleUntil { "Linen tote bag" in texts(tab.view) })
        val page = tab.childFragmentManager.fragments.filterIsInstance<ProductFragment>().single()
        page.requireView().findViewById<View>(R.id.checkoutButton).performClick()
        assertTrue(idleUntil { tab.childFragmentManager.fragments.any { it is ProductSizesDialog } })
        val picker = tab.childFragmentManager.fragments.filterIsInstance<ProductSizesDialog>().single().requireDialog()
        val sizes = picker.findViewById<RecyclerView>(R.id.sizesRecyclerView)
        assertTrue(idleUntil { sizes.childCount == 1 })
        sizes.getChildAt(0).performClick()
        picker.findViewById<View>(R.id.checkoutButton).performClick()

        assertTrue(idleUntil { activity.bag()?.view != null && ShadowToast.getTextOfLatestToast() == activity.getString(R.string.cart_sign_in_prompt) })
        assertTrue(idleUntil { page.viewModel.isAddingToCartLive.value != true })
    }

    /** Checkout step 1 fills its form with the signed-in user's details (read from the user's token). */
    @Test
    fun checkoutStepOneShowsTheSignedInUsersDetails() {
        val activity = openBagWith("SKU-1001-M")
        assertTrue(idleUntil { activity.bag()?._binding?.checkoutButton?.isShown == true })
        activity.bag()!!.binding.checkoutButton.performClick()
        assertTrue(idleUntil { "anna@example.com" in texts(activity.checkout()?.view) })
    }

    /** The payment step (step 2) opens the shop's checkout page at step 2, marked as the app's, signed in. */
    @Test
    fun thePaymentStepOpensTheCheckoutPageAtStepTwo() {
        val activity = openBagWith("SKU-1001-M")
        assertTrue(idleUntil { activity.bag()?._binding?.checkoutButton?.isShown == true })
        activity.bag()!!.binding.checkoutButton.performClick()
        assertTrue(idleUntil { activity.checkout()?.view != null })
        activity.checkout()!!.presenter.onInvalidEmailConfirmed()
        assertTrue(idleUntil { activity.supportFragmentManager.all().any { it is CheckoutFragment && it.view != null } })
        val page = activity.supportFragmentManager.all().filterIsInstance<CheckoutFragment>().single()
        // A signed-in user's page loads through the app-login page, with the web shop's token from the user's token.
        assertTrue(idleUntil { shadowOf(page.requireView().webView()).lastLoadedUrl != null })
        val login = Uri.parse(shadowOf(page.requireView().webView()).lastLoadedUrl)
        assertEquals(page.provideBaseUrl() + "/checkout?step=2&app=android", login.getQueryParameter("redirect"))
        assertTrue(!login.getQueryParameter("token").isNullOrEmpty())
    }

    /**
     * Choosing the pick-up delivery on step 1 offers the points near the address; the one chosen
     * shows in the row and goes to the cart with the addresses.
     */
    @Test
    fun aPickUpDeliveryListsItsPointsAndTheChosenOneGoesToTheCart() {
        val activity = openBagWith("SKU-1001-M")
        assertTrue(idleUntil { activity.bag()?._binding?.checkoutButton?.isShown == true })
        activity.bag()!!.binding.checkoutButton.performClick()
        val options = { activity.checkout()?.view?.findViewById<RecyclerView>(R.id.deliveryOptionsRecyclerView) }
        val pickUpRow = { options()?.children?.firstOrNull { row -> texts(row).any { it.startsWith("Pick-up point") } } }
        assertTrue(idleUntil { pickUpRow() != null })
        pickUpRow()!!.findViewById<View>(R.id.optionLayout).performClick()
        assertTrue(idleUntil { pickUpRow()?.findViewById<View>(R.id.locationsTextView)?.isShown == true })
        pickUpRow()!!.findViewById<View>(R.id.locationsTextView).performClick()
        val points = { activity.checkout()!!.childFragmentManager.fragments.filterIsInstance<app.options.SelectOptionDialog>().firstOrNull()
            ?.dialog?.findViewById<RecyclerView>(R.id.optionsRecyclerView) }
        assertTrue(idleUntil { (points()?.childCount ?: 0) == 2 })
        assertEquals(listOf("Corner shop Innere Stadt", "Bookshop Landstraße"), points()!!.children.map { texts(it).first() }.toList())
        points()!!.getChildAt(0).performClick()
        assertTrue(idleUntil { "Corner shop Innere Stadt" in texts(pickUpRow()) })
        activity.checkout()!!.presenter.submitCheckout()
        val orders = (activity.application as AppInterface).getAppComponent().getOrders() as CartServiceImpl
        assertTrue(idleUntil { orders.fetchCart().subscribeOn(Schedulers.io()).blockingGet().shippingPudoKey == "AT-1001" })
    }

    /** Back from the payment page shows step 1 again with the user's details and the delivery options. */
    @Test
    fun backFromThePaymentPageShowsStepOneFilledAgain() {
        val activity = openBagWith("SKU-1001-M")
        assertTrue(idleUntil { activity.bag()?._binding?.checkoutButton?.isShown == true })
        activity.bag()!!.binding.checkoutButton.performClick()
        val options = { activity.checkout()?.view?.findViewById<RecyclerView>(R.id.deliveryOptionsRecyclerView)?.childCount ?: 0 }
        assertTrue(idleUntil { "anna@example.com" in texts(activity.checkout()?.view) && options() > 0 })
        activity.checkout()!!.presenter.onInvalidEmailConfirmed()
        assertTrue(idleUntil { activity.supportFragmentManager.all().any { it is CheckoutFragment && it.view != null } })
        activity.onBackPressed()
        assertTrue(idleUntil { "anna@example.com" in texts(activity.checkout()?.view) && options() > 0 })
    }

    private fun View.webView(): WebView? = this as? WebView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.webView() }

    /** A checkout link that arrives while the bag is over the main screen is taken on the main thread. */
    @Test
    fun aCheckoutLinkArrivingOverTheBagIsTaken() {
        (App.getComponent() as app.di2.AppComponent).getSessionConfig()
            .updateUser(User(id = "user-1", optIn = false, gender = "women")).blockingGet()
        val controller = Robolectric.buildActivity(AppActivity::class.java).setup()
        val activity = controller.get()
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.profileItem
        assertTrue(idleUntil { activity.findViewById<CartButton>(R.id.cartButton) != null })
        activity.findViewById<CartButton>(R.id.cartButton).performClick()
        assertTrue(idleUntil { activity.bag()?.view != null })
        val errors = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> errors += e }
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("dratero://checkout?payment_id=p-1&step=3")))
        // The signed-in link goes back to the main screen, over which the payment step opens and stays.
        val page = { activity.supportFragmentManager.findFragmentById(R.id.container) as? checkout2.PaymentStepFragment }
        assertTrue(activity.supportFragmentManager.all().toString(), idleUntil { page()?.view != null || errors.isNotEmpty() })
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(page()?.isVisible == true)
        assertEquals(emptyList<Throwable>(), errors)
    }

    /**
     * The bag's code control opens the add-coupon dialog, which sends the code through the cart
     * service's discount-code call: a wrong code shows the server's refusal and stays in the field to
     * be corrected, a good one goes on the cart, which the bag shows once the dialog closes.
     */
    @Test
    fun theBagsCodeControlAddsADiscountCodeAndShowsARefusal() {
        val activity = openBagWith("SKU-1004-OS", email = null)
        // The host is online: the dialog asks the network state first.
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        val network = activity.getSystemService(ConnectivityManager::class.java)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        assertTrue(idleUntil { activity.bag()?._binding?.addDiscountCodeButton?.isShown == true })
        activity.bag()!!.binding.addDiscountCodeButton.performClick()
        val dialog = { activity.bag()!!.childFragmentManager.fragments.filterIsInstance<AddCouponDialog>().firstOrNull()?.dialog }
        assertTrue(idleUntil { dialog() != null })
        val apply = { code: String ->
            dialog()!!.findViewById<EditText>(R.id.discountCodeEditText).setText(code)
            dialog()!!.findViewById<View>(R.id.applyButton).performClick()
        }
        apply("WRONG1")
        val error = { dialog()!!.findViewById<TextView>(R.id.discountCodeErrorTextView) }
        assertTrue(activity.debug(), idleUntil { error().visibility == View.VISIBLE && "WRONG1" in error().text })
        assertEquals("WRONG1", dialog()!!.findViewById<EditText>(R.id.discountCodeEditText).text.toString())
        apply("friends20")
        assertTrue(activity.debug(), idleUntil { dialog()!!.findViewById<View>(R.id.discountCodeAppliedLayout).visibility == View.VISIBLE })
        dialog()!!.findViewById<View>(R.id.closeButton).performClick()
        assertTrue(activity.debug(), idleUntil { texts(activity.bag()?.view).containsAll(listOf("-€ 6.90", "€ 27.60")) })
    }

    /** Opens checkout step 1 from the bag and chooses its first delivery option. */
    private fun AppActivity.checkoutWithADeliveryOption() {
        assertTrue(idleUntil { bag()?._binding?.checkoutButton?.isShown == true })
        bag()!!.binding.checkoutButton.performClick()
        val firstOption = { checkout()?.view?.findViewById<RecyclerView>(R.id.deliveryOptionsRecyclerView)?.getChildAt(0) }
        assertTrue(idleUntil { firstOption() != null })
        firstOption()!!.findViewById<View>(R.id.optionLayout).performClick()
        assertTrue(idleUntil { checkout()!!.presenter.selectedShippingOption != null })
    }

    /** The email prompt of step 1 names the email once. */
    @Test
    fun theEmailPromptNamesTheEmailOnce() {
        val activity = openBagWith("SKU-1001-M")
        assertTrue(idleUntil { activity.bag()?._binding?.checkoutButton?.isShown == true })
        activity.bag()!!.binding.checkoutButton.performClick()
        assertTrue(idleUntil { activity.checkout()?.view != null })
        activity.checkout()!!.proceedToPayment("anna@example.com")
        val subtitle = { activity.checkout()!!.childFragmentManager.fragments.filterIsInstance<PromptDialogFragment>().firstOrNull()
            ?.dialog?.findViewById<TextView>(R.id.subtitleTextView)?.text?.toString() }
        assertTrue(idleUntil { subtitle() != null })
        assertEquals("Please check your email address: anna@example.com", subtitle())
    }

    /**
     * A signed-in customer's continue on step 1, with "save this address in my profile" checked,
     * puts the shipping address on the profile and opens the payment step, with no email prompt.
     */
    @Test
    fun continueSavesTheAddressInTheProfileAndOpensThePaymentStepWithoutTheEmailPrompt() {
        val activity = openBagWith("SKU-1004-OS", email = null)
        activity.checkoutWithADeliveryOption()
        val values = mapOf("name" to "Bea", "last_name" to "Bag", "street_name" to "Kerkstraat", "house_number" to "12", "postal_code" to "1017", "city" to "Wien")
        val fields = { fieldViews(activity.checkout()!!.requireView()) }
        fields().filter { it.getText().isNullOrEmpty() }.forEach { field -> values[field.getField().code]?.let { field.setText(it) } }
        activity.checkout()!!.requireView().findViewById<EditText>(R.id.phoneNumberInputEditText).setText("1234567")
        assertTrue(activity.checkout()!!.requireView().findViewById<CheckBox>(R.id.updateShippingAddressInProfileCheckBox).isChecked)
        val city = fields().first { it.getField().code == "city" }.getText()
        activity.checkout()!!.requireView().findViewById<View>(R.id.continueButton).performClick()
        assertTrue(activity.debug(), idleUntil { activity.supportFragmentManager.all().any { it is CheckoutFragment } })
        assertTrue(activity.supportFragmentManager.all().none { it is PromptDialogFragment })
        val user = { (App.getComponent() as app.di2.AppComponent).getSessionConfig().currentUser.subscribeOn(Schedulers.io()).blockingGet() }
        assertTrue(idleUntil { user()?.shippingAddress?.city == city })
    }

    /** The address that step 1 saves in the profile keeps its additional info. */
    @Test
    fun theProfileAddressKeepsItsAdditionalInfo() {
        val accounts = (App.getComponent() as app.di2.AppComponent).getSessionConfig()
        val email = "info-${UUID.randomUUID().toString().take(13)}@example.com"
        val saved = data.appDataRepositoryImpl().register("Bea", "Bag", null, email, "secret123")
            .flatMap { data.appDataRepositoryImpl().login(email, "secret123") }
            .flatMapCompletable { accounts.addToCart(Cart.CartAddress(country = "AT", additionalAddressInfo = "Door 3")) }
            .andThen(accounts.currentUser).subscribeOn(Schedulers.io()).test()
        assertTrue(idleUntil { saved.values().isNotEmpty() })
        assertEquals("Door 3", saved.values().single().shippingAddress?.additionalAddressInfo)
    }

    /** A line above the stock that is left shows the cart's warning on the line and over the list. */
    @Test
    fun aLineAboveItsStockShowsAWarning() {
        // The cart service's set-quantity call, under its name updateItemQuantity: four of the three left.
        val activity = openBagWith("SKU-1001-L", email = null) { it.updateItemQuantity("SKU-1001-L", "4") }
        val warning = activity.getString(R.string.cart_only_available, 3)
        assertTrue(activity.debug(), idleUntil { texts(activity.bag()?.view).count { it == warning } == 2 })
    }

    /** Pulling the list down loads the cart again: a change made elsewhere shows. */
    @Test
    fun pullToRefreshShowsTheCartAsTheServerHoldsIt() {
        val activity = openBagWith("SKU-1004-OS", email = null)
        assertTrue(activity.debug(), idleUntil { "Linen tote bag" in texts(activity.bag()?.view) })
        val orders = (activity.application as AppInterface).getAppComponent().getOrders() as CartServiceImpl
        val changed = orders.getCartComponent().cartRepository.updateItemQuantity("SKU-1004-OS", "3").subscribeOn(Schedulers.io()).test()
        assertTrue(idleUntil { changed.values().isNotEmpty() || changed.await(0, java.util.concurrent.TimeUnit.SECONDS) }.also { changed.assertNoErrors() })
        val refresh = activity.bag()!!.binding.swipeRefreshLayout
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh)
        (listener as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertTrue(idleUntil { "€ 103.50" in texts(activity.bag()?.view) })
    }

    /** Continue on checkout step 1 with the city left empty shows the field's error. */
    @Test
    fun continueWithAnEmptyCityShowsTheFieldsError() {
        val activity = openBagWith("SKU-1004-OS", email = null)
        assertTrue(idleUntil { activity.bag()?._binding?.checkoutButton?.isShown == true })
        activity.bag()!!.binding.checkoutButton.performClick()
        val city = { activity.checkout()?.view?.let { fieldViews(it) }?.firstOrNull { it.getField().code == "city" } }
        assertTrue(idleUntil { city() != null })
        activity.checkout()!!.presenter.onContinueClicked()
        assertEquals(activity.getString(R.string.field_required), city()!!.binding.inputLayout.error?.toString())
    }

    /**
     * Step 1's fields take valid input as it is written: an abbreviated street name such as
     * "Hauptstr." passes, and a valid email leaves its field editable.
     */
    @Test
    fun stepOnesFieldsTakeAnAbbreviatedStreetAndAValidEmail() {
        val activity = openBagWith("SKU-1004-OS", email = null)
        assertTrue(idleUntil { activity.bag()?._binding?.checkoutButton?.isShown == true })
        activity.bag()!!.binding.checkoutButton.performClick()
        val field = { code: String -> activity.checkout()?.view?.let { fieldViews(it) }?.firstOrNull { it.getField().code == code } }
        assertTrue(idleUntil { field("street_name") != null && field("email") != null })
        field("street_name")!!.setText("Hauptstr.")
        field("street_name")!!.validate()
        assertEquals(null, field("street_name")!!.binding.inputLayout.error)
        assertTrue(field("street_name")!!.isValidated())
        field("email")!!.setText("bea.bag@example.com")
        assertTrue(field("email")!!.binding.inputLayout.isEnabled)
    }

    private fun fieldViews(view: View): List<PaymentResultEvent> =
        if (view is PaymentResultEvent) listOf(view) else (view as? ViewGroup)?.children?.flatMap { fieldViews(it) }?.toList().orEmpty()

    @Test
    fun theBrandsTabsCartButtonOpensTheBag() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.brandsItem
        assertTrue(idleUntil { activity.supportFragmentManager.all().any { it is BrandsSearchFragment && it.view != null } })
        activity.supportFragmentManager.all().filterIsInstance<BrandsSearchFragment>().first().binding.cartButton.performClick()
        assertTrue(idleUntil { activity.bag()?.view != null })
    }

    @Test
    fun theMenuTabsCartButtonOpensTheBag() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.profileItem
        assertTrue(idleUntil { activity.findViewById<CartButton>(R.id.cartButton) != null })
        activity.findViewById<CartButton>(R.id.cartButton).performClick()
        assertTrue(idleUntil { activity.bag()?.view != null })
    }
}
