/*
 * Singleton ValueEncoder whose static initializer chains four field descriptors, tagged 1 to 4,
 * against ModelRecord.class. The final YBA.i result is passed to YBA.m.
 */
package welreno;

import annotations.FieldTagBuilder;
import encoders.EncoderContext;
import encoders.ValueEncoder;

public final class NestedCodecFour implements ValueEncoder {
    public static final NestedCodecFour INSTANCE = new NestedCodecFour();

    static {
        // Each builder gets its tag before build(). Its descriptor goes to YBA.i with
        // ModelRecord.class, and YBA.k with 7 gives the next builder.
        FieldTagBuilder field1 = new FieldTagBuilder(7);
        field1.tag = 1;
        FieldTagBuilder field2 = kotlin.text.YBA.k(kotlin.text.YBA.i(ModelRecord.class, field1.build()), 7);
        field2.tag = 2;
        FieldTagBuilder field3 = kotlin.text.YBA.k(kotlin.text.YBA.i(ModelRecord.class, field2.build()), 7);
        field3.tag = 3;
        FieldTagBuilder field4 = kotlin.text.YBA.k(kotlin.text.YBA.i(ModelRecord.class, field3.build()), 7);
        field4.tag = 4;
        kotlin.text.YBA.m(kotlin.text.YBA.i(ModelRecord.class, field4.build()));
    }

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.IQB.z(value);
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
