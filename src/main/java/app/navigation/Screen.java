/*
 * Both factory methods return null by default. A subclass overrides one of them so
 * FragmentNavigator opens either an activity or a fragment.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public abstract class Screen extends ru.terrakok.cicerone.Screen {

    public Intent createIntent(Context context){
        return null;
    }

    public Fragment createFragment(){
        return null;
    }
}
