/*
 * Assembles the support email. create zips the device report with the zipped-log URI, and either
 * one failing fails the Single. The recipients, subject and greeting come from StringsProvider,
 * and the single log URI becomes the only attachment.
 */
package support

import android.net.Uri
import io.reactivex.Single

class EmailLogBuilder(
    private val getDeviceInfoUseCase: DeviceInfoProvider,
    private val getLogUriUseCase: LogUriProvider,
    private val stringsProvider: StringsProvider
) {

    private val lineSeparator: String = System.getProperty("line.separator")

    /**
     * With hat "Hi" and info "X" on a "\n" platform, the body is "Hi\n\nX\n".
     */
    private fun buildBody(deviceInfo: String): String {
        val body: String = stringsProvider.getHat() + lineSeparator + lineSeparator +
                deviceInfo + lineSeparator
        return body
    }

    private fun buildEmailLog(deviceInfo: String, logUri: Uri): EmailLog {
        val emailList = stringsProvider.getEmailList()
        val subject = stringsProvider.getSubject()
        val body = buildBody(deviceInfo)
        val uri = logUri

        // LogUriProvider returns Uri.EMPTY when zipping yields no file, and that value is attached
        // as is.
        val attachments = arrayListOf<Uri>().apply {
            add(uri)
        }
        return EmailLog(emailList, subject, body, attachments)
    }

    private fun combineEmailLog(
        deviceInfo: String,
        logUri: Uri
    ): EmailLog = buildEmailLog(deviceInfo, logUri)

    fun create(): Single<EmailLog> {
        return Single.zip(
            getDeviceInfoUseCase.getDeviceInfo(),
            getLogUriUseCase.getLogUri(),
            ::combineEmailLog
        )
    }
}
