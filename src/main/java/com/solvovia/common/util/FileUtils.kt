/*
 * Builds the app's audio, daily and log file paths, and zips, concatenates and renames files. The
 * daily and log directories sit under a base directory chosen on each call: the app's external
 * files directory when storage is mounted, else its internal data directory. Audio files always
 * live under the internal files directory. Directories are created when their paths are requested,
 * and I/O failures in zipFile and concatFiles are logged rather than thrown.
 */
package com.solvovia.common.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import timber.log.Timber

object FileUtils {

    /**
     * mkdir creates only the last path segment, so the parent must already exist.
     */
    private fun ensureDirectory(directoryPath: String) {
        val dir = File(directoryPath)
        if (!dir.exists()) {
            dir.mkdir()
        }
    }

    private fun getExternalBaseDir(context: Context): String {
        // When the app-specific external directory is unavailable and null, the shared storage
        // root is used instead.
        val externalDir = context.getExternalFilesDir(null)
        return when {
            externalDir != null -> externalDir.absolutePath + File.separator
            else -> Environment.getExternalStorageDirectory().absolutePath + File.separator
        }
    }

    private fun getInternalBaseDir(context: Context): String {
        val packageManager: PackageManager = context.packageManager
        val packageName: String = context.packageName
        return try {
            // Looks up the data directory of the app's own package; if that lookup fails, a
            // RuntimeException is thrown.
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            packageInfo.applicationInfo.dataDir + File.separator
        } catch (e: PackageManager.NameNotFoundException) {
            throw RuntimeException()
        }
    }

    fun getAudioDir(context: Context, directory: String): File {
        // A blank directory name maps to "common"; an empty name yields <filesDir>/audio/common.
        // The directory is not created here.
        val audioDir = getFilesDirPath(context) +
            "audio/" + if (directory.isBlank()) "common" else directory
        return File(audioDir)
    }

    private fun getFilesDirPath(context: Context): String =
        context.filesDir?.absolutePath + File.separator

    fun getAudioFile(context: Context, directory: String, audioId: String): File {
        val groupDir = getAudioDir(context, directory).absolutePath
        // mkdirs creates every missing level of the audio path before the file path is returned.
        File(groupDir).mkdirs()
        return File("$groupDir/$audioId.aac")
    }

    fun getDailyDir(context: Context): String {
        // The parent base directory already exists, so ensureDirectory's single-level mkdir is
        // enough here.
        val dailyDir = getBaseDir(context) + "daily" + File.separator
        ensureDirectory(dailyDir)
        return dailyDir
    }

    fun getDailyFile(
        context: Context,
        date: Date
    ): File = File(getDailyDir(context) + date.formatDate("dd_MM_yyyy") + ".txt")

    private fun getFullDir(context: Context): String {
        val fullDir = getBaseDir(context) + "full" + File.separator
        ensureDirectory(fullDir)
        return fullDir
    }

    private fun getLogFilePath(context: Context): String =
        getFullDir(context) + "log.txt"

    fun getLogFile(context: Context): File =
        File(getLogFilePath(context))

    private fun getBaseDir(context: Context): String {
        // Mount state is checked on every call, so paths can switch between external and internal
        // storage if it changes.
        return when {
            ExternalStorage.isExternalStorageMounted() -> getExternalBaseDir(context)
            else -> getInternalBaseDir(context)
        }
    }

    /**
     * Writes a one-entry archive named after the input file to outputFilePath. Returns null for a
     * null or missing input, a null path, a creation failure or a copy error.
     */
    fun zipFile(fileToZip: File?, outputFilePath: String?): File? {
        if (fileToZip == null) {
            return null
        }
        if (!fileToZip.exists()) {
            return null
        }

        if (outputFilePath == null) {
            return null
        }

        val zipFile = File(outputFilePath)

        try {
            // createNewFile returns false when the file exists, so the old file is deleted and
            // recreated to start from an empty archive.
            if (!zipFile.createNewFile()) {
                zipFile.delete()
                zipFile.createNewFile()
            }
        } catch (e: IOException) {
            Timber.e(e)
            return null
        }

        val byteBuffer = ByteArray(1024 * 8)
        var inputStream: FileInputStream? = null
        var outputStream: FileOutputStream? = null
        var zipOutputStream: ZipOutputStream? = null
        var error: Exception? = null

        try {
            inputStream = FileInputStream(fileToZip)
            outputStream = FileOutputStream(zipFile)
            zipOutputStream = ZipOutputStream(outputStream)

            val entry = ZipEntry(fileToZip.name)

            zipOutputStream.putNextEntry(entry)

            var readBytes: Int
            // read returns -1 at end of file, which ends the loop.
            do {
                readBytes = inputStream.read(byteBuffer)
                if (readBytes > 0) {
                    zipOutputStream.write(byteBuffer, 0, readBytes)
                }
            } while (readBytes > 0)
        } catch (e: IOException) {
            error = e
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                Timber.e(e)
            }
            try {
                // Closing the zip stream finishes the archive and closes the file stream beneath
                // it. The file stream is closed directly only when the zip stream was never
                // created.
                zipOutputStream?.close() ?: outputStream?.close()
            } catch (e: IOException) {
                Timber.e(e)
            }
        }

        // A partial archive left by a failed copy is deleted.
        if (error != null) {
            zipFile.delete()
            return null
        }

        return zipFile
    }

    /**
     * Overwrites target with the source files appended in list order. An I/O error is logged and
     * stops the copy, so later files are skipped.
     */
    fun concatFiles(srcFiles: List<File>, target: File) {
        try {
            FileOutputStream(target).channel.use { channel ->
                for (inFile in srcFiles) {
                    FileInputStream(inFile).channel.use { inChannel ->
                        inChannel.transferTo(0, inChannel.size(), channel)
                    }
                }
            }
        } catch (e: IOException) {
            Timber.e(e)
        }
    }

    fun renameFile(file: File, newName: String): File {
        val name = file.nameWithoutExtension
        val sourcePath = file.absolutePath
        // the file name is the last part of its path
        val index = sourcePath.length - file.name.length
        // For /a/b/clip.aac and newName "x", index is 4 characters before "clip.aac". The
        // 4-character range "clip" is replaced, giving /a/b/x.aac, so the extension is kept.
        val destinationPath = sourcePath.replaceRange(index, index + name.length, newName)
        val destinationFile = File(destinationPath)
        file.renameTo(destinationFile)
        return destinationFile
    }
}
