/*
 * Static helpers over android.location.Location. Six getters and three setters pass straight to
 * the platform's accuracy methods. Three clear methods reach into the Location's fields-mask field
 * through ReflectionAccess and drop one accuracy bit each. Each clear method takes both the Field
 * and its bit mask from ReflectionAccess, reads the byte, clears one bit and writes the byte back.
 * Reflective failures become linkage errors.
 */
package app.location.compat;

import android.location.Location;

import app.instance.ReflectionAccess;

public abstract class LocationAccuracy {
   /**
    * The getters, has checks and setters add nothing beyond the platform call, so a null Location
    * throws NullPointerException at that call.
    */
   public static final float getBearingAccuracyDegrees(Location location) {
      return location.getBearingAccuracyDegrees();
   }

   public static final float getSpeedAccuracyMetersPerSecond(Location location) {
      return location.getSpeedAccuracyMetersPerSecond();
   }

   public static final float getVerticalAccuracyMeters(Location location) {
      return location.getVerticalAccuracyMeters();
   }

   public static final boolean hasBearingAccuracy(Location location) {
      return location.hasBearingAccuracy();
   }

   public static final boolean hasSpeedAccuracy(Location location) {
      return location.hasSpeedAccuracy();
   }

   public static final boolean hasVerticalAccuracy(Location location) {
      return location.hasVerticalAccuracy();
   }

   public static final void setBearingAccuracyDegrees(Location location, float accuracy) {
      location.setBearingAccuracyDegrees(accuracy);
   }

   public static final void setSpeedAccuracyMetersPerSecond(Location location, float accuracy) {
      location.setSpeedAccuracyMetersPerSecond(accuracy);
   }

   public static final void setVerticalAccuracyMeters(Location location, float accuracyMeters) {
      location.setVerticalAccuracyMeters(accuracyMeters);
   }

   // Clears the bearing accuracy bit in the location's field mask
   public static final void clearBearingAccuracyFlag(Location location) {
      // The inner try turns checked reflection exceptions into errors. The outer catch passes
      // every Throwable on through rethrow unchanged, including those errors and any runtime
      // exception.
      try {
         try {
            if (false) {
               throw (NoSuchFieldException) null;
            }
            // The byte is widened to int before the AND, and the cast keeps the low eight bits. If
            // the mask were 0x20 and the byte 0x3F, the result would be 0x1F, with every other bit
            // left as it was.
            byte flags = (byte) (ReflectionAccess.getFieldsMaskField().getByte(location) & ~ReflectionAccess.getBearingAccuracyMask());
            ReflectionAccess.getFieldsMaskField().setByte(location, flags);
            return;
         } catch (NoSuchFieldException e) {
            Throwable error = new NoSuchFieldError();
            error.initCause(e);
            throw error;
         } catch (IllegalAccessException e) {
            Throwable error = new IllegalAccessError();
            error.initCause(e);
            throw error;
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Clears the speed accuracy bit in the location's field mask
   public static final void clearSpeedAccuracyFlag(Location location) {
      try {
         try {
            if (false) {
               throw (NoSuchFieldException) null;
            }
            // Same read, clear and write as the bearing case, using the speed mask instead.
            byte flags = (byte) (ReflectionAccess.getFieldsMaskField().getByte(location) & ~ReflectionAccess.getSpeedAccuracyMask());
            ReflectionAccess.getFieldsMaskField().setByte(location, flags);
            return;
         } catch (NoSuchFieldException e) {
            Throwable error = new NoSuchFieldError();
            error.initCause(e);
            throw error;
         } catch (IllegalAccessException e) {
            Throwable error = new IllegalAccessError();
            error.initCause(e);
            throw error;
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Clears the vertical accuracy bit in the location's field mask
   public static final void clearVerticalAccuracyFlag(Location location) {
      try {
         try {
            if (false) {
               throw (NoSuchFieldException) null;
            }
            byte flags = (byte) (ReflectionAccess.getFieldsMaskField().getByte(location) & ~ReflectionAccess.getVerticalAccuracyMask());
            ReflectionAccess.getFieldsMaskField().setByte(location, flags);
            return;
         } catch (NoSuchFieldException | IllegalAccessException e) {
            Throwable error = new IllegalAccessError();
            error.initCause(e);
            throw error;
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Throws the given throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased, so the original throwable propagates as it is. The
      // RuntimeException return type lets callers write throw rethrow(...), so the compiler treats
      // that path as ending.
      throw (T) thrown;
   }
}
