package app.channel.list;

/**
 * What a tap on one of the image picker's leading tiles asks for: its subclasses are the tile
 * specs (HeaderSpec, EmptySpec, DividerSpec) handed to the picker's tile listener.
 */
public abstract class DelayedTask {
}
