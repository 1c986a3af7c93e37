package router

/**
 * The ways out of a paygate offer screen that every offer shares.
 */
interface BaseEventListener {

    /** After a purchase. */
    fun finish()

    /** After an error. */
    fun dismiss()

    fun showInfo()

    fun showTerms()

    fun back()
}
