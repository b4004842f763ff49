package app.config;

/**
 * What ConfigManager holds as its configuration listener; updateConfig applies an incoming
 * configuration only while one is set.
 */
public interface ConfigurationSource {
}
