/*
 * ContainerKind with two separate shared instances, plain and spaced, built identically.
 */
package app.collections;

public final class StringKind extends ContainerKind {
    public static final StringKind plain = new StringKind();
    public static final StringKind spaced = new StringKind();
    public StringKind() {}
}
