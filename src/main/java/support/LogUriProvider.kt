/*
 * Produces a shareable URI for the app logs. getLogUri defers the work to subscription time. The
 * work concatenates every daily log file into one log file and zips it next to that file. The
 * result is a file or content URI for the zip, or Uri.EMPTY when zipping returns null.
 */
package support

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.solvovia.common.util.FileUtils
import io.reactivex.Single
import java.io.File

class LogUriProvider(private val context: Context) {
    private fun zipLogsToUri(): Uri {
        val logFile = FileUtils.getLogFile(context)
        // Stays Uri.EMPTY if no zip file is produced.
        var uri: Uri = Uri.EMPTY
        val dailyLogs = File(FileUtils.getDailyDir(context)).listFiles()
        // All files in the daily directory are merged into the single log file before zipping.
        FileUtils.concatFiles(dailyLogs.toList(), logFile)
        val zipFile = FileUtils.zipFile(logFile, "${logFile.absolutePath}.zip")
        if (zipFile != null) {
            uri = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                Uri.fromFile(zipFile)
            } else {
                FileProvider.getUriForFile(
                    context,
                    context.applicationContext.packageName + ".provider",
                    zipFile
                )
            }
        }

        return uri
    }

    fun getLogUri(): Single<Uri> {
        // fromCallable runs the zipping on subscription, and any exception becomes an error of the
        // Single.
        return Single.fromCallable {
            zipLogsToUri()
        }
    }
}
