/*
 * Deletes directory trees bottom-up and strips file extensions.
 */
package app.files

import java.io.File

public fun File.deleteRecursively(): Boolean {
	var res = true
	for (file in walkBottomUp()) {
		// A failure counts only if the file still exists afterwards.
		if (!file.delete() && file.exists()) {
			res = false
		}
	}
	return res
}

/**
 * Returns filename with its extension removed.
 */
public val File.nameWithoutExtension: String
	get() = name.substringBeforeLast(".")
