// Stand-in for Cicerone 5 (ru.terrakok.cicerone), a library that is not served here: the members this app calls, written from its callers.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

/** A router sends its commands through the holder that its Cicerone hands to the host. */
public abstract class BaseRouter {
    final NavigatorHolder navigatorHolder = new NavigatorHolder();

    protected void executeCommands(Command... commands) {
        navigatorHolder.executeCommands(commands);
    }
}
