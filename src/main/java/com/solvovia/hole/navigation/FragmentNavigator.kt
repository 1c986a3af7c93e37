/*
 * Carries out Cicerone navigation commands for one FragmentActivity, either by running fragment
 * transactions in a single container or by starting an activity when a screen supplies an intent.
 * Each applyCommands batch first flushes pending transactions, then rebuilds screenKeys from the
 * named back stack entries, and then dispatches the commands in order, so screenKeys mirrors the
 * back stack at the start of every batch. Forward-style commands add or replace fragments with a
 * back stack entry named by the screen key. Switch and hide work on fragment tags and leave the
 * back stack alone. Subclasses hook in through prepareTransaction and onActivityNotFound.
 */
package com.solvovia.hole.navigation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace
import java.util.LinkedList

/**
 * containerId is the view that holds every fragment this navigator adds or replaces;
 * fragmentManager defaults to the activity's support manager.
 */
open class FragmentNavigator(
    private val activity: FragmentActivity,
    private val containerId: Int,
    private val fragmentManager: FragmentManager = activity.supportFragmentManager
) : Navigator {

    /**
     * Back stack entry names, oldest first; rebuilt by syncScreenKeys each batch and kept in step
     * by each command that pushes or pops entries.
     */
    private var screenKeys: LinkedList<String> = LinkedList()

    override fun applyCommands(commands: Array<out Command>) {
        // Runs commits queued by the previous batch so that the back stack count read next is
        // current.
        fragmentManager.executePendingTransactions()

        syncScreenKeys()

        for (command in commands) {
            applyCommand(command)
        }
    }

    /**
     * Options bundle passed to startActivity with the intent; it returns null, so activities start
     * with default options.
     */
    protected fun createOptions(command: Command, activityIntent: Intent): Bundle? {
        return null
    }

    /**
     * Hook run with the open transaction before it is committed; the default does nothing.
     * Subclasses can use the current and next fragment to adjust the transaction, for example its
     * animations.
     */
    protected open fun prepareTransaction(
        command: Command,
        currentFragment: Fragment?,
        nextFragment: Fragment?,
        fragmentTransaction: FragmentTransaction
    ) {
    }

    /**
     * Fails with the screen key in the message when the screen yields no fragment.
     */
    protected fun createFragment(screen: SupportAppScreen): Fragment =
        screen.fragment ?: throwCreateFailure(screen)

    protected fun throwCreateFailure(screen: SupportAppScreen): Nothing =
        throw RuntimeException("Can't create a screen: ${screen.screenKey}")

    /**
     * Commands that match none of the branches are ignored. UniqueForwardCommand is a Forward, so
     * it takes the Forward branch and is told apart later in forwardIfNew.
     */
    protected fun applyCommand(command: Command) {
        when (command) {
            is Forward -> forwardScreen(command)

            is Replace -> replaceScreen(command)

            is ScreenCommand -> navigateActivity(command)

            is BackTo -> backTo(command)

            is Back -> back()

            is ScreenReplaceCommand -> backToOrForward(command)

            is RemoveCommand -> remove(command)

            is ScreenForwardCommand -> switchTo(command)

            is HideCommand -> hide(command)

            is ForwardWithResultCommand -> forwardWithResult(command)
        }
    }

    /**
     * Example: keys [A, B] pop B and leave [A]. With no keys the activity finishes instead.
     */
    protected open fun back() {
        if (screenKeys.size > 0) {
            fragmentManager.popBackStack()
            screenKeys.removeLast()
        } else {
            finishActivity()
        }
    }

    protected fun finishActivity() {
        activity.finish()
    }

    /**
     * Override for custom behavior
     */
    protected open fun onActivityNotFound(screen: SupportAppScreen, activityIntent: Intent) {

    }

    /**
     * An intent from the screen starts an activity; otherwise the fragment is added on top of the
     * current one with a back stack entry.
     */
    protected fun navigateActivity(command: ScreenCommand) {
        val screen = command.screen as SupportAppScreen
        val intent = screen.getActivityIntent(activity)
        if (intent != null) {
            launchActivity(screen, intent, createOptions(command, intent))
        } else {
            forwardFragment(command)
        }
    }

    private fun switchTo(command: ScreenForwardCommand) {
        /* Switch means:
            if current and next fragments are same -> do nothing
            if next is InteractiveFragment with custom back handling -> attach it
            else --> create and add it

         */
        val screen = command.screen as SupportAppScreen
        // Only a visible fragment in the container counts as current; one that is not visible is
        // left in place.
        val currentFragment =
            fragmentManager.findFragmentById(containerId)?.takeIf { it.isVisible }
        val nextFragment = fragmentManager.findFragmentByTag(screen.screenKey)
        // Switching to the fragment already shown does nothing.
        if (currentFragment != null && nextFragment != null && currentFragment === nextFragment) return
        val transaction = fragmentManager.beginTransaction()
        if (currentFragment != null) {
            // Fragments reporting custom back handling are detached, which keeps the instance in
            // the manager for a later attach; other fragments are removed.
            if (currentFragment is InteractiveFragment && currentFragment.isCustomBackHandled()) {
                transaction.detach(currentFragment)
            } else {
                transaction.remove(currentFragment)
            }
        }
        val fragmentToSwitch: Fragment
        // An existing fragment with custom back handling is reattached with its state. Any other
        // fragment already under the tag is removed, and a new one is added under the screen key.
        if (nextFragment != null && nextFragment is InteractiveFragment && nextFragment.isCustomBackHandled()) {
            transaction.attach(nextFragment)
            fragmentToSwitch = nextFragment
        } else {
            if (nextFragment != null) {
                transaction.remove(nextFragment)
            }
            fragmentToSwitch = screen.fragment
            transaction.add(containerId, fragmentToSwitch, screen.screenKey)
        }

        prepareTransaction(command, currentFragment, fragmentToSwitch, transaction)
        // Committed synchronously and without a back stack entry, so a switch changes neither
        // screenKeys nor what back does.
        transaction.commitNow()
    }

    /**
     * A visible fragment stays in place and, if it is interactive, stops taking touches. A
     * fragment that is not visible is removed at once. An unknown tag does nothing.
     */
    private fun hide(command: HideCommand) {
        val fragment = fragmentManager.findFragmentByTag(command.screenKey) ?: return
        if (fragment.isVisible) {
            if (fragment is InteractiveFragment) {
                fragment.setInteractive(false)
            }
        } else {
            fragmentManager.beginTransaction().remove(fragment).commitNow()
        }
    }

    /**
     * When no activity can handle the intent, the intent goes to onActivityNotFound, which does
     * nothing by default, so navigation stops without an error.
     */
    private fun launchActivity(screen: SupportAppScreen, intent: Intent, options: Bundle?) {
        try {
            activity.startActivity(intent, options)
        } catch (e: ActivityNotFoundException) {
            onActivityNotFound(screen, intent)
        }
    }

    /**
     * Uses add rather than replace, so the previous fragment stays under the new one. screenKeys
     * is updated before the asynchronous commit runs, and the next batch rebuilds it anyway.
     */
    protected open fun forwardFragment(command: ScreenCommand) {
        val screen = command.screen as SupportAppScreen
        val fragment = createFragment(screen)
        val fragmentTransaction = fragmentManager.beginTransaction()

        prepareTransaction(
            command,
            fragmentManager.findFragmentById(containerId),
            fragment,
            fragmentTransaction
        )

        fragmentTransaction.add(containerId, fragment)
        screen.fragment
        fragmentTransaction.addToBackStack(screen.screenKey)

        screenKeys.add(screen.screenKey)

        fragmentTransaction.commit()
    }

    protected open fun forwardScreen(command: Forward) {
        val screen = command.screen as SupportAppScreen
        val intent = screen.getActivityIntent(activity)
        if (intent != null) {
            launchActivity(screen, intent, createOptions(command, intent))
        } else {
            forwardIfNew(command)
        }
    }

    /**
     * Unlike forwardFragment, this replaces what the container holds. Example: a
     * UniqueForwardCommand for B with keys [A, B, C] pops back to B and adds nothing.
     */
    protected open fun forwardIfNew(command: Forward) {
        val screen = command.screen as SupportAppScreen

        if (command is UniqueForwardCommand) {
            val exitedFromBackStack = popTo(command.screen.screenKey)
            if (exitedFromBackStack) return
        }

        val fragment = createFragment(screen)
        val fragmentTransaction = fragmentManager.beginTransaction()

        prepareTransaction(
            command,
            fragmentManager.findFragmentById(containerId),
            fragment,
            fragmentTransaction
        )
        fragmentTransaction
            .replace(containerId, fragment)
            .addToBackStack(screen.screenKey)
            .commit()
        screenKeys.add(screen.screenKey)
    }

    /**
     * Pops everything above the screen's entry and keeps the entry itself. Example: keys [A, B, C,
     * D] and key B give index 1, so 4 - 1 - 1 = 2 keys are removed, leaving [A, B]. Returns false
     * and changes nothing when the key is absent.
     */
    private fun popTo(screenKey: String): Boolean {
        val index = screenKeys.indexOf(screenKey)
        val exists = index != -1
        if (exists) {
            repeat(screenKeys.size - index - 1) {
                screenKeys.removeLast()
            }
            fragmentManager.popBackStack(screenKey, 0)
        }
        return exists
    }

    protected fun replaceScreen(command: Replace) {
        val screen = command.screen as SupportAppScreen
        val intent = screen.getActivityIntent(activity)
        if (intent != null) {
            launchActivity(screen, intent, createOptions(command, intent))
            // The current activity finishes after the new one is started, so the new activity
            // takes its place.
            finishActivity()
        } else {
            replaceFragment(command)
        }
    }

    /**
     * With entries on the stack, the top one is popped and the new screen is pushed, so depth
     * stays the same: keys [A, B] become [A, C]. With an empty stack, the fragment replaces the
     * root without an entry, so a later back finishes the activity.
     */
    protected open fun replaceFragment(command: Replace) {
        val screen = command.screen as SupportAppScreen
        val fragment = createFragment(screen)
        if (screenKeys.size > 0) {
            fragmentManager.popBackStack()
            screenKeys.removeLast()
            val fragmentTransaction = fragmentManager.beginTransaction()
            prepareTransaction(
                command,
                fragmentManager.findFragmentById(containerId),
                fragment,
                fragmentTransaction
            )
            fragmentTransaction.replace(containerId, fragment).addToBackStack(screen.screenKey)
                .commit()
            screenKeys.add(screen.screenKey)
        } else {
            val fragmentTransaction = fragmentManager.beginTransaction()
            prepareTransaction(
                command,
                fragmentManager.findFragmentById(containerId),
                fragment,
                fragmentTransaction
            )
            fragmentTransaction.replace(containerId, fragment).commit()
        }
    }

    /**
     * Matches the first fragment in the manager that is an instance of the screen fragment's
     * class, removes it synchronously and drops the first matching key. If nothing matches, it
     * does nothing.
     */
    protected fun remove(command: RemoveCommand) {
        val screen = command.screen as SupportAppScreen
        val fragmentClass = screen.fragment::class.java
        val fragmentToRemove: Fragment =
            fragmentManager.fragments.firstOrNull { fragmentClass.isInstance(it) } ?: return
        fragmentManager.beginTransaction().remove(fragmentToRemove).commitNow()
        screenKeys.remove(screen.screenKey)
    }

    /**
     * A null screen clears the whole back stack. A screen that is not found among the keys also
     * clears it, through resetToRoot.
     */
    protected fun backTo(command: BackTo) {

        val screen = command.screen
        if (screen == null) {
            resetStack()
        } else {
            val key = screen.screenKey
            val wasBacked = popTo(key)
            if (!wasBacked) {
                //if we can't back to screen, just reset to root
                screen.let { root ->
                    resetToRoot(root as SupportAppScreen)
                }
            }
        }
    }

    protected fun resetToRoot(screen: SupportAppScreen) {
        resetStack()
    }

    /**
     * Pops every entry, the first one included, which leaves only fragments that were added
     * without a back stack entry.
     */
    private fun resetStack() {
        fragmentManager.popBackStack(
            null,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        screenKeys.clear()
    }

    /**
     * Compares exact classes, so subclasses do not count. If such a fragment exists, the stack is
     * reset via BackTo(null). Otherwise the screen is routed through applyCommand as a
     * ScreenCommand, which leads to navigateActivity.
     */
    protected fun backToOrForward(command: ScreenReplaceCommand) {
        val screen = command.screen as SupportAppScreen
        val fragment = screen.fragment
        val fragmentClass = fragment::class.java

        val hasFragment =
            fragmentManager.fragments.any { it::class.java == fragmentClass }

        if (hasFragment) {
            applyCommand(BackTo(null))
        } else {
            applyCommand(ScreenCommand(screen))
        }
    }

    /**
     * Entries committed without a name are skipped, so there can be fewer keys than back stack
     * entries.
     */
    private fun syncScreenKeys() {
        screenKeys = LinkedList()
        val backStackSize = fragmentManager.backStackEntryCount
        for (i in 0 until backStackSize) {
            val name = fragmentManager.getBackStackEntryAt(i).name
            if (name != null) {
                screenKeys.add(name)
            }
        }
    }

    protected fun forwardWithResult(command: ForwardWithResultCommand) {
        val screen = command.screen as SupportAppScreen
        //if such screen already exists and doesn't accept the params, pop it,
        //then forward

        val fragmentClass = screen.fragment::class.java

        // isInstance also matches subclasses of the screen's fragment class.
        val existedResult: Fragment? =
            fragmentManager.fragments.firstOrNull { fragmentClass.isInstance(it) }
        existedResult?.let {
            val filter = it as? CommandFilter
            // A fragment that is not a CommandFilter, or a filter that does not match, falls
            // through to the pop and the forward.
            if (filter?.matches(command.params) == true) {
                return
            }
            screen.fragment
            fragmentManager.popBackStack(screen.screenKey, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            // Removes the key and everything after it, to match the inclusive pop: keys [A, B, C]
            // with B at index 1 drop 3 - 1 = 2, leaving [A].
            val index = screenKeys.lastIndexOf(screen.screenKey)
            if (index != -1) {
                repeat(screenKeys.size - index) { screenKeys.removeLast() }
            }
        }
        forwardFragment(ScreenCommand(screen))
    }
}
