/*
 * Routes every call to Timber's global forest: plant adds trees, the top-level methods log at
 * debug, info, warn or error, and Tagged sets a tag before each call. Several names are aliases
 * with identical bodies.
 */
package logging

import timber.log.Timber

/**
 * The app's one logger facade, over Timber: every logger name the code imports points here.
 */
object Logger2 {

    open class DebugTree : Timber.DebugTree()

    /**
     * Writes to Timber under one tag.
     */
    class Tagged(private val tag: String) {
        /**
         * Timber.tag applies to the next log call only, so each method sets it again.
         */
        fun log(message: String) = Timber.tag(tag).d(message)
        fun debug(message: String) = Timber.tag(tag).d(message)
        fun info(message: String) = Timber.tag(tag).i(message)
        fun error(message: String) = Timber.tag(tag).e(message)
    }

    @JvmStatic
    fun plant(vararg trees: Timber.Tree) = Timber.plant(*trees)

    /**
     * Returns Timber's forest as one tree, which forwards to every planted tree.
     */
    @JvmStatic
    fun getLogger(): Timber.Tree = Timber.asTree()

    fun tag(tag: String) = Tagged(tag)

    fun withTag(tag: String) = Tagged(tag)

    fun log(message: String) = Timber.d(message)

    fun debug(message: String) = Timber.d(message)

    fun logInfo(message: String) = Timber.i(message)

    fun user(message: String) = Timber.i(message)

    fun warn(message: String) = Timber.w(message)

    fun report(message: String) = Timber.e(message)

    fun error(message: String) = Timber.e(message)

    fun error(error: Throwable) = Timber.e(error)

    fun error(error: Throwable, message: String) = Timber.e(error, message)

    fun e(error: Throwable) = Timber.e(error)

    fun logError(error: Throwable) = Timber.e(error)

    fun logError(error: Throwable, message: String) = Timber.e(error, message)
}
