/*
 * Records every checkout user-info view call as a Moxy command and relays it to each attached
 * view, so a view that attaches later can catch up by replay. Each interface method builds a
 * command holding its arguments, hands it to viewCommands.beforeApply, calls the same method on
 * the attached views and then calls afterApply. Each nested command class stores one call's
 * arguments, if any, and repeats that call in apply. The strategy decides what stays queued:
 * AddToEndSingle keeps the newest command per class, AddToEndSingleTag the newest per tag, and
 * OneExecution drops a command once it has run.
 */
package app.checkout.info;

import app.checkout2.DeliveryOptionData;

import com.dratero.shop.core.model.FormField;
import com.dratero.shop.core.model.local.Cart;
import com.dratero.shop.core.model.remote.CustomsFeeTextData;
import com.dratero.shop.core.model.remote.PostCodeDetails;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategy;

public final class CheckoutUserInfoViewState extends MvpViewState<CheckoutUserInfoView> implements CheckoutUserInfoView {
  /**
   * Built with OneExecutionStateStrategy, so the scroll reaches the views attached now, or the
   * next view to attach, and is then dropped from the replay queue instead of being repeated on
   * every attach.
   */
  @Override
  public final void scrollToBillingAddressForm() {
    ViewCommand<CheckoutUserInfoView> viewCommand = new ScrollToBillingFormCommand("scrollToBillingAddressForm", OneExecutionStateStrategy.class);
    // beforeApply runs before the no-view check, so the call is recorded for replay whether or not
    // any view is attached.
    this.viewCommands.beforeApply(viewCommand);
    // With no view attached, the method returns before afterApply, so a one-execution command such
    // as this scroll stays queued until a view attaches and runs it.
    if (this.hasNotView()) return;
    // The loop sends the call to every attached view, not just one.
    for (CheckoutUserInfoView it : this.views) {
      it.scrollToBillingAddressForm();
    }
    // For OneExecutionStateStrategy this is the step that removes the command, so it runs only
    // after every view has scrolled.
    this.viewCommands.afterApply(viewCommand);
  }

  /**
   * UserInfoCommand and CheckoutFormsCommand both use tag user_info with
   * AddToEndSingleTagStrategy, so each evicts the other. For example, showCheckoutForms followed
   * by showNameFields leaves only the name-field command to replay on a later attach.
   */
  @Override
  public final void showNameFields(String firstName, String lastName, String nameOnCard) {
    ViewCommand<CheckoutUserInfoView> viewCommand = new UserInfoCommand(firstName, lastName, nameOnCard);
    this.viewCommands.beforeApply(viewCommand);
    if (this.hasNotView()) return;
    for (CheckoutUserInfoView it : this.views) {
      it.showNameFields(firstName, lastName, nameOnCard);
    }
    this.viewCommands.afterApply(viewCommand);
  }

  /**
   * Under AddToEndSingleStrategy a new DeliveryOptionsCommand replaces the queued one, so a later
   * attach replays only the newest list and isPudoOnly flag.
   */
  @Override
  public final void showDeliveryOptions(List<DeliveryOptionData> items, boolean isPudoOnly) {
    ViewCommand<CheckoutUserInfoView> viewCommand = new DeliveryOptionsCommand(items, isPudoOnly);
    this.viewCommands.beforeApply(viewCommand);
    if (this.hasNotView()) return;
    for (CheckoutUserInfoView it : this.views) {
      it.showDeliveryOptions(items, isPudoOnly);
    }
    this.viewCommands.afterApply(viewCommand);
  }

  /**
   * OneExecutionStateStrategy never replaces earlier commands, so calling this twice while no view
   * is attached queues two commands, and the next view to attach scrolls and shakes twice.
   */
  @Override
  public final void scrollToWarningAndShake() {
    ViewCommand<CheckoutUserInfoView> viewCommand = new ScrollToWarningCommand("scrollToWarningAndShake", OneExecutionStateStrategy.class);
    this.viewCommands.beforeApply(viewCommand);
    if (this.hasNotView()) return;
    for (CheckoutUserInfoView it : this.views) {
      it.scrollToWarningAndShake();
    }
    this.viewCommands.afterApply(viewCommand);
  }

