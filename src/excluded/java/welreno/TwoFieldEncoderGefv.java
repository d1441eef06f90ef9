/*
 * Exposes a shared ObjectEncoder singleton whose static initializer builds two descriptors, tags 1
 * and 2. Each comes from a builder made with argument 7 and is paired with ModelRecord.class
 * through YBA.i.
 */
package welreno;

import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

public final class TwoFieldEncoderGefv implements ObjectEncoder {

    public static final TwoFieldEncoderGefv instance;

    static {
        instance = new TwoFieldEncoderGefv();
        descriptors.DescriptorBuilder builder = new descriptors.DescriptorBuilder(7);

        builder.tag = 1;
        // The second builder derives from the first built result via YBA.k, and the second result
        // ends the chain in YBA.m.
        descriptors.DescriptorBuilder builder2 = kotlin.text.YBA.k(kotlin.text.YBA.i(ModelRecord.class, builder.build()), 7);
        builder2.tag = 2;
        kotlin.text.YBA.m(kotlin.text.YBA.i(ModelRecord.class, builder2.build()));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.IQB.z(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
