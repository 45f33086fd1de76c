/*
 * Drives the first checkout step screen as a Moxy view for CheckoutUserInfoPresenter: the
 * presenter calls the view methods here, and user input goes back to it through checkbox
 * listeners, form callbacks, delivery-option adapter callbacks and dialog results. The screen
 * switches between an editable mode and a read-only mode. In editable mode, contact, shipping and
 * billing FormViews are built and inserted into the edit layout. In read-only mode, text views are
 * filled with summary strings. For address forms whose country option code is NL, postal code and
 * house number typing is debounced and streamed to the presenter, and post-code lookups come back
 * through showPostCodeDetails or fillPostCode to fill street and city.
 */
package com.dratero.shop.checkout.presentation.info

import androidx.core.view.isVisible
import app.checkout.info.FormFieldFocusHandler
import kotlin.jvm.internal.Ref
import android.os.Bundle
import android.text.ParcelableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.di.providers.BindingFragment2
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.FormField
import com.dratero.shop.core.model.FormFieldType
import com.dratero.shop.core.model.SelectFormField
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.remote.CustomsFeeTextData
import com.dratero.shop.core.model.remote.PostCodeDetails
import com.dratero.shop.core.presentation.widgets.OrderSummaryView
import app.di.ShopActivityInjection
import app.session.LineItemFilterWriter
import app.util.expandTouchArea
import app.util.getDimensionPixelSize2
import app.util.hide
import app.util.shake
import app.util.show
import app.util.showDialogWithClassTag
import app.dialogs.PromptDialogFragment
import io.reactivex.rxjava3.kotlin.Observables
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import moxy.presenter.InjectPresenter
import app.options.FormView
import form.field.views.PaymentResultEvent
import app.ui.holder.CheckableItemHolder
import app.ui.holder.CheckoutUserInfoFragmentBinding
import app.ui.holder.NestedItemHolder
import app.ui.holder.ShippingBillingTextBinding
import app.ui.holder.TextItemHolder
import app.ui.holder.TwoTextHolder
import checkout.CheckoutComponent
import app.remoteconfig.CustomTypefaceSpan
import app.remoteconfig.UiHelper
import app.checkout2.DeliveryOptionData
import app.delivery.options.DeliveryOptionsAdapter
import app.checkout.info.PudoSelectionAction
import app.dispatch3.FormOption
import app.options.SelectOptionDialog
import app.checkout.info.CheckoutUserInfoView
import com.dratero.shop.menu.presentation.lazyScheduled

class CheckoutUserInfoFragment : BindingFragment2<ViewBinding>(), CheckoutUserInfoView {
    /**
     * Set by CheckoutUserInfoFragment$$PresentersBinder, which obtains the instance from the
     * component held in presenterProvider.
     */
    @InjectPresenter
    lateinit var presenter: CheckoutUserInfoPresenter

    /**
     * FormViews currently attached to the edit layout, or null when that section has no form; each
     * show method removes the old one before adding a new one, and the error, scroll and fill
     * methods read them.
     */
    private var contactFieldsView: FormView? = null
    private var shippingFieldsView: FormView? = null
    private var billingFieldsView: FormView? = null

    /**
     * ResourcesCompat.getFont can return null; proceedToPayment then adds no bold span to the
     * email.
     */
    private val boldTypeface by lazy {
        ResourcesCompat.getFont(requireContext(), R.font.inter_semibold)
    }

    /**
     * Lazily reads the shared checkout component; the presenter binder calls getUserInfoPresenter
     * on it, and onDestroy may clear the component in ComponentProvider.
     */
    val presenterProvider = lazy { CheckoutComponent.ComponentProvider.get() }
    /**
     * Row selection goes to the presenter, while the second callback opens the pick-up point
     * dialog for the tapped option and ignores its third argument.
     */
    private val deliveryOptionsAdapterHolder = lazyScheduled { DeliveryOptionsAdapter({ presenter.onShippingOptionSelected(it) }, { option, pudos, _ -> showPickupPoints(option, pudos) }) }
    private val deliveryOptionsAdapter by deliveryOptionsAdapterHolder