  @Override
  public final void scrollToDeliveryOptionsAndShake() {
    // The tag and strategy are passed in at this call rather than fixed by
    // ScrollToDeliveryOptionsCommand, so this line is what makes the command run only once.
    ViewCommand<CheckoutUserInfoView> viewCommand = new ScrollToDeliveryOptionsCommand("scrollToDeliveryOptionsAndShake", OneExecutionStateStrategy.class);
    this.viewCommands.beforeApply(viewCommand);
    if (this.hasNotView()) return;
    for (CheckoutUserInfoView it : this.views) {
      it.scrollToDeliveryOptionsAndShake();
    }
    this.viewCommands.afterApply(viewCommand);
  }

  /**
   * InvalidEmailCommand fixes OneExecutionStateStrategy in its own constructor, so the message is
   * shown once and not again when a view re-attaches after it has run.
   */
  @Override
  public final void showInvalidEmailError(String message) {
    ViewCommand<CheckoutUserInfoView> viewCommand = new InvalidEmailCommand(message);
    this.viewCommands.beforeApply(viewCommand);
    if (this.hasNotView()) return;
    for (CheckoutUserInfoView it : this.views) {
      it.showInvalidEmailError(message);
    }
    this.viewCommands.afterApply(viewCommand);
  }

  @Override
  public final void scrollToContactInfoForm() {
    // Handled like the other scrolls: it is run once by the views present, or held until a view
    // attaches.
    ViewCommand<CheckoutUserInfoView> viewCommand = new ScrollToContactInfoCommand("scrollToContactInfoForm", OneExecutionStateStrategy.class);
    this.viewCommands.beforeApply(viewCommand);
    if (this.hasNotView()) return;
    for (CheckoutUserInfoView it : this.views) {
      it.scrollToContactInfoForm();
    }
    this.viewCommands.afterApply(viewCommand);
  }

  /**
   * The three field lists go into the command by reference, so any changes made to those lists
   * after this call are what a later replay shows.
   */
  @Override
  public final void showCheckoutForms(List<? extends FormField> billingFields,
      List<? extends FormField> deliveryFields, List<? extends FormField> cardContactFields,
      boolean isGenderless) {
    ViewCommand<CheckoutUserInfoView> viewCommand = new CheckoutFormsCommand(billingFields, deliveryFields, cardContactFields, isGenderless);
    this.viewCommands.beforeApply(viewCommand);
    if (this.hasNotView()) return;
    for (CheckoutUserInfoView it : this.views) {
      it.showCheckoutForms(billingFields, deliveryFields, cardContactFields, isGenderless);
    }
    this.viewCommands.afterApply(viewCommand);
  }

  /**
   * isDeliverySelected is stored in the command and passed on; views receive it both now and on
   * replay.
   */
  @Override
  public final void showShippingAddressForm(List<? extends FormField> fields,
      Boolean isDeliverySelected, boolean isPudoSelected) {
    // isDeliverySelected is a boxed Boolean that may be null; this class stores and forwards it
    // without unboxing, so a null cannot throw here.
    ViewCommand<CheckoutUserInfoView> viewCommand = new ShippingFormCommand(fields, isDeliverySelected, isPudoSelected);
    this.viewCommands.beforeApply(viewCommand);
    if (this.hasNotView()) return;
    for (CheckoutUserInfoView it : this.views) {
      // the delivery flag is forwarded to the views
      it.showShippingAddressForm(fields, isDeliverySelected, isPudoSelected);
    }
    this.viewCommands.afterApply(viewCommand);
  }

  /**
   * Shipping and billing post-code updates use separate command classes, so each side keeps its
   * own newest details in the queue and neither replaces the other.
   */
  @Override
  public final void updateShippingAddressFormWithPostCodeDetails(PostCodeDetails postCodeDetails) {
    ViewCommand<CheckoutUserInfoView> viewCommand = new ShippingPostCodeCommand(postCodeDetails);
    this.viewCommands.beforeApply(viewCommand);
    if (this.hasNotView()) return;
    for (CheckoutUserInfoView it : this.views) {
      it.updateShippingAddressFormWithPostCodeDetails(postCodeDetails);
    }
    this.viewCommands.afterApply(viewCommand);
  }

