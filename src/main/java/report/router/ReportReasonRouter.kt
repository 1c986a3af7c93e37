package report.router

/**
 * Where the report reason screen goes. The names are the onboarding location router's, which the
 * report flow's adapter reuses: showNext goes back to the first reasons, showBack closes the flow,
 * showPermissions closes it after the chat was deleted, showSettings shows the success screen,
 * finishWithSkip opens the detailed reason and finishWithAllow the full reason list.
 */
interface ReportReasonRouter {

    fun showNext()

    fun showBack()

    fun showPermissions()

    fun showSettings()

    fun finishWithSkip()

    fun finishWithAllow()
}
