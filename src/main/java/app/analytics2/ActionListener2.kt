package app.analytics2

interface ActionListener2 {
    /**
     * The handler argument is nullable, so null is an accepted value.
     */
    fun setActionHandler(requestDataCallback: RequestData?)
}
