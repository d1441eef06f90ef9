/*
 * Empty abstract base class that contributes no fields or methods.
 */
package welreno;

public abstract class AbstractRemoteEvent {}
