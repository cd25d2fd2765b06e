/*
 * Turns the inflated Home tab into typed fields. inflate() inflates fragment_home and hands its
 * root to bind(), which casts the root to ScrollView and resolves each alert view by id through
 * find(). Every view is required, so a layout that lacks one of these ids fails inside bind()
 * instead of at the first use of the field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import it.galremex.changercloud.R;

/**
 * View binding of R.layout.fragment_home, the Home tab (the build has no binding generator).
 */
public final class FragmentHomeBinding {
    public final ScrollView root;
    public final MaterialButton alertAppDetails;
    public final MaterialButton alertExactAlarm;
    public final MaterialCardView alertOldChanger;
    public final MaterialButton alertOldChangerHide;
    public final MaterialCardView alertProfile;
    /** The last error of a change: its card, message and date. */
    public final MaterialCardView alertError;
    public final TextView alertErrorMessage;
    public final TextView alertErrorDate;

    private FragmentHomeBinding(ScrollView root, MaterialButton alertAppDetails, MaterialButton alertExactAlarm,
            MaterialCardView alertOldChanger, MaterialButton alertOldChangerHide, MaterialCardView alertProfile,
            MaterialCardView alertError, TextView alertErrorMessage, TextView alertErrorDate) {
        this.root = root;
        this.alertAppDetails = alertAppDetails;
        this.alertExactAlarm = alertExactAlarm;
        this.alertOldChanger = alertOldChanger;
        this.alertOldChangerHide = alertOldChangerHide;
        this.alertProfile = alertProfile;
        this.alertError = alertError;
        this.alertErrorMessage = alertErrorMessage;
        this.alertErrorDate = alertErrorDate;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the caller decides
        // where the returned root is added.
        return bind(inflater.inflate(R.layout.fragment_home, parent, false));
    }

    public static FragmentHomeBinding bind(View rootView) {
        // The cast throws ClassCastException when the layout's root is not a ScrollView.
        return new FragmentHomeBinding((ScrollView) rootView,
                find(rootView, R.id.alert_app_details),
                find(rootView, R.id.alert_exact_alarm),
                find(rootView, R.id.alert_old_changer),
                find(rootView, R.id.alert_old_changer_hide),
                find(rootView, R.id.alert_profile),
                find(rootView, R.id.alert_error),
                find(rootView, R.id.alert_error_message),
                find(rootView, R.id.alert_error_date));
    }

    /**
     * The type parameter is inferred from the constructor parameter each result is passed to, so a
     * view of the wrong class fails with ClassCastException at that argument.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName gives the package-qualified name of the id, so the exception names
            // the view the layout lacks.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
