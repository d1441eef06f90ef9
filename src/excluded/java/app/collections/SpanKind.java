/*
 * Concrete TextKind marker exposing a shared static instance for reuse.
 */
package app.collections;

public final class SpanKind extends TextKind {
    public static final SpanKind instance = new SpanKind();
    public SpanKind() {}
}
