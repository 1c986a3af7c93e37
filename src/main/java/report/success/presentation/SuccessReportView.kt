package report.success.presentation

import com.solvovia.common.arch.Presenter
import com.solvovia.sdk.users.domain.model.Gender

interface SuccessReportView : Presenter.View {

    /**
     * The gender of the reported user, for texts that depend on it.
     */
    fun onGenderChanged(gender: Gender)
}
