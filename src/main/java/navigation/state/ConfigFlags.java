/*
 * Immutable value holding five feature switches and a default view number, compared field by field
 * so a new configuration can be checked against the one already applied.
 */
package navigation.state;

import app.util.HashUtil;
import app.voice.LogHelper;

public final class ConfigFlags {
	public final boolean contact;
	public final boolean channel;
	public final boolean messaging;
	public final boolean recent;
	public final boolean setting;
	public final int defaultView;

	/**
	 * Note the parameter order: defaultView comes second, between contact and channel, though it
	 * is stored and compared last.
	 */
	public ConfigFlags(boolean contact, int defaultView, boolean channel, boolean messaging, boolean recent, boolean setting) {
		this.contact = contact;
		this.channel = channel;
		this.messaging = messaging;
		this.recent = recent;
		this.setting = setting;
		this.defaultView = defaultView;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof ConfigFlags)) return false;
		ConfigFlags consumer = (ConfigFlags) other;
		if (this.contact != consumer.contact) return false;
		if (this.channel != consumer.channel) return false;
		if (this.messaging != consumer.messaging) return false;
		if (this.recent != consumer.recent) return false;
		if (this.setting != consumer.setting) return false;
		return this.defaultView == consumer.defaultView;
	}

	@Override
	public final int hashCode() {
		// Starts from the contact hash times 31 (Boolean.hashCode gives 1231 for true, so 38161),
		// folds in the other four flags through HashUtil.combine, then adds the defaultView hash,
		// so equal objects share a hash.
		int result = Boolean.hashCode(this.contact) * 31;
		result = HashUtil.combine(this.channel, result, 31) ;
		 result = HashUtil.combine(this.messaging, result, 31) ;
		result = HashUtil.combine(this.recent, result, 31) ;
		result = HashUtil.combine(this.setting, result, 31) ;
		return Integer.hashCode(this.defaultView) + result;
	}

	@Override
	public final String toString() {
		// Renders all six fields in declaration order, closing with defaultView and a parenthesis.
		StringBuilder builder = new StringBuilder("ConfigFks(contact=");
		StringBuilder prefix = builder.append(this.contact).append(", channel=").append(this.channel).append(", messaging=")
				.append(this.messaging).append(", recent=").append(this.recent).append(", setting=").append(this.setting)
				.append(", defaultView=");
		return LogHelper.appendIntSuffix(prefix, this.defaultView, ")");
	}
}
