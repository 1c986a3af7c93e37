package files

import android.content.Context
import com.solvovia.common.util.FileUtils
import java.io.File

/**
 * The app's files by chat: each chat's audio directory and audio files, under the app's files dir.
 */
class FileProvider2(private val context: Context) {

    fun getChatDir(chatId: String?): File = FileUtils.getAudioDir(context, chatId.orEmpty())

    fun getAudioFile(chatId: String, audioId: String): File = FileUtils.getAudioFile(context, chatId, audioId)
}
