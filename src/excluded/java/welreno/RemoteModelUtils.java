/*
 * Holds one shared logger tagged "RemoteModelUtils", created when the class loads.
 */
package welreno;

public abstract class RemoteModelUtils {
  
  public static final diagnostics.TaggedLogger LOGGER;
  
  public RemoteModelUtils() {
    super();
  }
  
  static {
    LOGGER = new diagnostics.TaggedLogger("RemoteModelUtils");
  }
}
