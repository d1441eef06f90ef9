/*
 * Exposes a shared ObjectEncoder singleton whose static initializer builds one descriptor with tag
 * 1 from a builder made with argument 7. It passes that descriptor, with ModelRecord.class,
 * through YBA.i and then YBA.m.
 */
package welreno;

import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

public final class OneFieldEncoderGseq implements ObjectEncoder {

    public static final OneFieldEncoderGseq instance;

    static {
        instance = new OneFieldEncoderGseq();
        descriptors.DescriptorBuilder builder = new descriptors.DescriptorBuilder(7);
        builder.tag = 1;
        kotlin.text.YBA.m(kotlin.text.YBA.i(ModelRecord.class, builder.build()));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.IQB.z(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
