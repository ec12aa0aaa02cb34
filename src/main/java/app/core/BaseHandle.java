/*
 * Abstract JobHandle subtype that adds no members of its own.
 */
package app.core;

public abstract class BaseHandle extends JobHandle {}