  /**
   * This is the billing counterpart of the shipping update; its own command class keeps the newest
   * billing post-code details separately.
   */
  @Override
  public final void updateBillingAddressFormWithPostCodeDetails(PostCodeDetails postCodeDetails) {
    ViewCommand<CheckoutUserInfoView> viewCommand = new BillingPostCodeCommand(postCodeDetails);
    this.viewCommands.beforeApply(viewCommand);
    if (this.hasNotView()) return;
    for (CheckoutUserInfoView it : this.views) {
      it.updateBillingAddressFormWithPostCodeDetails(postCodeDetails);
    }
    this.viewCommands.afterApply(viewCommand);
  }

  /**
   * The email and order ID are stored together in one command, so a replay always restores the
   * pair from the same call.
   */
  @Override
  public final void updateUserInfoWithEmailAddress(String email, String orderID) {
    ViewCommand<CheckoutUserInfoView> viewCommand = new UserEmailCommand(email, orderID);
    this.viewCommands.beforeApply(viewCommand);
    if (this.hasNotView()) return;
    for (CheckoutUserInfoView it : this.views) {
      it.updateUserInfoWithEmailAddress(email, orderID);
    }
    this.viewCommands.afterApply(viewCommand);
  }

  /**
   * The pudo info object is held by reference and replayed as it is until a newer
   * showSelectedPudoInfo call replaces it.
   */
  @Override
  public final void showSelectedPudoInfo(DeliveryOptionData.PudoInfo pudo) {
    ViewCommand<CheckoutUserInfoView> viewCommand = new SelectedPudoInfoCommand(pudo);
    this.viewCommands.beforeApply(viewCommand);
    if (this.hasNotView()) return;
    for (CheckoutUserInfoView it : this.views) {
      it.showSelectedPudoInfo(pudo);
    }
    this.viewCommands.afterApply(viewCommand);
  }

  /**
   * Show and hide pudo commands are different classes, so both can be queued and their order
   * decides the replayed result. For example, show, hide, show leaves hide then show, so a view
   * attaching afterwards ends with the pudo info shown.
   */
  @Override
  public final void hideSelectedPudoInfo() {
    ViewCommand<CheckoutUserInfoView> viewCommand = new HideSelectedPudoCommand("hideSelectedPudoInfo", AddToEndSingleStrategy.class);
    this.viewCommands.beforeApply(viewCommand);
    if (this.hasNotView()) return;
    for (CheckoutUserInfoView it : this.views) {
      it.hideSelectedPudoInfo();
    }
    this.viewCommands.afterApply(viewCommand);
  }

  /**
   * The newest BillingFormCommand replaces an older one, so replay shows only the last billing
   * field list.
   */
  @Override
  public final void showBillingAddressForm(List<? extends FormField> fields) {
    ViewCommand<CheckoutUserInfoView> viewCommand = new BillingFormCommand(fields);
    this.viewCommands.beforeApply(viewCommand);
    if (this.hasNotView()) return;
    for (CheckoutUserInfoView it : this.views) {
      it.showBillingAddressForm(fields);
    }
    this.viewCommands.afterApply(viewCommand);
  }

  /**
   * No method here removes a queued ShowBillingFieldsCommand, and a repeat call only replaces it,
   * so once this is called, every later attach reveals all billing fields again.
   */
  @Override
  public final void showAllBillingAddressFields() {
    ViewCommand<CheckoutUserInfoView> viewCommand = new ShowBillingFieldsCommand("showAllBillingAddressFields", AddToEndSingleStrategy.class);
    this.viewCommands.beforeApply(viewCommand);
    if (this.hasNotView()) return;
    for (CheckoutUserInfoView it : this.views) {
      it.showAllBillingAddressFields();
    }
    this.viewCommands.afterApply(viewCommand);
  }

  /**
   * The summary, items and customs text share one command, so a replay never pairs a summary with
   * items from a different call.
   */
  @Override
  public final void updateOrderSummary(Cart.OrderSummaryData orderSummary, List<Cart.Item> items,
      CustomsFeeTextData customsFeeText) {
    ViewCommand<CheckoutUserInfoView> viewCommand = new OrderSummaryCommand(orderSummary, items, customsFeeText);
    this.viewCommands.beforeApply(viewCommand);
    if (this.hasNotView()) return;
    for (CheckoutUserInfoView it : this.views) {
      it.updateOrderSummary(orderSummary, items, customsFeeText);
    }
    this.viewCommands.afterApply(viewCommand);
  }

