/*
 * Exposes a shared ObjectEncoder singleton whose static initializer builds five descriptors in tag
 * order 1 to 5. Each builder is created with argument 7, and each built result is paired with
 * ModelRecord.class through YBA.i.
 */
package welreno;

import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

public final class FiveFieldEncoder implements ObjectEncoder {

    public static final FiveFieldEncoder instance = new FiveFieldEncoder();

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.IQB.z(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }

    static {
        // Only this first builder is constructed directly; builders two to five come from YBA.k
        // applied to the previous built result, so the steps cannot be reordered.
        descriptors.DescriptorBuilder builder = new descriptors.DescriptorBuilder(7);
        builder.tag = 1;

        descriptors.DescriptorBuilder builder2 = kotlin.text.YBA.k(kotlin.text.YBA.i(ModelRecord.class, builder.build()), 7);
        builder2.tag = 2;

        descriptors.DescriptorBuilder builder3 = kotlin.text.YBA.k(kotlin.text.YBA.i(ModelRecord.class, builder2.build()), 7);

        builder3.tag = 3;
        descriptors.DescriptorBuilder builder4 = kotlin.text.YBA.k(kotlin.text.YBA.i(ModelRecord.class, builder3.build()), 7);

        builder4.tag = 4;
        descriptors.DescriptorBuilder builder5 = kotlin.text.YBA.k(kotlin.text.YBA.i(ModelRecord.class, builder4.build()), 7);

        builder5.tag = 5;
        // The fifth result goes to YBA.m instead of producing another builder, which ends the
        // chain.
        kotlin.text.YBA.m(kotlin.text.YBA.i(ModelRecord.class, builder5.build()));
    }
}
