/*
 * Singleton gender selection tracker that forwards to a delegate from setDelegate and ignores
 * calls while it is null.
 */
package app.analytics

import app.analytics.GenderSelectionTracker
import app.tracking.EventHub
import com.solvovia.common.user.GenderCombo

object ReportDelegate : GenderSelectionTracker {

    private var delegate: GenderSelectionTracker? = null

    /**
     * The source is read before clearGender is forwarded, so it is taken from the selection as it
     * stood before the delegate runs.
     */
    override fun clearGender() {
        EventHub.setSource(getGenderSelection())
        delegate?.clearGender()
    }

    override fun getGenderSelection(): String {
        return delegate?.getGenderSelection() ?: ""
    }

    override fun setGender(combo: GenderCombo, reason: String, comment: String) {
        delegate?.setGender(combo, reason, comment)
    }

    override fun resetGender() {
        delegate?.resetGender()
    }

    fun setDelegate(delegate: GenderSelectionTracker?) {
        this.delegate = delegate
    }
}
