package app.analytics2

interface ActionListener {
    fun onTrigger()
}
