/*
 * Lets a parent component hand out the log-cleaning worker component.
 */
package app.di.settings

interface SettingsSubcomponentParent {

    fun getCleanOldLogsWorkerComponent(): CleanOldLogsWorkerComponent
}