  /**
   * ErrorCodeCommand and ErrorCommand share the tag showError, but OneExecutionStateStrategy
   * ignores tags. So a resource error and a text error raised while no view is attached both run
   * on attach, in call order.
   */
  @Override
  public final void showError(int resId) {
    ViewCommand<CheckoutUserInfoView> viewCommand = new ErrorCodeCommand(resId);
    this.viewCommands.beforeApply(viewCommand);
    if (this.hasNotView()) return;
    for (CheckoutUserInfoView it : this.views) {
      it.showError(resId);
    }
    this.viewCommands.afterApply(viewCommand);
  }

  @Override
  public final void hideProgress() {
    ViewCommand<CheckoutUserInfoView> viewCommand = new HideProgressCommand("hideProgress", AddToEndSingleStrategy.class);
    this.viewCommands.beforeApply(viewCommand);
    if (this.hasNotView()) return;
    for (CheckoutUserInfoView it : this.views) {
      it.hideProgress();
    }
    this.viewCommands.afterApply(viewCommand);
  }

  /**
   * Only the newest selected option is replayed, since a new SelectedDeliveryOptionCommand
   * replaces the queued one.
   */
  @Override
  public final void showSelectedDeliveryOption(DeliveryOptionData deliveryOption) {
    ViewCommand<CheckoutUserInfoView> viewCommand = new SelectedDeliveryOptionCommand(deliveryOption);
    this.viewCommands.beforeApply(viewCommand);
    if (this.hasNotView()) return;
    for (CheckoutUserInfoView it : this.views) {
      it.showSelectedDeliveryOption(deliveryOption);
    }
    this.viewCommands.afterApply(viewCommand);
  }

  /**
   * ShowProgressCommand and HideProgressCommand are separate classes under AddToEndSingleStrategy,
   * so both may stay queued. After showProgress then hideProgress the queue holds show and then
   * hide, and a newly attached view replays both and ends with progress hidden.
   */
  @Override
  public final void showProgress() {
    ViewCommand<CheckoutUserInfoView> viewCommand = new ShowProgressCommand("showProgress", AddToEndSingleStrategy.class);
    this.viewCommands.beforeApply(viewCommand);
    if (this.hasNotView()) return;
    for (CheckoutUserInfoView it : this.views) {
      it.showProgress();
    }
    this.viewCommands.afterApply(viewCommand);
  }

  /**
   * No method in this class removes ShowDeliveryProgressCommand from the queue; a later call of
   * this method only replaces it.
   */
  @Override
  public final void showDeliveryOptionsProgress() {
    ViewCommand<CheckoutUserInfoView> viewCommand = new ShowDeliveryProgressCommand("showDeliveryOptionsProgress", AddToEndSingleStrategy.class);
    this.viewCommands.beforeApply(viewCommand);
    if (this.hasNotView()) return;
    for (CheckoutUserInfoView it : this.views) {
      it.showDeliveryOptionsProgress();
    }
    this.viewCommands.afterApply(viewCommand);
  }

  @Override
  public final void showAllShippingAddressFields() {
    ViewCommand<CheckoutUserInfoView> viewCommand = new ShowShippingFieldsCommand("showAllShippingAddressFields", AddToEndSingleStrategy.class);
    this.viewCommands.beforeApply(viewCommand);
    if (this.hasNotView()) return;
    for (CheckoutUserInfoView it : this.views) {
      it.showAllShippingAddressFields();
    }
    this.viewCommands.afterApply(viewCommand);
  }

  /**
   * resultPrice is a primitive float and deliveryCost a boxed Float that may be null. Both are
   * kept as passed, and the newest prices command replaces any queued one.
   */
  @Override
  public final void updateDeliveryOptionsPrices(float resultPrice, Float deliveryCost) {
    ViewCommand<CheckoutUserInfoView> viewCommand = new DeliveryPricesCommand(resultPrice, deliveryCost);
    this.viewCommands.beforeApply(viewCommand);
    if (this.hasNotView()) return;
    for (CheckoutUserInfoView it : this.views) {
      it.updateDeliveryOptionsPrices(resultPrice, deliveryCost);
    }
    this.viewCommands.afterApply(viewCommand);
  }

