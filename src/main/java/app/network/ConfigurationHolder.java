/*
 * Gives ConfigurationSource users a settable ConfigManager reference.
 */
package app.network;

import app.config.ConfigManager;
import app.config.ConfigurationSource;

public final class ConfigurationHolder implements ConfigurationSource
{
    public ConfigManager configurationManager;
}
