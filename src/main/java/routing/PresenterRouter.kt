package routing

/**
 * Where the banned screen's "more info" goes.
 */
interface PresenterRouter {
    fun close()
}
