/*
 * Holds three logging settings as an immutable value with field-by-field equality, a hash that
 * matches it, and a readable string form.
 */
package welreno;

public final class LoggingOptions {

    public final String libraryName;

    public final boolean enableFirelog;

    public final int firelogEventType;

    public LoggingOptions(String libraryName, boolean enableFirelog, int firelogEventType) {
        this.libraryName = libraryName;
        this.enableFirelog = enableFirelog;
        this.firelogEventType = firelogEventType;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LoggingOptions) {
            LoggingOptions autoLoggingOptions = (LoggingOptions) obj;
            String libName = autoLoggingOptions.libraryName;
            // libraryName must be non-null, since it is dereferenced here and in hashCode.
            if (this.libraryName.equals(libName) && this.enableFirelog == autoLoggingOptions.enableFirelog && this.firelogEventType == autoLoggingOptions.firelogEventType) {
                return true;
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        // Mixes the three fields with multiplier 1000003. The boolean contributes 1231 when true
        // and 1237 when false, as Boolean.hashCode does, so options that are equal also hash
        // equally.
        int hashCode = ((this.libraryName.hashCode() ^ 1000003) * 1000003 ^ (true != this.enableFirelog ? 1237 : 1231)) * 1000003 ^ this.firelogEventType;
        return hashCode;
    }

    public final String toString() {
        return android.support.v4.media.IQB.n(new StringBuilder("MLKitLoggingOptions{libraryName=").append(this.libraryName)
                .append(", enableFirelog=").append(this.enableFirelog).append(", firelogEventType="), this.firelogEventType, "}");
    }
}
