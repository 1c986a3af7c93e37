/*
 * Declares a view contract that adds showing one Faq to BaseView.
 */
package app.faq

import base.BaseView
import com.solvovia.settings.faq.Faq

interface FaqView : BaseView {
    fun showFaq(faq: Faq)
}
