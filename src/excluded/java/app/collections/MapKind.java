/*
 * Concrete ScalarKind marker exposing a shared static instance for reuse.
 */
package app.collections;

public final class MapKind extends ScalarKind {
    public static final MapKind instance = new MapKind();
    public MapKind() {}
}
