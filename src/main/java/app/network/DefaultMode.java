/*
 * Value type with one shared instance; any two DefaultMode objects are equal, hash to the same
 * fixed constant and print as "Default".
 */
package app.network;

public final class DefaultMode {
   public static final DefaultMode DEFAULT = new DefaultMode();

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DefaultMode)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      return -2111384208;
   }

   @Override
   public final String toString() {
      return "Default";
   }
}
