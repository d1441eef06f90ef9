/*
 * Exception that carries an integer code with its message and cause, passing all three to
 * DrawableResources.
 */
package error;

public final class AdException extends DrawableResources {

	public AdException(String message, Throwable cause, int code)
	{
		super(message, cause, code);
	}

}
