/*
 * Each executeCommands call first rebuilds screenStack from the fragment manager's back-stack
 * entry names, then dispatches the commands in order through applyCommand. Forward and replace
 * open an activity when the Screen gives an Intent, and otherwise use fragment transactions in
 * containerId. Back and backTo trim screenStack together with the fragment manager calls.
 * screenStack is null until executeCommands runs, so the command methods must be reached through
 * it.
 */
package app.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.LinkedList;

import navigator.Navigator;

import commands.BackCommand;
import commands.BackToCommand;
import commands.Command;
import commands.ForwardCommand;
import commands.ReplaceCommand;

/*
 * Executes navigation commands either by starting an activity for the screen
 * or by replacing the fragment in the container. The screen keys of the
 * fragment back stack are mirrored in screenStack.
 */
public class FragmentNavigator implements Navigator {

    private final Activity activity;
    private final FragmentManager fragmentManager;
    private final int containerId;
    /**
     * Back-stack screen keys, bottom at index 0 and top last.
     */
    private LinkedList<String> screenStack;

    public FragmentNavigator(FragmentActivity activity, FragmentManager fragmentManager, int containerId) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /**
     * Calls the fragment manager with null and POP_BACK_STACK_INCLUSIVE, then empties screenStack.
     * It is used for backTo with no screen and, by default, when the target key is missing.
     */
    private void resetStack() {
        fragmentManager.b1(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        screenStack.clear();
    }

    private void launchActivity(final Screen screen, final Intent activityIntent, Bundle options) {
        // resolveActivity checks that some activity can handle the intent, so startActivity is
        // only called when one exists. Otherwise the onActivityNotFound hook decides what happens.
        if (activityIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(activityIntent, options);
        } else {
            onActivityNotFound(screen, activityIntent);
        }
    }

    private void rebuildStack() {
        // A fresh list for each batch picks up back-stack changes made outside this navigator
        // since the last batch.
        screenStack = new LinkedList<>();
        int count = fragmentManager.getBackStackEntryCount();
        for (int i = 0; i < count; ++i) {
            screenStack.add(fragmentManager.getBackStackEntryAt(i).getName());
        }
    }

    @Override
    public void executeCommands(Command[] commands) {
        fragmentManager.f0();
        rebuildStack();
        // Commands run in array order, and each sees the screenStack left by the previous one.
        for (Command command: commands) {
            applyCommand(command);
        }
    }

    /**
     * By default no options are passed to startActivity.
     */
    protected Bundle createActivityOptions(Command command, Intent intent) {
        return null;
    }

    protected void failCreateScreen(Screen screen) {
        throw new RuntimeException("Can't create a screen: " + screen.getScreenKey());
    }

    /**
     * Any other Command type matches no branch and is ignored.
     */
    protected void applyCommand(Command command) {
        if (command instanceof ForwardCommand) {
            forward((ForwardCommand) command);
        } else if (command instanceof ReplaceCommand) {
            replace((ReplaceCommand) command);
        } else if (command instanceof BackToCommand) {
            backTo((BackToCommand) command);
        } else if (command instanceof BackCommand) {
            back();
        }
    }

    protected void forward(ForwardCommand command) {
        // The cast throws ClassCastException if the command carries a screen that is not
        // app.navigation.Screen. The activity path leaves screenStack unchanged.
        Screen screen = (Screen) command.getScreen();
        Intent activityIntent = screen.createIntent(activity);
        if (activityIntent != null) {
            launchActivity(screen, activityIntent, createActivityOptions(command, activityIntent));
        } else {
            forwardWithFragment(command);
        }
    }

    protected void replace(ReplaceCommand command) {
        Screen screen = (Screen) command.getScreen();
        Intent activityIntent = screen.createIntent(activity);
        if (activityIntent != null) {
            launchActivity(screen, activityIntent, createActivityOptions(command, activityIntent));
            // The current activity is finished even when launchActivity found no handler for the
            // intent.
            activity.finish();
        } else {
            replaceWithFragment(command);
        }
    }

    protected void backTo(BackToCommand backToCommand) {
        if (backToCommand.getScreen() == null) {
            resetStack();
        } else {
            String key = backToCommand.getScreen().getScreenKey();
            // indexOf finds the first match, so a key present twice targets the lower entry. For
            // example, with stack [A,B,C,D,E] and key B, position is 1 and count is 4, so the loop
            // removes 3 entries and leaves [A,B].
            int position = screenStack.indexOf(key);
            int size = screenStack.size();
            if (position != -1) {
                for (int i = 1, count = size - position; i < count; ++i) {
                    screenStack.removeLast();
                }
                fragmentManager.b1(key, 0);
            } else {
                onScreenMissing((Screen) backToCommand.getScreen());
            }
        }
    }

    protected Fragment getOrCreateFragment(Screen screen) {
        Fragment fragment = screen.createFragment();
        // If an override of failCreateScreen returns without throwing, null is returned to the
        // caller.
        if (fragment == null) {
            failCreateScreen(screen);
        }
        return fragment;
    }

    protected void back() {
        // With an empty stack, back leaves through exit(), which by default finishes the activity.
        if (screenStack.size() > 0) {
            fragmentManager.Z0();
            screenStack.removeLast();
        } else {
            exit();
        }
    }

    protected void forwardWithFragment(ForwardCommand command) {
        Screen screen = (Screen) command.getScreen();
        Fragment fragment = getOrCreateFragment(screen);
        FragmentTransaction transaction = fragmentManager.m();
        // The fragment currently in the container is passed alongside the new one, before the
        // transaction is built, so the hook can see both.
        setupTransaction(command,fragmentManager.findFragmentById(containerId), fragment, transaction);

        transaction.s(containerId, fragment)
                .h(screen.getScreenKey())
                .j();

        // The same screen key given to the transaction is pushed as the new top.
        screenStack.add(screen.getScreenKey());
    }

    protected void replaceWithFragment(ReplaceCommand command) {
        Screen screen = (Screen) command.getScreen();
        Fragment fragment = getOrCreateFragment(screen);
        // With a non-empty stack the top key is dropped and the new one pushed, so the depth is
        // unchanged. For example, [A,B] replaced by C gives [A,C].
        if (screenStack.size() > 0) {
            fragmentManager.Z0();
            screenStack.removeLast();
            FragmentTransaction transaction = fragmentManager.m();
            setupTransaction(command,fragmentManager.findFragmentById(containerId), fragment, transaction);

            transaction.s(containerId, fragment).h(screen.getScreenKey()).j();

            screenStack.add(screen.getScreenKey());
        } else {
            // With an empty stack the transaction gets no screen key and screenStack stays empty,
            // so a later back() exits.
            FragmentTransaction transaction = fragmentManager.m();
            setupTransaction(command,fragmentManager.findFragmentById(containerId), fragment, transaction);

            transaction.s(containerId, fragment).j();
        }
    }

    /**
     * Empty hook that runs before the transaction is completed; subclasses can adjust the
     * transaction here.
     */
    protected void setupTransaction(Command command, Fragment currentFragment, Fragment nextFragment, FragmentTransaction fragmentTransaction){
    }

    protected void exit() {
        activity.finish();
    }

    protected void onScreenMissing(Screen screen) {
        // The default reaction to an unknown backTo key is to clear the whole stack.
        resetStack();
    }

    /**
     * By default an intent with no handler is silently dropped.
     */
    protected void onActivityNotFound(Screen screen, Intent intent) {
    }
}
