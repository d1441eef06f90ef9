/*
 * Field encoder whose class setup builds a single descriptor from a builder tagged 1, then passes
 * it with ModelRecord.class to YBA.i and YBA.m. encode casts its context to EncodeContext.
 */
package welreno;

public final class OneStepChainB implements encoding.FieldEncoder {
  
  public static final OneStepChainB INSTANCE = new OneStepChainB();
  
  static {
    final schema.DescriptorBuilder builder = new schema.DescriptorBuilder(7);
    builder.tag = 1;
    kotlin.text.YBA.m(kotlin.text.YBA.i(ModelRecord.class, builder.build()));
  }
  
  @Override
  public final void encode(Object value, Object context) {
    android.support.v4.media.IQB.z(value);
    encoding.EncodeContext ctx = (encoding.EncodeContext) context;
    throw null;
  }
}
