package app.callbacks3;

import flow.Flows;
import flow.ObservableValue;

/**
 * Shared observable flag that starts false; the effects toggle updates it.
 */
public abstract class ThemeConstants {
   public static final ObservableValue defaultState;

   static {
      defaultState = Flows.create(Boolean.FALSE);
   }
}
