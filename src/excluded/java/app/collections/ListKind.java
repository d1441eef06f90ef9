/*
 * Concrete ScalarKind marker exposing a shared static instance for reuse.
 */
package app.collections;

public final class ListKind extends ScalarKind {
    public static final ListKind instance = new ListKind();
    public ListKind() {}
}