    override val analyticsScreen: AnalyticsScreen
        get() = AnalyticsScreen.CheckoutStep1

    private val viewBinding: CheckoutUserInfoFragmentBinding
        get() = binding as CheckoutUserInfoFragmentBinding

    override val layoutId: Int
        get() = R.layout.fragment_checkout_user_info

    /**
     * Back is handled by exiting through the presenter's router, and returning true reports it as
     * handled.
     */
    override fun isBackAllowed(): Boolean {
        presenter.router.exit()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()

        // The shared checkout component is cleared only when isLeaving() is true; any other
        // destroy leaves it in ComponentProvider for the presenter binder to read again.
        if (isLeaving()) {
            CheckoutComponent.ComponentProvider.component = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showToolbarTitle(R.string.checkout_title)
        toolbar?.setNavigationOnClickListener { presenter.onBackPressed() }

        val binding = viewBinding
        val deliveryOptionsRecyclerView = binding.deliveryOptionsRecyclerView
        val stepsLayoutBinding = binding.stepsLayout

        val twoTextHolder = stepsLayoutBinding
        twoTextHolder.titleView.isSelected = true
        twoTextHolder.subtitleView.isSelected = true

        // Each change of this checkbox's state, whether by the user or by setChecked in
        // showBillingFields, showAddressFields or showNameFields, is reported to the presenter;
        // setChecked with the current state fires nothing.
        viewBinding.editLayout.firstCheckBox.setOnCheckedChangeListener { _, isChecked ->
            presenter.onBillingAddressCheckedChanged(isChecked)
        }
        // This checkbox's state is copied straight into the presenter's
        // updateShippingAddressInProfile flag, so the setChecked calls in showAddressFields and
        // showNameFields also change that flag.
        viewBinding.editLayout.secondCheckBox.setOnCheckedChangeListener { _, isChecked ->
            presenter.updateShippingAddressInProfile = isChecked
        }

        deliveryOptionsRecyclerView.setLayoutManager(LinearLayoutManager(context))
        deliveryOptionsRecyclerView.setAdapter(deliveryOptionsAdapter)

        // The summary view gets this fragment, and its continue and back buttons are routed to the
        // presenter.
        viewBinding.orderSummaryView.setFragment(this)
        viewBinding.orderSummaryView.setOnContinueClickListener { presenter.onContinueClicked() }
        viewBinding.orderSummaryView.setOnBackClickListener { presenter.onBackPressed() }
    }

    // Looks up a required child view, failing with the resource name when it is missing
    private fun <T : View> View.findRequiredView(id: Int): T =
        findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * Builds the holder objects by hand from the inflated layout; every lookup goes through
     * findRequiredView, so a layout missing any of these ids fails here with an exception naming
     * the id.
     */
    override fun createBinding(view: View): ViewBinding {
        val editLayout = view.findRequiredView<LinearLayout>(R.id.checkoutInfoEditLayout)
        val billingAddressCheckBox =
            editLayout.findRequiredView<CheckBox>(R.id.billingAddressCheckBox)
        val contactInfoSeparator =
            editLayout.findRequiredView<ImageView>(R.id.contactInfoSeparator)
        val updateShippingCheckBox =
            editLayout.findRequiredView<CheckBox>(R.id.updateShippingAddressInProfileCheckBox)
        val checkableItemHolder = CheckableItemHolder(
            editLayout,
            billingAddressCheckBox,
            contactInfoSeparator,
            updateShippingCheckBox
        )

        val textLayout = view.findRequiredView<LinearLayout>(R.id.checkoutInfoTextLayout)
        val contactInfoLayout =
            textLayout.findRequiredView<ConstraintLayout>(R.id.contactInfoLayout)
        val textTextView = contactInfoLayout.findRequiredView<TextView>(R.id.textTextView)
        val titleTextView = contactInfoLayout.findRequiredView<TextView>(R.id.titleTextView)
        val textItemHolder = TextItemHolder(contactInfoLayout, textTextView)

        val shippingBillingInfoLayout =
            textLayout.findRequiredView<ConstraintLayout>(R.id.shippingBillingInfoLayout)
        val billingAddressGroup =
            shippingBillingInfoLayout.findRequiredView<Group>(R.id.billingAddressGroup)
        val billingAddressTextView =
            shippingBillingInfoLayout.findRequiredView<TextView>(R.id.billingAddressTextTextView)
        val billingAddressTitleView =
            shippingBillingInfoLayout.findRequiredView<TextView>(R.id.billingAddressTitleTextView)
        val editDetailsView =
            shippingBillingInfoLayout.findRequiredView<TextView>(R.id.editDetailsTextView)
        val shippingAddressTextView =
            shippingBillingInfoLayout.findRequiredView<TextView>(R.id.shippingAddressTextTextView)
        val shippingAddressTitleView =
            shippingBillingInfoLayout.findRequiredView<TextView>(R.id.shippingAddressTitleTextView)
        val shippingBillingTextBinding = ShippingBillingTextBinding(
            shippingBillingInfoLayout,
            billingAddressGroup,
            billingAddressTextView,
            editDetailsView,
            shippingAddressTextView,
            shippingAddressTitleView
        )

        val nestedItemHolder =
            NestedItemHolder(textLayout, textItemHolder, shippingBillingTextBinding)

        val stepsLayout = view.findRequiredView<ConstraintLayout>(R.id.checkoutStepsLayout)
        val confirmationStepTextView =
            stepsLayout.findRequiredView<TextView>(R.id.confirmationStepTextView)
        val confirmationTextView =
            stepsLayout.findRequiredView<TextView>(R.id.confirmationTextView)
        val informationPaymentSeparator =
            stepsLayout.findRequiredView<ImageView>(R.id.informationPaymentSeparator)
        val informationStepTextView =
            stepsLayout.findRequiredView<TextView>(R.id.informationStepTextView)
        val informationTextView =
            stepsLayout.findRequiredView<TextView>(R.id.informationTextView)
        val paymentConfirmationSeparator =
            stepsLayout.findRequiredView<ImageView>(R.id.paymentConfirmationSeparator)
        val paymentStepTextView =
            stepsLayout.findRequiredView<TextView>(R.id.paymentStepTextView)
        val paymentTextView = stepsLayout.findRequiredView<TextView>(R.id.paymentTextView)
        val twoTextHolder = TwoTextHolder(stepsLayout, informationStepTextView, informationTextView)

        val contentLayout = view.findRequiredView<LinearLayout>(R.id.contentLayout)
        val deliveryOptionsProgressBar =
            view.findRequiredView<ContentLoadingProgressBar>(R.id.deliveryOptionsProgressBar)
        val lineItemFilterWriter = LineItemFilterWriter(deliveryOptionsProgressBar)

        val deliveryOptionsRecyclerView =
            view.findRequiredView<RecyclerView>(R.id.deliveryOptionsRecyclerView)
        val deliveryOptionsSeparator =
            view.findRequiredView<ImageView>(R.id.deliveryOptionsSeparator)
        val deliveryOptionsTitleTextView =
            view.findRequiredView<TextView>(R.id.deliveryOptionsTitleTextView)
        val orderSummaryView = view.findRequiredView<OrderSummaryView>(R.id.orderSummaryView)
        val progressOverlayView = view.findRequiredView<View>(R.id.progressOverlayView)
        val scrollView = view.findRequiredView<NestedScrollView>(R.id.scrollView)

        val toolbarView = view.findRequiredView<View>(R.id.toolbar)
        val toolbar = ShopActivityInjection.bindToolbar(toolbarView)

        val warningMessageTextView =
            view.findRequiredView<TextView>(R.id.warningMessageTextView)

        // The root view is cast to ConstraintLayout, so the layout's root must be one.
        return CheckoutUserInfoFragmentBinding(
            view as ConstraintLayout,
            checkableItemHolder,
            nestedItemHolder,
            twoTextHolder,
            lineItemFilterWriter,
            deliveryOptionsRecyclerView,
            deliveryOptionsSeparator,
            deliveryOptionsTitleTextView,
            orderSummaryView,
            progressOverlayView,
            scrollView,
            warningMessageTextView
        )
    }

    /**
     * Only resets the billing form's layout; with no billing form nothing happens.
     */
    override fun showProgress() {
        billingFieldsView?.resetLayout()
    }

    override fun showUserInfoForm(
        contactFields: List<FormField>,
        shippingFields: List<FormField>,
        billingFields: List<FormField>?,
        allowEdit: Boolean
    ) {
        // Enters edit mode: the read-only text layout is hidden, then the contact, shipping and
        // billing forms are rebuilt in that order.
        val binding = viewBinding
        val textLayoutBinding = binding.textLayout
        hide(textLayoutBinding.root)

        val editLayoutBinding = binding.editLayout

        // The previous contact form is removed first so repeated calls do not stack forms in the
        // layout.
        val contactFieldsView = contactFieldsView
        if (contactFieldsView != null) {
            editLayoutBinding.root.removeView(contactFieldsView)
            this.contactFieldsView = null
        }
        // An empty contact list leaves no contact form; a new one goes just above
        // contactInfoSeparator, and its field changes are sent to onShippingFieldChanged.
        if (contactFields.isNotEmpty()) {
            val formView = FormView(requireContext()).apply {
                setup(
                    requireContext().getString(R.string.contact_information),
                    contactFields
                ) { presenter.onShippingFieldChanged(it) }
            }
            editLayoutBinding.root.addView(
                formView,
                editLayoutBinding.root.indexOfChild(editLayoutBinding.contactInfoSeparator)
            )
            this.contactFieldsView = formView
        }
        // The shipping form must exist before showBillingFields runs, since that call retitles it;
        // a null billing list means one combined address form, hence the title flag.
        showAddressFields(shippingFields, billingFields == null, allowEdit = allowEdit)
        showBillingFields(billingFields)

        val updatedEditLayout = binding.editLayout
        show(updatedEditLayout.root)

        val deliveryOptionsSeparator = binding.deliveryOptionsSeparator
        show(deliveryOptionsSeparator)

        val deliveryOptionsTitleTextView = binding.deliveryOptionsTitleTextView
        show(deliveryOptionsTitleTextView)
    }

    override fun showAddressFields(
        fields: List<FormField>,
        showTitle: Boolean?,
        allowEdit: Boolean
    ) {
        val binding = viewBinding
        val editLayoutBinding = binding.editLayout
        val firstCheckBox = editLayoutBinding.firstCheckBox
        val editLayout = editLayoutBinding.root
        val secondCheckBox = editLayoutBinding.secondCheckBox

        // The previous shipping form is detached first, so only the newest one sits in the edit
        // layout.
        val shippingFieldsView = shippingFieldsView
        if (shippingFieldsView != null) {
            editLayout.removeView(shippingFieldsView)
            this.shippingFieldsView = null
        }

        if (fields.isNotEmpty()) {
            // An explicit showTitle wins; when it is null, an unchecked first checkbox picks the
            // combined title. Example: showTitle null and the checkbox checked gives
            // shipping_address.
            val title =
                if (showTitle ?: !viewBinding.editLayout.firstCheckBox.isChecked())
                    R.string.shipping_and_billing_address
                else
                    R.string.shipping_address

            val formView = FormView(requireContext()).apply {
                setup(
                    requireContext().getString(title),
                    fields
                ) { presenter.onShippingFieldChanged(it) }
            }
            // The form is inserted just above secondCheckBox.
            editLayout.addView(formView, editLayout.indexOfChild(secondCheckBox))
            this.shippingFieldsView = formView

            // Postal code text passes only after 500 ms without typing and only when it differs
            // from the last value; requireNotNull fails if the form has no postal code field.
            val postCode = requireNotNull(formView.observeText(FormFieldType.PostalCode))
                .debounce(500, TimeUnit.MILLISECONDS)
                .map { it.toString() }
                .distinctUntilChanged()
            // Each settled postal code emits a fresh snapshot of all the form's fields for the
            // presenter to resolve, with allowEdit fixed to false.
            presenter.resolveShippingAddresses(
                postCode.map { formView.getFields() },
                allowEdit = false
            )

            // NL forms must contain fields coded postal_code and house_number; first throws if
            // either is missing.
            if (isNetherlandsSelected(fields)) {
                val postalCodeField = fields.first { it.code == "postal_code" }
                val houseNumberField = fields.first { it.code == "house_number" }
                // When editing is allowed and the two are not both required, the form shows only
                // postal code and house number; otherwise its layout is reset. Example: allowEdit
                // true, postal_code required and house_number optional limits the view to those
                // two.
                if (allowEdit && (postalCodeField.required && houseNumberField.required).not()) {
                    formView.setVisibleTypes(FormFieldType.PostalCode, FormFieldType.HouseNumber)
                } else {
                    formView.resetLayout()
                }

                val houseNumber = requireNotNull(formView.observeText(FormFieldType.HouseNumber))
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .map { it.toString() }
                    .distinctUntilChanged()

                // combineLatest waits until both values have settled once, then pairs the latest
                // of each; after another 500 ms of quiet the whole form is snapshotted. A house
                // number therefore reaches the presenter about one second after the last
                // keystroke: 500 ms in its own debounce plus 500 ms here.
                Observables.combineLatest(postCode, houseNumber)
                    .distinctUntilChanged()
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .map { formView.getFields() }
                    .run {
                        // useUserProfileData true marks this as the shipping stream;
                        // showBillingFields sends the same kind of stream with false.
                        presenter.observeAddressChanges(
                            formFields = this,
                            useUserProfileData = true
                        )
                    }
            } else {
                formView.resetLayout()
            }

            // Checking secondCheckBox also sets presenter.updateShippingAddressInProfile through
            // the listener from onViewCreated, if the state changed.
            secondCheckBox.setChecked(true)

            show(secondCheckBox)
            show(firstCheckBox)
        } else {
            secondCheckBox.setChecked(false)
            hide(secondCheckBox)
            hide(firstCheckBox)
        }
    }

    /**
     * A null list removes billing entry: the first checkbox is unchecked and the shipping form is
     * retitled as the combined shipping and billing form.
     */
    override fun showBillingFields(fields: List<FormField>?) {
        val binding = viewBinding
        val editLayoutBinding = binding.editLayout
        val firstCheckBox = editLayoutBinding.firstCheckBox

        val editLayout = editLayoutBinding.root

        billingFieldsView?.let {
            editLayout.removeView(it)
            billingFieldsView = null
        }

        if (fields != null) {
            val formView = FormView(requireContext()).apply {
                setup(
                    requireContext().getString(R.string.billing_address),
                    fields
                ) { presenter.onBillingFieldChanged(it) }
            }
            // The billing form sits directly below the first checkbox.
            editLayout.addView(formView, editLayout.indexOfChild(firstCheckBox) + 1)
            billingFieldsView = formView

            // A billing form gets the postal code and house number stream only for NL, and its
            // layout is neither reset nor narrowed here.
            if (isNetherlandsSelected(fields)) {
                val postCode =
                    requireNotNull(formView.observeText(FormFieldType.PostalCode))
                        .debounce(500, TimeUnit.MILLISECONDS)
                        .map { it.toString() }
                        .distinctUntilChanged()
                val houseNumber =
                    requireNotNull(formView.observeText(FormFieldType.HouseNumber))
                        .debounce(500, TimeUnit.MILLISECONDS)
                        .map { it.toString() }
                        .distinctUntilChanged()

                Observables.combineLatest(postCode, houseNumber)
                    .distinctUntilChanged()
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .map { formView.getFields() }
                    .run {
                        presenter.observeAddressChanges(
                            formFields = this,
                            useUserProfileData = false
                        )
                    }
            }
            // Checking the first checkbox reports true to onBillingAddressCheckedChanged when the
            // state changes, and the shipping form drops the billing part of its title.
            firstCheckBox.setChecked(true)
            shippingFieldsView?.setTitle(requireContext().getString(R.string.shipping_address))
        } else {
            firstCheckBox.setChecked(false)
            shippingFieldsView?.setTitle(requireContext().getString(R.string.shipping_and_billing_address))
        }
    }

    override fun showOrderSummary(
        summaryData: Cart.OrderSummaryData,
        cartItems: List<Cart.Item>,
        customFees: CustomsFeeTextData?
    ) {
        val binding = viewBinding
        val orderSummaryView = binding.orderSummaryView
        // The view is made visible, then bound with the summary, items and optional customs fee
        // text.
        show(orderSummaryView)

        val updatedBinding = viewBinding
        val updatedOrderSummaryView = updatedBinding.orderSummaryView
        updatedOrderSummaryView.bind(summaryData, cartItems, customFees)
    }

    /** Each field of the forms on screen shows its error, and the first invalid one takes the focus. */
    override fun showOrderSummaryError() {
        // The flag starts true and is handed to FormFieldFocusHandler for each visible form; the
        // contact form is scrolled to only if the flag is still true once every form has been
        // visited.
        val firstInvalid = Ref.BooleanRef().apply { element = true }
        val handler = FormFieldFocusHandler(firstInvalid, this)
        listOfNotNull(contactFieldsView, shippingFieldsView, billingFieldsView).filter { it.isVisible }.forEach { it.forEachFormFieldView(handler) }
        if (firstInvalid.element) scrollTo(contactFieldsView)
    }

    override fun showCartEmptyMessage() {
        // Only scrolls to and shakes the warning view; its text and visibility stay as
        // showEmailError or hideWarningMessage left them.
        scrollTo(viewBinding.warningMessageTextView)
        val warningMessageTextView = viewBinding.warningMessageTextView
        shake(warningMessageTextView)
    }

    override fun hideWarningMessage() {
        val warningMessageTextView = viewBinding.warningMessageTextView
        hide(warningMessageTextView)
    }

    override fun showEmailError(message: String) {
        val binding = viewBinding
        val warningMessageTextView = binding.warningMessageTextView
        // The message gets a styled go-to-cart span, and tapping anywhere on the warning goes back
        // through the presenter.
        warningMessageTextView.text = UiHelper.createStyledText(
            source = message,
            spanText = getString(R.string.go_to_shopping_cart)
        )
        show(warningMessageTextView)
        warningMessageTextView.setOnClickListener {
            presenter.onBackPressed()
        }
    }

    override fun showShippingOptions(
        options: List<DeliveryOptionData>,
        lockAndCommit: Boolean
    ) {
        show(viewBinding.deliveryOptionsRecyclerView)
        // With lockAndCommit the items go through setItems together with a callback to
        // onShippingOptionsCommitted; otherwise items is assigned directly and no commit callback
        // is passed.
        if (lockAndCommit) {
            deliveryOptionsAdapter.setItems(options) { presenter.onShippingOptionsCommitted() }
        } else {
            deliveryOptionsAdapter.items = options
        }
    }

    override fun showNoShippingOptions() {
        // Resets the shipping form's layout; does nothing without a shipping form.
        shippingFieldsView?.resetLayout()
    }

    override fun showSelectedOption(option: DeliveryOptionData?) {
        val adapter = deliveryOptionsAdapter
        val items = adapter.items
        val previousOption = adapter.selectedOption
        // Only the rows of the old and new selection are redrawn, found by indexOf in the current
        // items; with no items the selection is stored but nothing is redrawn. Example: moving
        // from the option at index 0 to index 2 refreshes rows 0 and 2.
        adapter.selectedOption = option
        if (!items.isNullOrEmpty()) {
            if (previousOption != null) {
                adapter.notifyItemChanged(items.indexOf(previousOption))
            }
            if (option != null) {
                adapter.notifyItemChanged(items.indexOf(option))
            }
        }
    }

    override fun showSelectedPudo(pudo: DeliveryOptionData.Pudo) {
        deliveryOptionsAdapter.updateSelectedLocation(pudo)
    }

    override fun showPostCodeDetails(postCodeDetails: PostCodeDetails) {
        // Post-code lookup results for the billing form; fillPostCode below does the same for the
        // shipping form.
        billingFieldsView?.let {
            fillAddressFromPostCode(it, postCodeDetails)
        }
    }

    override fun fillPostCode(postCodeDetails: PostCodeDetails) {
        shippingFieldsView?.let {
            fillAddressFromPostCode(it, postCodeDetails)
        }
    }

    override fun showPaymentOptions() {
        // Scrolls to the delivery options title, then shakes both the title and the list.
        scrollTo(viewBinding.deliveryOptionsTitleTextView)
        shake(viewBinding.deliveryOptionsTitleTextView)
        shake(viewBinding.deliveryOptionsRecyclerView)
    }

    override fun showFormErrors() {
        // Shows the overlay and the summary's loading state; clearFormErrors reverses both.
        show(viewBinding.progressOverlayView)
        viewBinding.orderSummaryView.showLoading()
    }

    override fun clearFormErrors() {
        hide(viewBinding.progressOverlayView)
        viewBinding.orderSummaryView.hideLoading()
    }

    override fun hideCartTotal() {
        // Clears the adapter's selected pick-up location.
        deliveryOptionsAdapter.updateSelectedLocation(null)
    }

    override fun showCartTotal(total: Float, discount: Float?) {
        // Total and discount are stored on the adapter, and every row from 0 to itemCount is
        // rebound so the rows pick up the new values.
        with(deliveryOptionsAdapter) {
            orderTotal = total
            this.discount = discount
            notifyItemRangeChanged(0, itemCount)
        }
    }

    override fun showLoading() {
        show(viewBinding.progressBar.root)
    }

    override fun hideProgress() {
        hide(viewBinding.progressBar.root)
    }

    override fun showNameFields(contactInfo: String, shippingAddressInfo: String, billingInfo: String?) {
        // Switches to read-only mode: the edit layout is hidden and both checkboxes are unchecked,
        // which reports billing unchecked and clears the profile update flag through their
        // listeners when states change.
        val editData = viewBinding.editLayout
        hide(editData.root)
        editData.firstCheckBox.setChecked(false)
        hide(editData.firstCheckBox)
        editData.secondCheckBox.setChecked(false)
        hide(editData.secondCheckBox)

        val textData = viewBinding.textLayout
        textData.header.textView.text = contactInfo

        val textDataBody = textData.body
        val shippingTextView = textDataBody.shippingAddressTextView
        val billingAddressTitleView = textDataBody.shippingAddressTitleView
        val detailsEditView = textDataBody.editDetailsView
        val billingTextView = textDataBody.billingAddressTextView
        val billingAddressGroup = textDataBody.billingAddressGroup

        shippingTextView.text = shippingAddressInfo
        // A separate billing line appears only when the billing text is non-blank and differs from
        // shipping. Example: identical shipping and billing strings give the combined title, a
        // hidden billing group and cleared billing text.
        if (!billingInfo.isNullOrBlank() && shippingAddressInfo != billingInfo) {
            billingAddressTitleView.setText(R.string.shipping_address)
            show(billingAddressGroup)
            billingTextView.text = billingInfo
        } else {
            billingAddressTitleView.setText(R.string.shipping_and_billing_address)
            hide(billingAddressGroup)
            billingTextView.text = null
        }
        detailsEditView.setOnClickListener {
            presenter.onEditBillingData()
        }
        // The edit link's tap area grows by the margin_8 dimension.
        expandTouchArea(detailsEditView, requireContext().getDimensionPixelSize2(R.dimen.margin_8))

        show(textData.root)

        val deliveryOptionsSeparator = viewBinding.deliveryOptionsSeparator
        show(deliveryOptionsSeparator)

        val deliveryOptionsTitleView = viewBinding.deliveryOptionsTitleTextView
        show(deliveryOptionsTitleView)
    }

    companion object {
        private fun isNetherlandsSelected(fields: List<FormField>): Boolean {
            // True when the first field coded country holds an option whose code is NL; its value
            // is cast to SelectFormField.Option, so it must hold one.
            val firstOfCode = fields.firstOrNull { it.code == "country" }
            val value = (firstOfCode?.value as SelectFormField.Option).code
            return value == "NL"
        }

        private fun fillAddressFromPostCode(
            formView: FormView,
            details: PostCodeDetails
        ) {
            // Only field views that are PaymentResultEvent take part, keyed by their field type;
            // with two views of one type, the later one wins.
            val eventViews = formView.formFieldViews
                .filterIsInstance<PaymentResultEvent>()
                .associateBy { it.userFormFieldType }

            val postalCode = eventViews[FormFieldType.PostalCode]?.getText()
            val houseNumber = eventViews[FormFieldType.HouseNumber]?.getText()

            // The lookup applies only if the form still holds the same postal code and house
            // number, so a result for input changed since the request is dropped. Example: the
            // form reads house number 12 and the details carry 10, so nothing is filled.
            if (postalCode == details.postcode && houseNumber == details.houseNumber) {
                // Street and city are each set, then validated again.
                eventViews[FormFieldType.Street]?.let {
                    it.setText(details.street)
                    it.validate()
                }
                eventViews[FormFieldType.City]?.let {
                    it.setText(details.city)
                    it.validate()
                }
            }
        }
    }

    override fun proceedToPayment(email: String) {
        // Asks the user to confirm an email. Spans are applied to the message at the email, with
        // bold only if the font loaded, and the dialog's positive and negative results go to
        // onInvalidEmailConfirmed and onInvalidEmailDeclined.
        val messageText = getString(R.string.invalid_email_message, email)

        val dialog = PromptDialogFragment.newInstance(
            titleTextResId = R.string.invalid_email_title,
            subtitleText = UiHelper.applySpans(
                messageText,
                email,
                *buildList<ParcelableSpan> {
                    boldTypeface?.let { add(CustomTypefaceSpan(it)) }
                }.toTypedArray()
            ),
            positiveButtonTextResId = R.string.invalid_email_positive_button
        )
        childFragmentManager.showDialogWithClassTag(dialog)
        dialog.setFragmentResultListener("POSITIVE_REQUEST") { _, _ ->
            presenter.onInvalidEmailConfirmed()
        }
        dialog.setFragmentResultListener("NEGATIVE_REQUEST") { _, _ ->
            presenter.onInvalidEmailDeclined()
        }
    }

    /** The row's location: the option's pick-up points to choose from; the chosen one is the option's point. */
    private fun showPickupPoints(option: DeliveryOptionData, pudos: List<DeliveryOptionData.Pudo>) {
        // Each pick-up point becomes a FormOption of its id and title with null as the third
        // value, in list order.
        val dialog = SelectOptionDialog.newInstance(getString(R.string.select_location), ArrayList(pudos.map { FormOption(it.id, it.title, null) }))
        childFragmentManager.showDialogWithClassTag(dialog)
        // A result without SELECTED_OPTION is ignored; otherwise the chosen option goes to a
        // PudoSelectionAction built for this fragment and the tapped delivery option.
        dialog.setFragmentResultListener("SELECT_OPTION_REQUEST") { _, bundle ->
            @Suppress("DEPRECATION")
            bundle.getParcelable<FormOption>("SELECTED_OPTION")?.let(PudoSelectionAction(this, option))
        }
    }

    override fun notifyEmailChanged(oldEmail: String, newEmail: String) {
        // The email field is set and validated only when its text differs, so a field that already
        // matches is left as is.
        contactFieldsView?.let { fieldsView ->
            val eventViews = fieldsView.formFieldViews
                .filterIsInstance<PaymentResultEvent>()
                .associateBy { it.userFormFieldType }

            val emailView = eventViews[FormFieldType.Email]
            if (emailView?.getText() != newEmail) {
                emailView?.setText(newEmail)
                emailView?.validate()
            }
        }

        val editTextView = viewBinding.textLayout.header.textView
        // The read-only header replaces every occurrence of the old email.
        editTextView.text = editTextView.text.toString().replace(oldEmail, newEmail)
    }

    override fun showBillingAddressHint() {
        scrollTo(billingFieldsView)
    }

    fun scrollTo(view: View?) {
        // Posting defers the read of view.top until the queued message runs, and the scroll view
        // is held weakly so the pending action does not keep it alive; a null view scrolls
        // nothing.
        val reference = WeakReference(viewBinding.scrollView)
        view?.post { reference.get()?.smoothScrollTo(0, view.top) }
    }
}
