/*
 * Concrete TextKind marker with a shared static instance and a public constructor.
 */
package app.collections;

public final class InlineKind extends TextKind {
    public static final InlineKind instance = new InlineKind();
    public InlineKind() {}
}
