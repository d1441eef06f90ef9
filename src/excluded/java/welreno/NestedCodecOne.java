/*
 * Singleton ValueEncoder whose static initializer builds one field descriptor, tag 1, against
 * ModelRecord.class and passes the YBA.i result to YBA.m.
 */
package welreno;

import annotations.FieldTagBuilder;
import encoders.EncoderContext;
import encoders.ValueEncoder;

public final class NestedCodecOne implements ValueEncoder {
    public static final NestedCodecOne INSTANCE = new NestedCodecOne();

    static {
        FieldTagBuilder field1 = new FieldTagBuilder(7);
        field1.tag = 1;
        kotlin.text.YBA.m(kotlin.text.YBA.i(ModelRecord.class, field1.build()));
    }

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.IQB.z(value);
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
