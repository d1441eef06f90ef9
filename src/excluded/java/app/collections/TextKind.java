/*
 * Abstract base extending KeyboardEventListener, for InlineKind and SpanKind.
 */
package app.collections;

public abstract class TextKind extends KeyboardEventListener {
}
