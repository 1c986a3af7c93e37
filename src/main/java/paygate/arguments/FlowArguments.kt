package paygate.arguments

/**
 * What opened the paygate flow: the flow tells it when one of its screens is closed. A holder
 * that does not care about a screen keeps the empty default.
 */
interface FlowArguments {
    fun onFirstTimeClosed() {}

    fun onHoldOnClosed() {}

    fun onCalvafenClosed() {}
}
