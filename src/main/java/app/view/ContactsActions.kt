package app.view

/**
 * Callbacks for closing, accepting, cancelling, declining, selecting a user and refreshing.
 */
interface ContactsActions {
    fun onClose()

    fun onAccept()

    fun onCancel()

    fun onDecline()

    fun onSelect(userId: String)

    fun onRefresh()
}
