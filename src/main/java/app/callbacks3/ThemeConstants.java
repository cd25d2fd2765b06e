/*
 * Holds one process-wide flow, effectsLocked, which starts at false; SliderChangeListener sets it
 * when the home or lock side is chosen.
 */
package app.callbacks3;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class ThemeConstants {
   public static final MutableStateFlow<Boolean> effectsLocked;

   static {
      effectsLocked = StateFlowKt.MutableStateFlow(Boolean.FALSE);
   }
}
