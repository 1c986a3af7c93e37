/*
 * Decides which rate-app prompt, if any, to show. The rated flag from CheckAppWasRatedUseCase goes
 * through local preference checks in a fixed order: already rated or rejected, then a stored
 * reminder date, then the satisfied signals, then the weaker potentially-satisfied signals. Time
 * windows are measured back from the calendar supplied by DateUtil.
 */
package com.solvovia.common.rateApp

import app.storage.UserPreferences
import com.solvovia.common.util.DateUtil
import com.solvovia.common.util.parseDateTime
import io.reactivex.Single
import java.util.Calendar
import java.util.Date

class ShouldShowRateAppUseCase(
    private val checkAppWasRatedUseCase: CheckAppWasRatedUseCase,
    private val userStorage: UserPreferences,
    private val dateUtil: DateUtil
) {
    fun execute(): Single<RateAppResult> {
        return checkAppWasRatedUseCase.execute().map { resolveRateAppResult(it) }
    }

    /**
     * The first matching branch wins, so a user who is SATISFIED is never reported as
     * POTENTIALLY_SATISFIED.
     */
    private fun resolveRateAppResult(wasRated: Boolean): RateAppResult {
        return when {
            wasRated -> RateAppResult.NOT_SHOW
            userStorage.hasRejectedAppRating() -> RateAppResult.NOT_SHOW
            else -> {
                val date = parseDateTime(userStorage.getRateAppNextReminderDate())
                val shouldIgnore = isRecentRating(date)
                when {
                    // A reminder date blocks the prompt unless it is more than seven days old. A
                    // date three days back gives NOT_SHOW, while one ten days back falls through
                    // to the activity checks, as does a null date.
                    date != null && !shouldIgnore -> RateAppResult.NOT_SHOW
                    isSatisfied() -> RateAppResult.SATISFIED
                    isPotentiallySatisfied() -> RateAppResult.POTENTIALLY_SATISFIED
                    else -> RateAppResult.NOT_SHOW
                }
            }
        }
    }

    private fun isRecentRating(date: Date?): Boolean {
        if (date == null) {
            return true
        }

        val cal = dateUtil.getCalendar()
        cal.add(Calendar.DAY_OF_MONTH, -7)
        val weekAgoDate = cal.time
        // True only when the date is strictly earlier than seven days before the calendar's time.
        val isRecent = weekAgoDate.after(date)
        cal.add(Calendar.DAY_OF_MONTH, 7)

        return isRecent
    }

    private fun isSatisfied(): Boolean {
        return userStorage.hasThreeOrMoreActiveChats() || userStorage.wasLocationMessageSent() ||
                hasMonthlyActivity()
    }

    private fun isPotentiallySatisfied(): Boolean {
        return hasRecentMessages() || hasRecentInteractions() || userStorage.wasKothBought()
    }

    private fun hasRecentMessages(): Boolean {
        return userStorage.getRequestDates().filterRecentDates().size >= 3
    }

    private fun hasRecentInteractions(): Boolean {
        return userStorage.getChatCreatedDates().filterRecentDates().size >= 3
    }

    private fun hasMonthlyActivity(): Boolean {
        return userStorage.getActiveChatDates().filterMonthlyDates().size >= 5
    }

    /**
     * Keeps dates within one week before the calendar's time; the recent checks need three.
     */
    private fun Iterable<Date>.filterRecentDates(): List<Date> {
        val cal = dateUtil.getCalendar()
        cal.add(Calendar.DAY_OF_MONTH, -7)
        return filter { cal.time.before(it) }
    }

    private fun Iterable<Date>.filterMonthlyDates(): List<Date> {
        val cal = dateUtil.getCalendar()
        cal.add(Calendar.MONTH, -1)
        // Only dates strictly after the point one month back count; the calendar is shifted
        // forward again after filtering.
        return filter { cal.time.before(it) }.also { cal.add(Calendar.MONTH, 1) }
    }
}
