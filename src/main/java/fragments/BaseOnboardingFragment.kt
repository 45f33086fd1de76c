package fragments

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.di.providers.BindingFragment2
import com.dratero.shop.R
import com.dratero.shop.core.model.OnboardingStage
import com.dratero.shop.core.presentation.adapter.BaseDelegationAdapter
import com.dratero.shop.onboarding.di.OnboardingComponent
import com.dratero.shop.onboarding.presentation.BaseOnboardingPresenter
import com.dratero.shop.onboarding.presentation.adapter.OnboardingGridLayoutManager
import databinding.FragmentOnboardingBinding
import items.OnboardingHeaderDelegate
import views.OnboardingView

/**
 * An onboarding preference screen: the presenter's rows (its header, then the stage's choices) in
 * a two-column grid, and Continue, which saves the stage's choices and opens the next stage of the
 * flow variant given in the arguments (or leaves onboarding after the last one).
 */
abstract class BaseOnboardingFragment : BindingFragment2<FragmentOnboardingBinding>(), OnboardingView {

    abstract val basePresenter: BaseOnboardingPresenter<*>

    /** Adds the stage's row delegates to [onboardingAdapter]. */
    abstract fun setupAdapter()

    override val layoutId: Int = R.layout.fragment_onboarding

    lateinit var onboardingAdapter: BaseDelegationAdapter<Any>

    val onboardingConfigProvider by lazy { OnboardingComponent(this) }

    val flowVariantValue: String?
        get() = arguments?.getString(FLOW_VARIANT)

    override fun createBinding(view: View) = FragmentOnboardingBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onboardingAdapter = BaseDelegationAdapter(OnboardingHeaderDelegate())
        setupAdapter()
        binding.recyclerView.layoutManager = OnboardingGridLayoutManager(requireContext(), onboardingAdapter)
        binding.recyclerView.adapter = onboardingAdapter
        binding.continueButton.setOnClickListener {
            basePresenter.run {
                subscribeCompletable(withSchedulers(createRequest())) {
                    useCase.goToOnboardingStage(
                        OnboardingStage.findByPosition(stage.position + 1, onboardingFlowVariant), onboardingFlowVariant
                    )
                }
            }
        }
    }

    override fun setItems(items: List<Any>) = onboardingAdapter.setItems(items)

    override fun showLoading() {
        binding.progressBar.isVisible = true
    }

    override fun hideLoading() {
        binding.progressBar.isVisible = false
    }

    override fun showContent() {
        binding.recyclerView.isVisible = true
        binding.errorTextView.isVisible = false
    }

    override fun showErrorState() {
        binding.recyclerView.isVisible = false
        binding.errorTextView.isVisible = true
    }

    override fun enableContinue() {
        binding.continueButton.isEnabled = true
    }

    override fun disableContinue() {
        binding.continueButton.isEnabled = false
    }

    companion object {
        /** The argument that holds the flow variant's value. */
        const val FLOW_VARIANT = "flow_variant"
    }
}
