/*
 * Broadcasts fragments to subscribers through a PublishSubject, forwarding only BaseFragment
 * instances; subscribers receive only fragments published after they subscribe.
 */
package app.fragments

import androidx.fragment.app.Fragment
import com.solvovia.hole.common.BaseFragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class FragmentRelay {

    private val subject = PublishSubject.create<Fragment>()

    fun publish(fragment: Fragment) {
        if (fragment is BaseFragment) {
            subject.onNext(fragment)
        }
    }

    fun getEvents(): Observable<Fragment> {
        return subject
    }
}
