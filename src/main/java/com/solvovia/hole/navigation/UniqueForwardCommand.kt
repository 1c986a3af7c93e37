package com.solvovia.hole.navigation

import ru.terrakok.cicerone.commands.Forward

/**
 * Forwards to the screen ONLY if such screen doesn't exist in backstack,
 * otherwise = just backs to it
 */
internal class UniqueForwardCommand protected constructor() : Forward(null)
