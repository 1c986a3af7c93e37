package app.analytics2

interface ActionListener2 {
    fun setActionHandler(requestDataCallback: RequestData)
}
