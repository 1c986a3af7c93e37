// Stand-in for Cicerone 5 (ru.terrakok.cicerone), a library that is not served here: the members this app calls, written from its callers.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

/** Carries out one batch of router commands (fragment transactions, activity starts). */
public interface Navigator {
    void applyCommands(Command[] commands);
}