  /**
   * This is the text overload of showError; like the int overload, it runs once and is not
   * replayed after that.
   */
  @Override
  public final void showError(String message) {
    ViewCommand<CheckoutUserInfoView> viewCommand = new ErrorCommand(message);
    this.viewCommands.beforeApply(viewCommand);
    if (this.hasNotView()) return;
    for (CheckoutUserInfoView it : this.views) {
      it.showError(message);
    }
    this.viewCommands.afterApply(viewCommand);
  }

  /**
   * WarningMessageCommand and HideWarningMessageCommand are different classes, so the newest of
   * each is queued, and their order decides whether a re-attached view ends with the warning
   * showing.
   */
  @Override
  public final void showWarningMessage(String message) {
    ViewCommand<CheckoutUserInfoView> viewCommand = new WarningMessageCommand(message);
    this.viewCommands.beforeApply(viewCommand);
    if (this.hasNotView()) return;
    for (CheckoutUserInfoView it : this.views) {
      it.showWarningMessage(message);
    }
    this.viewCommands.afterApply(viewCommand);
  }

  @Override
  public final void hideWarningMessage() {
    ViewCommand<CheckoutUserInfoView> viewCommand = new HideWarningMessageCommand("hideWarningMessage", AddToEndSingleStrategy.class);
    this.viewCommands.beforeApply(viewCommand);
    if (this.hasNotView()) return;
    for (CheckoutUserInfoView it : this.views) {
      it.hideWarningMessage();
    }
    this.viewCommands.afterApply(viewCommand);
  }

  /**
   * This is an inner command class, so each instance holds a reference to this view state. Its tag
   * and strategy come from the caller, which here always passes AddToEndSingleStrategy.
   */
  public final class ShowProgressCommand extends ViewCommand<CheckoutUserInfoView> {
    public ShowProgressCommand(String tag, Class<? extends StateStrategy> type) {
      super(tag, type);
    }

    @Override
    public final void apply(CheckoutUserInfoView mvpView) {
      mvpView.showProgress();
    }
  }

  public final class HideProgressCommand extends ViewCommand<CheckoutUserInfoView> {
    public HideProgressCommand(String tag, Class<? extends StateStrategy> type) {
      super(tag, type);
    }

    @Override
    public final void apply(CheckoutUserInfoView mvpView) {
      mvpView.hideProgress();
    }
  }

  /**
   * Fixes tag user_info and AddToEndSingleTagStrategy itself instead of taking them from the
   * caller.
   */
  public final class UserInfoCommand extends ViewCommand<CheckoutUserInfoView> {
    public final String firstName;

    public final String lastName;

    public final String nameOnCard;

    public UserInfoCommand(String firstName, String lastName, String nameOnCard) {
      super("user_info", AddToEndSingleTagStrategy.class);
      this.firstName = firstName;
      this.lastName = lastName;
      this.nameOnCard = nameOnCard;
    }

    @Override
    public final void apply(CheckoutUserInfoView mvpView) {
      mvpView.showNameFields(firstName, lastName, nameOnCard);
    }
  }

  /**
   * Reuses tag user_info, which is what lets this command and UserInfoCommand evict each other.
   */
  public final class CheckoutFormsCommand extends ViewCommand<CheckoutUserInfoView> {
    public final List<? extends FormField> billingFields;

    public final List<? extends FormField> deliveryFields;

    public final List<? extends FormField> cardContactFields;

    public final boolean isGenderless;

    public CheckoutFormsCommand(List<? extends FormField> billingFields,
        List<? extends FormField> deliveryFields, List<? extends FormField> cardContactFields,
        boolean isGenderless) {
      super("user_info", AddToEndSingleTagStrategy.class);
      this.billingFields = billingFields;
      this.deliveryFields = deliveryFields;
      this.cardContactFields = cardContactFields;
      this.isGenderless = isGenderless;
    }

    @Override
    public final void apply(CheckoutUserInfoView mvpView) {
      mvpView.showCheckoutForms(billingFields, deliveryFields, cardContactFields, isGenderless);
    }
  }

  /**
   * Keeps the delivery flag, so a replayed command passes it to the view.
   */
  public final class ShippingFormCommand extends ViewCommand<CheckoutUserInfoView> {
    public final List<? extends FormField> fields;

