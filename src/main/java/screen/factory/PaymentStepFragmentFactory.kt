/*
 * Creates a new PaymentStepFragment on each create call and copies the payment id and step into
 * it. The qualified this is needed because the fragment has properties with the same names.
 */
package screen.factory

import androidx.fragment.app.FragmentFactory as AndroidFragmentFactory
import app.navigation7.FragmentFactory
import checkout2.PaymentStepFragment

class PaymentStepFragmentFactory(val paymentId: String, val step: String) :
    FragmentFactory {
    override fun create(it: AndroidFragmentFactory): Any {
        return PaymentStepFragment().apply {
            this.paymentId = this@PaymentStepFragmentFactory.paymentId
            this.step = this@PaymentStepFragmentFactory.step
        }
    }
}
