/*
 * Command naming the fragment tag that FragmentNavigator.hide acts on.
 */
package com.solvovia.hole.navigation

import ru.terrakok.cicerone.commands.Command

class HideCommand(
    val screenKey: String
) : Command
