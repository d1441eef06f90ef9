/*
 * Abstract kind base extending KeyboardEventListener, with StringKind as a concrete subclass.
 */
package app.collections;

public abstract class ContainerKind extends KeyboardEventListener {
}
