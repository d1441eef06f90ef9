/*
 * Singleton ValueEncoder whose static initializer builds field descriptors against
 * ModelRecord.class in two separate runs: tags 1 to 9, then tags 10 to 12. Each run starts from a
 * FieldTagBuilder created with 7. Each later builder in a run comes from the previous descriptor's
 * YBA.i result passed to YBA.k with 7.
 */
package welreno;

import annotations.FieldTagBuilder;
import encoders.EncoderContext;
import encoders.ValueEncoder;
import java.util.Collections;
import java.util.HashMap;

public final class ModelTypeRegistry implements ValueEncoder {
    /**
     * Shared instance; the class has no instance fields, so one object can serve every caller.
     */
    public static final ModelTypeRegistry INSTANCE = new ModelTypeRegistry();

    static {
        // The tag is set on each builder before its build() call. The built descriptor goes with
        // ModelRecord.class to YBA.i, and that result plus 7 go to YBA.k to produce the builder
        // for the next tag.
        FieldTagBuilder field1 = new FieldTagBuilder(7);
        field1.tag = 1;
        FieldTagBuilder field2 = kotlin.text.YBA.k(kotlin.text.YBA.i(ModelRecord.class, field1.build()), 7);
        field2.tag = 2;
        FieldTagBuilder field3 = kotlin.text.YBA.k(kotlin.text.YBA.i(ModelRecord.class, field2.build()), 7);
        field3.tag = 3;
        FieldTagBuilder field4 = kotlin.text.YBA.k(kotlin.text.YBA.i(ModelRecord.class, field3.build()), 7);
        field4.tag = 4;
        FieldTagBuilder field5 = kotlin.text.YBA.k(kotlin.text.YBA.i(ModelRecord.class, field4.build()), 7);
        field5.tag = 5;
        FieldTagBuilder field6 = kotlin.text.YBA.k(kotlin.text.YBA.i(ModelRecord.class, field5.build()), 7);
        field6.tag = 6;
        FieldTagBuilder field7 = kotlin.text.YBA.k(kotlin.text.YBA.i(ModelRecord.class, field6.build()), 7);
        field7.tag = 7;
        FieldTagBuilder field8 = kotlin.text.YBA.k(kotlin.text.YBA.i(ModelRecord.class, field7.build()), 7);
        field8.tag = 8;
        FieldTagBuilder field9 = kotlin.text.YBA.k(kotlin.text.YBA.i(ModelRecord.class, field8.build()), 7);
        field9.tag = 9;
        // The ninth descriptor closes the first run; its YBA.i result is the HashMap for tags 1 to
        // 9.
        HashMap map = kotlin.text.YBA.i(ModelRecord.class, field9.build());
        Collections.unmodifiableMap(new HashMap<>(map));
        // A fresh FieldTagBuilder(7) starts the second run, so tags 10 to 12 are not chained onto
        // the first nine.
        FieldTagBuilder field10 = new FieldTagBuilder(7);
        field10.tag = 10;
        FieldTagBuilder field11 = kotlin.text.YBA.k(kotlin.text.YBA.i(ModelRecord.class, field10.build()), 7);
        field11.tag = 11;
        FieldTagBuilder field12 = kotlin.text.YBA.k(kotlin.text.YBA.i(ModelRecord.class, field11.build()), 7);
        field12.tag = 12;
        kotlin.text.YBA.m(kotlin.text.YBA.i(ModelRecord.class, field12.build()));
    }

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.IQB.z(value);
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
