/*
 * Encodes a ModelState as three named fields: modelType, isDownloaded and modelName. Their
 * descriptors are built once in the static initializer with tags 1, 2 and 3, and encode adds them
 * in that order.
 */
package welreno;

import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

import java.io.IOException;

public final class ModelStateEncoder implements ObjectEncoder {

    public static final ModelStateEncoder INSTANCE;
    public static final FieldDescriptor isDownloadedKey;
    public static final FieldDescriptor modelNameKey;
    public static final FieldDescriptor modelTypeKey;

    static {
        INSTANCE = new ModelStateEncoder();

        // Each key gets its own fresh builder with argument 7 and a distinct tag. The built result
        // is wrapped by YBA.i together with ModelRecord.class, then by YBA.j, before the key is
        // named.
        descriptors.DescriptorBuilder builder = new descriptors.DescriptorBuilder(7);
        builder.tag = 1;
        modelTypeKey = new FieldDescriptor(
                "modelType",
                kotlin.text.YBA.j(
                        kotlin.text.YBA.i(ModelRecord.class, builder.build())
                )
        );

        descriptors.DescriptorBuilder builder2 = new descriptors.DescriptorBuilder(7);
        builder2.tag = 2;
        isDownloadedKey = new FieldDescriptor(
                "isDownloaded",
                kotlin.text.YBA.j(
                        kotlin.text.YBA.i(ModelRecord.class, builder2.build())
                )
        );


        descriptors.DescriptorBuilder builder3 = new descriptors.DescriptorBuilder(7);
        builder3.tag = 3;
        modelNameKey = new FieldDescriptor(
                "modelName",
                kotlin.text.YBA.j(
                        kotlin.text.YBA.i(ModelRecord.class, builder3.build())
                )
        );
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ModelState modelState = (ModelState) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // The modelType key is filled from modelState.modelId. Any IOException thrown by the
        // context's add propagates to the caller.
        objectEncoderContext.add(modelTypeKey, modelState.modelId);
        objectEncoderContext.add(isDownloadedKey, modelState.isDownloaded);
        objectEncoderContext.add(modelNameKey, null);
    }
}
