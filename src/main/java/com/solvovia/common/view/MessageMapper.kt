package com.solvovia.common.view

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/**
 * A selection action mode callback that never starts its mode, so no copy/paste menu is shown.
 */
class MessageMapper : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean = false

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean = false

    override fun onDestroyActionMode(mode: ActionMode) {}
}
