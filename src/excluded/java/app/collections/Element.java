/*
 * Read-only tree node offering indexed named children, text, a kind object and an inline flag.
 */
package app.collections;

public interface Element {

    boolean isEmpty();

    int size();

    String nameAt(int index);

    Element childAt(int index);

    String getText();

    KeyboardEventListener getKind();

    boolean isInline();

}
