package core;

/**
 * Common base of the app's components.
 */
public abstract class BaseComponent {
}