    /**
     * This is null when the command is built by the two-argument constructor; apply hands the null
     * to the view unchanged.
     */
    public final Boolean isDeliverySelected;

    public final boolean isPudoSelected;

    /**
     * Records no delivery choice: isDeliverySelected becomes null while fields and isPudoSelected
     * are kept.
     */
    public ShippingFormCommand(List<? extends FormField> fields, boolean isPudoSelected) {
      super("showShippingAddressForm", AddToEndSingleStrategy.class);
      this.fields = fields;
      this.isDeliverySelected = null;
      this.isPudoSelected = isPudoSelected;
    }

    /**
     * Both constructors give the same tag and strategy, and AddToEndSingleStrategy matches by
     * class, so a command from either constructor replaces a queued one from the other.
     */
    public ShippingFormCommand(List<? extends FormField> fields, Boolean isDeliverySelected,
        boolean isPudoSelected) {
      super("showShippingAddressForm", AddToEndSingleStrategy.class);
      this.fields = fields;
      this.isDeliverySelected = isDeliverySelected;
      this.isPudoSelected = isPudoSelected;
    }

    @Override
    public final void apply(CheckoutUserInfoView mvpView) {
      mvpView.showShippingAddressForm(fields, isDeliverySelected, isPudoSelected);
    }
  }

  /**
   * Updates only the shipping form; billing post codes go through BillingPostCodeCommand.
   */
  public final class ShippingPostCodeCommand extends ViewCommand<CheckoutUserInfoView> {
    public final PostCodeDetails postCodeDetails;

    public ShippingPostCodeCommand(PostCodeDetails postCodeDetails) {
      super("updateShippingAddressFormWithPostCodeDetails", AddToEndSingleStrategy.class);
      this.postCodeDetails = postCodeDetails;
    }

    @Override
    public final void apply(CheckoutUserInfoView mvpView) {
      mvpView.updateShippingAddressFormWithPostCodeDetails(postCodeDetails);
    }
  }

  public final class BillingPostCodeCommand extends ViewCommand<CheckoutUserInfoView> {
    public final PostCodeDetails postCodeDetails;

    public BillingPostCodeCommand(PostCodeDetails postCodeDetails) {
      super("updateBillingAddressFormWithPostCodeDetails", AddToEndSingleStrategy.class);
      this.postCodeDetails = postCodeDetails;
    }

    @Override
    public final void apply(CheckoutUserInfoView mvpView) {
      mvpView.updateBillingAddressFormWithPostCodeDetails(postCodeDetails);
    }
  }

  /**
   * Uses tag updateUserInfoWithEmailAddress with AddToEndSingleStrategy, so only the newest email
   * and order ID pair is replayed.
   */
  public final class UserEmailCommand extends ViewCommand<CheckoutUserInfoView> {
    public final String email;

    public final String orderID;

    public UserEmailCommand(String email, String orderID) {
      super("updateUserInfoWithEmailAddress", AddToEndSingleStrategy.class);
      this.email = email;
      this.orderID = orderID;
    }

    @Override
    public final void apply(CheckoutUserInfoView mvpView) {
      mvpView.updateUserInfoWithEmailAddress(email, orderID);
    }
  }

  /**
   * This is a different class from ShippingFormCommand, so the billing and shipping field lists
   * are queued side by side.
   */
  public final class BillingFormCommand extends ViewCommand<CheckoutUserInfoView> {
    public final List<? extends FormField> fields;

    public BillingFormCommand(List<? extends FormField> fields) {
      super("showBillingAddressForm", AddToEndSingleStrategy.class);
      this.fields = fields;
    }

    @Override
    public final void apply(CheckoutUserInfoView mvpView) {
      mvpView.showBillingAddressForm(fields);
    }
  }

  /**
   * In this class it is created only with OneExecutionStateStrategy, so it is dropped once
   * applied.
   */
  public final class ScrollToContactInfoCommand extends ViewCommand<CheckoutUserInfoView> {
    public ScrollToContactInfoCommand(String tag, Class<? extends StateStrategy> type) {
      super(tag, type);
    }

    @Override
    public final void apply(CheckoutUserInfoView mvpView) {
      mvpView.scrollToContactInfoForm();
    }
  }

