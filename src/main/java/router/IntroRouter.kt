package router

/**
 * The hold-on screen's ways out.
 */
interface IntroRouter {

    /** After an error. */
    fun showErrorScreen()

    /** After a purchase. */
    fun dismiss()

    /** Close, back and "no, thanks". */
    fun openWebPage()

    /** Privacy policy. */
    fun openRestore()

    /** Terms. */
    fun close()
}
