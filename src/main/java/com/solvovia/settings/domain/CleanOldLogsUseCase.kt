/*
 * Deletes files in the daily log directory whose names date them more than one whole day ago. The
 * work is wrapped in a Completable, so it runs only when subscribed.
 */
package com.solvovia.settings.domain

import android.content.Context
import com.solvovia.common.util.FileUtils
import io.reactivex.Completable
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import timber.log.Timber

class CleanOldLogsUseCase {

    private fun cleanOldLogs(context: Context) {
        val file = File(FileUtils.getDailyDir(context))

        file.list().forEach { fileName ->
            if (isOlderThanDay(fileName)) {
                File(file, fileName).delete()
            }
        }
    }

    // Log file names start with their date; an unparsable name counts as very old
    private fun isOlderThanDay(fileName: String): Boolean {
        // Only the text before the first dot is parsed, so a name of the form dd_MM_yyyy.log
        // yields its date part.
        val dateString = fileName.split(".").first()
        val currentTime = Date().time
        val fileTime = try {
            SimpleDateFormat("dd_MM_yyyy", Locale.getDefault()).parse(dateString).time
        } catch (e: ParseException) {
            Timber.e(e)
            0L
        }

        val diff = currentTime - fileTime

        // DAYS.convert truncates, so 47 hours gives 1 and the file is kept, while 48 hours gives 2
        // and it is deleted.
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS) > 1
    }

    fun cleanOldLogsCompletable(context: Context): Completable {
        // fromAction defers the deletion until subscription and passes thrown exceptions to
        // onError.
        return Completable.fromAction { cleanOldLogs(context) }
    }

}
