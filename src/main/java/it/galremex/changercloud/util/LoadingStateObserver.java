/*
 * Sets the shared loading flow to true when the observed lifecycle resumes and to false when it
 * pauses, then logs the value read back. It does nothing on start, and the other lifecycle events
 * keep DefaultLifecycleObserver's empty defaults.
 */
package it.galremex.changercloud.util;

import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.settings.LoadingState;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Mirrors resume and pause into LoadingState.loadingState. Both events mark it ready.
 */
public final class LoadingStateObserver implements DefaultLifecycleObserver
{
    @Override
    public void onResume(LifecycleOwner lifecycleOwner)
    {
        // The flow is used as a raw type, so the read-back needs a cast to Boolean.
        MutableStateFlow flow = LoadingState.loadingState;
        flow.setValue(Boolean.TRUE);
        LoadingState.ready = true;
        // Logs the value read back from the flow, not the constant that was just set.
        Log.d("onResume value", String.valueOf(((Boolean) flow.getValue()).booleanValue()));
    }

    @Override
    public void onPause(LifecycleOwner lifecycleOwner)
    {
        MutableStateFlow flow = LoadingState.loadingState;
        flow.setValue(Boolean.FALSE);
        LoadingState.ready = true;
        Log.d("onPause value", String.valueOf(((Boolean) flow.getValue()).booleanValue()));
    }

    @Override
    public void onStart(LifecycleOwner lifecycleOwner)
    {
    }
}
