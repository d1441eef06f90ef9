/*
 * Keeps class-to-encoder maps; registering a class stores its encoder and drops any fallback entry
 * for that same class.
 */
package welreno;

import java.util.HashMap;

public final class EncoderRegistry implements config.EncoderConfig {

    public final HashMap encoders = new HashMap<>();
    public final HashMap fallbackEncoders = new HashMap<>();
    public final EncoderPolicy defaultPolicy = EncoderPolicy.DEFAULT;

    @Override
    public final config.EncoderConfig registerEncoder(Class cls, encoding.ObjectEncoder objectEncoder) {
        this.encoders.put(cls, objectEncoder);
        this.fallbackEncoders.remove(cls);
        return this;
    }
}
