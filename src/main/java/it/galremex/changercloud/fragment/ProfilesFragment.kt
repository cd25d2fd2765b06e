/*
 * Inflates the profiles list, hands the shared items list to the adapter and attaches a scroll
 * listener that moves the add button through animateAddButton. The list gets its contents only
 * from the repository callback, which runs on every resume. The two BooleanRef objects are boxes
 * the scroll listener can change between its calls.
 */
package it.galremex.changercloud.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks3.AnimatorEndListener
import app.callbacks3.ProfilesListCallback
import app.callbacks3.ProfilesScrollListener
import app.ui.ClickDispatcher
import app.ui.list.ProfilesAdapter
import app.wallpaper2.ProfileEntity
import com.google.android.material.button.MaterialButton
import data.ProfileRepository
import databinding.FragmentProfilesBinding
import it.galremex.changercloud.R
import kotlin.jvm.internal.Ref

/**
 * The Profiles tab: one card per stored profile, in list order (ProfilesAdapter is the list adapter),
 * and a button that adds a profile. The button slides away while the list scrolls down and comes
 * back when it scrolls up.
 */
class ProfilesFragment : Fragment() {

    lateinit var binding: FragmentProfilesBinding
    lateinit var adapter: ProfilesAdapter
    /** The profiles shown, in list order (refilled by ProfilesListCallback). */
    val items = ArrayList<ProfileEntity>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProfilesBinding(inflater.inflate(R.layout.fragment_profiles, container, false))
        adapter = ProfilesAdapter(requireActivity(), items)
        val list = binding.profilesList
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // First flag: no button animation is running; second: the button is shown.
        list.addOnScrollListener(ProfilesScrollListener(Ref.BooleanRef().apply { element = true },
            Ref.BooleanRef().apply { element = true }, this, binding))
        binding.addProfile.setOnClickListener(ClickDispatcher(7, this))
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every return, so profiles added or edited on the manage screen show up.
        ProfileRepository(requireContext(), 1).getAll(ProfilesListCallback(this, 1))
    }

    companion object {
        /** Slides the add button out of sight (show false) or back (show true), then runs onEnd. */
        @JvmStatic
        fun animateAddButton(fragment: ProfilesFragment, button: MaterialButton, show: Boolean, onEnd: () -> Unit) {
            val params = button.layoutParams as ViewGroup.MarginLayoutParams
            val hidden = (button.height + params.bottomMargin).toFloat()
            // The hidden offset moves the button past its bottom margin: a 56 px button with a 16
            // px margin moves down 72 px, and showing it returns it to 0, its laid-out position.
            // The duration is the platform's short animation time. setListener replaces any
            // listener left by an earlier animation of this button.
            button.animate()
                .translationY(if (show) 0f else hidden)
                .setDuration(fragment.resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
                .setListener(AnimatorEndListener(onEnd))
                .start()
        }
    }
}
