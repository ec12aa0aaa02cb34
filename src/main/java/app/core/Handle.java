package app.core;

/**
 * Declares nothing of its own beyond what BaseHandle already provides.
 */
public interface Handle extends BaseHandle {
}