  public final class ScrollToBillingFormCommand extends ViewCommand<CheckoutUserInfoView> {
    public ScrollToBillingFormCommand(String tag, Class<? extends StateStrategy> type) {
      super(tag, type);
    }

    @Override
    public final void apply(CheckoutUserInfoView mvpView) {
      mvpView.scrollToBillingAddressForm();
    }
  }

  public final class DeliveryOptionsCommand extends ViewCommand<CheckoutUserInfoView> {
    /**
     * The options list is held by reference, so later edits to that list show up on replay.
     */
    public final List<DeliveryOptionData> items;

    public final boolean isPudoOnly;

    public DeliveryOptionsCommand(List<DeliveryOptionData> items, boolean isPudoOnly) {
      super("showDeliveryOptions", AddToEndSingleStrategy.class);
      this.items = items;
      this.isPudoOnly = isPudoOnly;
    }

    @Override
    public final void apply(CheckoutUserInfoView mvpView) {
      mvpView.showDeliveryOptions(items, isPudoOnly);
    }
  }

  public final class DeliveryPricesCommand extends ViewCommand<CheckoutUserInfoView> {
    public final float resultPrice;

    /**
     * This may be null; apply passes it on as a Float, so no unboxing happens here.
     */
    public final Float deliveryCost;

    public DeliveryPricesCommand(float resultPrice, Float deliveryCost) {
      super("updateDeliveryOptionsPrices", AddToEndSingleStrategy.class);
      this.resultPrice = resultPrice;
      this.deliveryCost = deliveryCost;
    }

    @Override
    public final void apply(CheckoutUserInfoView mvpView) {
      mvpView.updateDeliveryOptionsPrices(resultPrice, deliveryCost);
    }
  }

  public final class SelectedDeliveryOptionCommand extends ViewCommand<CheckoutUserInfoView> {
    public final DeliveryOptionData deliveryOption;

    public SelectedDeliveryOptionCommand(DeliveryOptionData deliveryOption) {
      super("showSelectedDeliveryOption", AddToEndSingleStrategy.class);
      this.deliveryOption = deliveryOption;
    }

    @Override
    public final void apply(CheckoutUserInfoView mvpView) {
      mvpView.showSelectedDeliveryOption(deliveryOption);
    }
  }

  /**
   * Created here only with tag showDeliveryOptionsProgress and AddToEndSingleStrategy, so it stays
   * replayable until it is replaced.
   */
  public final class ShowDeliveryProgressCommand extends ViewCommand<CheckoutUserInfoView> {
    public ShowDeliveryProgressCommand(String tag,
        Class<? extends StateStrategy> type) {
      super(tag, type);
    }

    @Override
    public final void apply(CheckoutUserInfoView mvpView) {
      mvpView.showDeliveryOptionsProgress();
    }
  }

  /**
   * Created here only with OneExecutionStateStrategy; two queued instances run twice on attach.
   */
  public final class ScrollToWarningCommand extends ViewCommand<CheckoutUserInfoView> {
    public ScrollToWarningCommand(String tag, Class<? extends StateStrategy> type) {
      super(tag, type);
    }

    @Override
    public final void apply(CheckoutUserInfoView mvpView) {
      mvpView.scrollToWarningAndShake();
    }
  }

  public final class SelectedPudoInfoCommand extends ViewCommand<CheckoutUserInfoView> {
    public final DeliveryOptionData.PudoInfo pudo;

    public SelectedPudoInfoCommand(DeliveryOptionData.PudoInfo pudo) {
      super("showSelectedPudoInfo", AddToEndSingleStrategy.class);
      this.pudo = pudo;
    }

    @Override
    public final void apply(CheckoutUserInfoView mvpView) {
      mvpView.showSelectedPudoInfo(pudo);
    }
  }

  /**
   * Like the other scroll commands, it leaves the choice of strategy to the caller.
   */
  public final class ScrollToDeliveryOptionsCommand extends ViewCommand<CheckoutUserInfoView> {
    public ScrollToDeliveryOptionsCommand(String tag,
        Class<? extends StateStrategy> type) {
      super(tag, type);
    }

    @Override
    public final void apply(CheckoutUserInfoView mvpView) {
      mvpView.scrollToDeliveryOptionsAndShake();
    }
  }

