/*
 * Wraps a file and direction in a FileTreeWalk, with a BOTTOM_UP shortcut.
 */
package app.files

import java.io.File

public fun File.walk(direction: FileWalkDirection): FileTreeWalk =
	FileTreeWalk(this, direction)

public fun File.walkBottomUp(): FileTreeWalk = walk(FileWalkDirection.BOTTOM_UP)
