/*
 * Abstract base extending KeyboardEventListener, for BlockKind, ListKind and MapKind.
 */
package app.collections;

public abstract class ScalarKind extends KeyboardEventListener {
}
