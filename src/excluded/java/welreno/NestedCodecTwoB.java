/*
 * Singleton ValueEncoder with the same two-tag layout as NestedCodecTwo: tags 1 and 2 are chained
 * against ModelRecord.class, and the last YBA.i result goes to YBA.m.
 */
package welreno;

import annotations.FieldTagBuilder;
import encoders.EncoderContext;
import encoders.ValueEncoder;

public final class NestedCodecTwoB implements ValueEncoder {
    public static final NestedCodecTwoB INSTANCE = new NestedCodecTwoB();

    static {
        // Builder two is derived from descriptor one through YBA.i with ModelRecord.class, then
        // YBA.k with 7.
        FieldTagBuilder field1 = new FieldTagBuilder(7);
        field1.tag = 1;
        FieldTagBuilder field2 = kotlin.text.YBA.k(kotlin.text.YBA.i(ModelRecord.class, field1.build()), 7);
        field2.tag = 2;
        kotlin.text.YBA.m(kotlin.text.YBA.i(ModelRecord.class, field2.build()));
    }

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.IQB.z(value);
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
