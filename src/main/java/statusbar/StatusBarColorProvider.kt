package statusbar

import androidx.annotation.ColorRes

/**
 * A screen that colours the status bar while it is shown (MainActivity applies it).
 */
interface StatusBarColorProvider {
    @ColorRes
    fun statusBarColor(): Int
}
