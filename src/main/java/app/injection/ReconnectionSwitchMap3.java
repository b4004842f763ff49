/*
 * Lookup table from CommonUseCase$ReconnectionEnum ordinals to switch case numbers:
 * RECONNECT_FULL_CONFIG maps to 1, RECONNECT_NO_PROV_CONFIG to 2, and every other constant stays
 * 0.
 */
package app.injection;

import com.milalia.eptt.android.domain.CommonUseCase$ReconnectionEnum;

public abstract class ReconnectionSwitchMap3 {
   public static final int[] $SwitchMap$com$milalia$eptt$android$domain$CommonUseCase$ReconnectionEnum;

   static {
      int[] ordinals = new int[CommonUseCase$ReconnectionEnum.values().length];
      // Each store is guarded by NoSuchFieldError, so a constant absent at run time leaves its
      // slot 0 instead of failing class initialisation.
      try {
         ordinals[CommonUseCase$ReconnectionEnum.RECONNECT_FULL_CONFIG.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         ordinals[CommonUseCase$ReconnectionEnum.RECONNECT_NO_PROV_CONFIG.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
      }
      $SwitchMap$com$milalia$eptt$android$domain$CommonUseCase$ReconnectionEnum = ordinals;
   }
}