  /**
   * This is a different class from SelectedPudoInfoCommand, so the two do not replace each other
   * in the queue.
   */
  public final class HideSelectedPudoCommand extends ViewCommand<CheckoutUserInfoView> {
    public HideSelectedPudoCommand(String tag, Class<? extends StateStrategy> type) {
      super(tag, type);
    }

    @Override
    public final void apply(CheckoutUserInfoView mvpView) {
      mvpView.hideSelectedPudoInfo();
    }
  }

  public final class OrderSummaryCommand extends ViewCommand<CheckoutUserInfoView> {
    public final Cart.OrderSummaryData orderSummary;

    public final List<Cart.Item> items;

    public final CustomsFeeTextData customsFeeText;

    public OrderSummaryCommand(Cart.OrderSummaryData orderSummary, List<Cart.Item> items,
        CustomsFeeTextData customsFeeText) {
      super("updateOrderSummary", AddToEndSingleStrategy.class);
      this.orderSummary = orderSummary;
      this.items = items;
      this.customsFeeText = customsFeeText;
    }

    @Override
    public final void apply(CheckoutUserInfoView mvpView) {
      mvpView.updateOrderSummary(orderSummary, items, customsFeeText);
    }
  }

  /**
   * The message is stored so that a re-attached view can show the newest warning again.
   */
  public final class WarningMessageCommand extends ViewCommand<CheckoutUserInfoView> {
    public final String message;

    public WarningMessageCommand(String message) {
      super("showWarningMessage", AddToEndSingleStrategy.class);
      this.message = message;
    }

    @Override
    public final void apply(CheckoutUserInfoView mvpView) {
      mvpView.showWarningMessage(message);
    }
  }

  public final class HideWarningMessageCommand extends ViewCommand<CheckoutUserInfoView> {
    public HideWarningMessageCommand(String tag,
        Class<? extends StateStrategy> type) {
      super(tag, type);
    }

    @Override
    public final void apply(CheckoutUserInfoView mvpView) {
      mvpView.hideWarningMessage();
    }
  }

  /**
   * Created here only with AddToEndSingleStrategy, so it stays queued and is replayed on each
   * attach.
   */
  public final class ShowShippingFieldsCommand extends ViewCommand<CheckoutUserInfoView> {
    public ShowShippingFieldsCommand(String tag,
        Class<? extends StateStrategy> type) {
      super(tag, type);
    }

    @Override
    public final void apply(CheckoutUserInfoView mvpView) {
      mvpView.showAllShippingAddressFields();
    }
  }

  /**
   * Queued like ShowShippingFieldsCommand but as its own class, so revealing the billing fields
   * does not evict the shipping one.
   */
  public final class ShowBillingFieldsCommand extends ViewCommand<CheckoutUserInfoView> {
    public ShowBillingFieldsCommand(String tag,
        Class<? extends StateStrategy> type) {
      super(tag, type);
    }

    @Override
    public final void apply(CheckoutUserInfoView mvpView) {
      mvpView.showAllBillingAddressFields();
    }
  }

  /**
   * Unlike WarningMessageCommand, it fixes OneExecutionStateStrategy, so the email error is not
   * replayed after it has run.
   */
  public final class InvalidEmailCommand extends ViewCommand<CheckoutUserInfoView> {
    public final String message;

    public InvalidEmailCommand(String message) {
      super("showInvalidEmailError", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public final void apply(CheckoutUserInfoView mvpView) {
      mvpView.showInvalidEmailError(message);
    }
  }

  /**
   * The int field makes apply call showError(int), not the String overload used by ErrorCommand.
   */
  public final class ErrorCodeCommand extends ViewCommand<CheckoutUserInfoView> {
    public final int resId;

    public ErrorCodeCommand(int resId) {
      super("showError", OneExecutionStateStrategy.class);
      this.resId = resId;
    }

    @Override
    public final void apply(CheckoutUserInfoView mvpView) {
      mvpView.showError(resId);
    }
  }

  /**
   * Shares tag showError with ErrorCodeCommand; under OneExecutionStateStrategy that tag does not
   * make either command replace the other.
   */
  public final class ErrorCommand extends ViewCommand<CheckoutUserInfoView> {
    public final String message;

    public ErrorCommand(String message) {
      super("showError", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public final void apply(CheckoutUserInfoView mvpView) {
      mvpView.showError(message);
    }
  }
}
