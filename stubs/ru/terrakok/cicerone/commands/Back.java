// Stand-in for Cicerone 5 (ru.terrakok.cicerone), a library that is not served here: the members this app calls, written from its callers.
package ru.terrakok.cicerone.commands;

/** Closes the current screen. */
public class Back implements Command {
}
