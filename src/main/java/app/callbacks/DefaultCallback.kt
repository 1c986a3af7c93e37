package app.callbacks

import app.commands.Command

/**
 * Has no body, so Command must declare no abstract members for this to compile.
 */
class DefaultCallback : Command
