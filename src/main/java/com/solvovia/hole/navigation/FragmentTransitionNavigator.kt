/*
 * Extends FragmentNavigator so that, as each navigation transaction is prepared, pay-gate, banned
 * and chat room fragments get a FragmentTransition as their enter and return transitions before
 * the base class builds the transaction.
 */
package com.solvovia.hole.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.solvovia.hole.screen.banned.BannedFragment
import com.solvovia.hole.screen.chats.chatRoom.ChatRoomFragment
import com.solvovia.hole.screen.paygateFlow.flow.PayGateFlowFragment
import ru.terrakok.cicerone.commands.Command
import transition.FragmentTransition

class FragmentTransitionNavigator(
    activity: FragmentActivity,
    containerId: Int
) : FragmentNavigator(activity, containerId) {

    override fun prepareTransaction(
        command: Command,
        currentFragment: Fragment?,
        nextFragment: Fragment?,
        fragmentTransaction: FragmentTransaction
    ) {
        // A null nextFragment fails all three checks, and every other fragment keeps its existing
        // transitions.
        if (nextFragment is PayGateFlowFragment ||
            nextFragment is BannedFragment ||
            nextFragment is ChatRoomFragment
        ) {
            nextFragment?.enterTransition = FragmentTransition()
            nextFragment?.returnTransition = FragmentTransition()
        }

        super.prepareTransaction(command, currentFragment, nextFragment, fragmentTransaction)
    }
}
