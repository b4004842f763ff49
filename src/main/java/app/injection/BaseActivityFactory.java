/*
 * Empty abstract base type for activity factories, declaring no members.
 */
package app.injection;

public abstract class BaseActivityFactory {}
