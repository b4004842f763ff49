/*
 * Holds one configuration use case reference, fixed at construction.
 */
package app.menu;

import app.network.ConfigurationUseCase;

public final class CommonUscHolder {
    public final ConfigurationUseCase commonUsc;

    public CommonUscHolder(ConfigurationUseCase commonUsc) {
        this.commonUsc = commonUsc;
    }
}
