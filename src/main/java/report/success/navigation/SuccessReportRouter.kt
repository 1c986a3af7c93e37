package report.success.navigation

/**
 * Where the report success screen goes: it only closes the report flow.
 */
interface SuccessReportRouter {
    fun close()
}
