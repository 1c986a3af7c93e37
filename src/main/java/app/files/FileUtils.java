/*
 * Static Java entry points that forward recursive directory deletion and extension-stripped file
 * names to FileOpsKtKt.
 */
package app.files;

import java.io.File;

public final class FileUtils {
    public static boolean deleteRecursively(File dir) {
        return FileOpsKtKt.deleteRecursively(dir);
    }

    public static String getNameWithoutExtension(File file) {
        return FileOpsKtKt.getNameWithoutExtension(file);
    }
}
