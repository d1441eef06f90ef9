/*
 * Concrete ScalarKind marker with a shared static instance and a public constructor.
 */
package app.collections;

public final class BlockKind extends ScalarKind {
    public static final BlockKind instance = new BlockKind();
    public BlockKind() {}
}
