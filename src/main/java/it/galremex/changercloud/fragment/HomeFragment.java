/*
 * Builds the Home tab from its view binding and keeps its error card in step with the preferences.
 * The PrefsHelper made in onCreateView is reused by every later callback, which relies on the
 * fragment lifecycle running onCreateView before onResume. The preference listener is registered
 * only between onResume and onPause. Each resume also redraws the error card and asks the
 * repository for the current profile, whose answer arrives through HomeFragmentCallback.
 */
package it.galremex.changercloud.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.callbacks3.HomeClickListener;
import app.callbacks3.HomeFragmentCallback;
import app.prefs.PrefsHelper;

import data.ProfileRepository;

import databinding.FragmentHomeBinding;

import errors.ErrorInfo;

/**
 * The Home tab, the start destination of the bottom navigation (MainActivity shows its info panel
 * above it). An alert card tells how changes stay on time, with buttons to hide it for good
 * (pref alert_old_changer_alert), to open the exact-alarm setting and to open the app's details
 * (HomeClickListener 0, 1 and 2). Each time the tab resumes, the active home profile is loaded and
 * the purchase check says whether it can be applied (HomeFragmentCallback 1, then 0 and
 * HomeUiRunnable, which shows or hides the profile alert). While an error of the last change is
 * recorded (PrefsHelper.notifyError), a card shows its message and date, following the preferences.
 */
public final class HomeFragment extends Fragment {
    /** Read by HomeClickListener only to initialise this class (an R8 artefact). */
    public static final int DEFAULT_INDEX = 0;

    public FragmentHomeBinding binding;
    public PrefsHelper prefService;
    /** Options handed to the purchase check with the profile's type; the Home tab passes none, as the other callers do. */
    public Object changeOptions;
    /** Shows the last error again when a change records or clears it (held here: preferences hold listeners weakly). */
    public final SharedPreferences.OnSharedPreferenceChangeListener errorListener = (prefs, key) -> {
        // Other keys are ignored. A change to either key redraws the whole card, so a type and a
        // date written in one edit draw it twice.
        if ("last_error_type".equals(key) || "last_error_date".equals(key)) {
            showLastError();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container);
        prefService = new PrefsHelper(requireContext(), 15);
        // Once hidden, the alert stays hidden (8 is View.GONE).
        if (((SharedPreferences) prefService.secondary).getBoolean("alert_old_changer_alert", false)) {
            binding.alertOldChanger.setVisibility(8);
        }
        binding.alertOldChangerHide.setOnClickListener(new HomeClickListener(this, 0));
        binding.alertExactAlarm.setOnClickListener(new HomeClickListener(this, 1));
        binding.alertAppDetails.setOnClickListener(new HomeClickListener(this, 2));
        return binding.root;
    }

    /** The last error of a change, with its date (PrefsHelper.getErrorInfo), or no card while none is recorded. */
    public void showLastError() {
        SharedPreferences prefs = (SharedPreferences) prefService.secondary;
        // When no error type is stored, the lookup receives -1.
        ErrorInfo error = prefService.getErrorInfo(prefs.getInt("last_error_type", -1));
        binding.alertError.setVisibility(error == null ? View.GONE : View.VISIBLE);
        // While the card is hidden, the old message and date stay in the views; they are replaced
        // only when a new error arrives.
        if (error != null) {
            binding.alertErrorMessage.setText(error.getMessage());
            binding.alertErrorDate.setText(error.getDate());
        }
    }

    /**
     * Unregistering before super.onPause pairs with the registration in onResume, so no preference
     * callback touches the binding while the tab is not resumed.
     */
    @Override
    public void onPause() {
        ((SharedPreferences) prefService.secondary).unregisterOnSharedPreferenceChangeListener(errorListener);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((SharedPreferences) prefService.secondary).registerOnSharedPreferenceChangeListener(errorListener);
        // The card is redrawn right after registering, because errors recorded while the tab was
        // paused produced no callback.
        showLastError();
        // No profile yet (-1) reads as null, and the callback then leaves the alert as it is.
        long profileId = prefService.getLongPref("current_profile", -1L);
        // A new repository is created on each resume. requireActivity would throw for a detached
        // fragment, but during onResume the fragment is attached.
        new ProfileRepository(requireContext(), 1).getProfile(profileId, new HomeFragmentCallback(requireActivity(), this, 1));
    }
}
