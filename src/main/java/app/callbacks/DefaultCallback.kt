package app.callbacks

import ru.terrakok.cicerone.commands.Back

/**
 * The Back command that HoleRouter.back sends; it has no body of its own.
 */
class DefaultCallback : Back()
