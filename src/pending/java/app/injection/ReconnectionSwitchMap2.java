/*
 * The array is indexed by ReconnectionEnum ordinal: RECONNECT_SKIP maps to 1, and every other
 * ordinal stays 0.
 */
package app.injection;

import com.milalia.eptt.android.domain.CommonUseCase;

/**
 * Ordinal lookup table used by switches over CommonUseCase.ReconnectionEnum.
 */
public abstract class ReconnectionSwitchMap2 {
	public static final int[] $SwitchMap$com$milalia$eptt$android$domain$CommonUseCase$ReconnectionEnum;

	static {
		// Sized from values(), so every constant has a slot that defaults to 0.
		int[] ordinals = new int[CommonUseCase.ReconnectionEnum.values().length];
		// Catching NoSuchFieldError means a missing constant leaves its slot at 0 instead of
		// failing class initialization.
		try {
			ordinals[CommonUseCase.ReconnectionEnum.RECONNECT_SKIP.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		$SwitchMap$com$milalia$eptt$android$domain$CommonUseCase$ReconnectionEnum = ordinals;
	}
}
