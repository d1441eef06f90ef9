/*
 * Exposes a shared ObjectEncoder singleton whose static initializer builds three descriptors in
 * tag order 1 to 3. Each is made from a builder with argument 7 and passed with ModelRecord.class
 * through YBA.i.
 */
package welreno;

import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

public final class ThreeFieldEncoderGldx implements ObjectEncoder {

    public static final ThreeFieldEncoderGldx instance;

    static {
        instance = new ThreeFieldEncoderGldx();
        descriptors.DescriptorBuilder builder = new descriptors.DescriptorBuilder(7);
        builder.tag = 1;
        // Each later builder is derived by YBA.k from the previous built result, so the order is
        // fixed; the third result is handed to YBA.m.
        descriptors.DescriptorBuilder builder2 = kotlin.text.YBA.k(kotlin.text.YBA.i(ModelRecord.class, builder.build()), 7);
        builder2.tag = 2;
        descriptors.DescriptorBuilder builder3 = kotlin.text.YBA.k(kotlin.text.YBA.i(ModelRecord.class, builder2.build()), 7);
        builder3.tag = 3;
        kotlin.text.YBA.m(kotlin.text.YBA.i(ModelRecord.class, builder3.build()));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.IQB.z(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
