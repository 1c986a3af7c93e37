/*
 * Uses the gender-selection tracker interface for the ban screen: only clearGender sends anything,
 * a "Ban scr" action in the Penalty category, while getGenderSelection returns the fixed screen
 * name and the other overrides are empty.
 */
package analytics

import analytics.events.ActionEvent
import app.analytics.GenderSelectionTracker
import app.tracking.EventHub
import com.solvovia.common.user.GenderCombo

class BanScreenAnalytics : GenderSelectionTracker {

    companion object {
        private const val PENALTY_CATEGORY = "Penalty"
        private const val BAN_SCREEN_EVENT = "Ban scr"
    }

    private val screenName = "Ban scr"

    override fun getGenderSelection(): String {
        return screenName
    }

    override fun resetGender() {
    }

    override fun clearGender() {
        EventHub.dispatch(ActionEvent(PENALTY_CATEGORY, BAN_SCREEN_EVENT))
    }

    override fun setGender(combo: GenderCombo, reason: String, comment: String) {
    }
}
