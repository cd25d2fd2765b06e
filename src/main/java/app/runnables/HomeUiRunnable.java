/*
 * Carries the fragment and the check result so the alert can be changed from a Runnable posted to
 * the main thread. run switches on kind, and any kind other than 1 does nothing.
 */
package app.runnables;

import it.galremex.changercloud.fragment.HomeFragment;

/**
 * Runs on the main thread with the Home tab's check result. Kind 1 (the only kind its callers use,
 * HomeFragmentCallback 0) shows the "the active profile needs the pro version" alert when the
 * profile cannot be applied and hides it when it can.
 */
public final class HomeUiRunnable implements Runnable {
    public final int kind;
    public final HomeFragment fragment;
    /**
     * True when the active profile can be applied; the alert is hidden exactly when this is true.
     */
    public final boolean canApply;

    public HomeUiRunnable(int kind, HomeFragment fragment, boolean canApply) {
        this.kind = kind;
        this.fragment = fragment;
        this.canApply = canApply;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                // 8 is View.GONE, 0 is View.VISIBLE.
                fragment.binding.alertProfile.setVisibility(canApply ? 8 : 0);
                break;
        }
    }
}
