package app.callbacks3;

import enums.EnumOrdinals;

// Switch lookup table indexed by enum ordinal.
public abstract class EnumSwitchMap3 {
   /**
    * Entry 0 maps to 1, and every other entry stays 0.
    */
   public static final int[] mapping;

   static {
      int[] values = new int[EnumOrdinals.values(3).length];
      try {
         // Assumes at least one value; an empty array throws here, uncaught.
         values[0] = 1;
      } catch (NoSuchFieldError error) {
      }
      mapping = values;
   }
}
