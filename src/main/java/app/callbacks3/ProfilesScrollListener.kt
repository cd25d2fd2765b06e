/*
 * Hides the profiles add button on a downward scroll and shows it on an upward scroll, one
 * animation at a time. The busy holder is true while an animation may start. Each start sets it
 * false, and the FlagPairSetter passed to animateAddButton sets it true again together with the
 * new button state.
 */
package app.callbacks3

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import databinding.FragmentProfilesBinding as GestureService
import it.galremex.changercloud.fragment.ProfilesFragment
import kotlin.jvm.internal.Ref

class ProfilesScrollListener(private val busy: Ref.BooleanRef, private val buttonShown: Ref.BooleanRef,
                             private val fragment: ProfilesFragment, private val binding: GestureService) : RecyclerView.OnScrollListener() {
    
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (busy.element) {
            if (dy > 0 && buttonShown.element) { // HIDE
                // Clearing the flag before the animation starts makes further scroll events skip
                // until the FlagPairSetter runs, so animations cannot stack.
                busy.element = false
                ProfilesFragment.animateAddButton(fragment, binding.addProfile as MaterialButton, false, FlagPairSetter(busy, buttonShown, 0))
            }
            else if (dy < 0 && !buttonShown.element) { // SHOW
                busy.element = false
                ProfilesFragment.animateAddButton(fragment, binding.addProfile as MaterialButton, true, FlagPairSetter(busy, buttonShown, 1))
            }
        }
    }
}
