/*
 * Field encoder whose class setup builds three descriptors in a chain, tagged 1 to 3. Each one
 * goes with ModelRecord.class through YBA.i and then YBA.k with 7 to yield the next builder, and
 * the last ends in YBA.m.
 */
package welreno;

public final class ThreeStepChainF implements encoding.FieldEncoder {
  
  public static final ThreeStepChainF INSTANCE = new ThreeStepChainF();
  
  static {
    final schema.DescriptorBuilder builder = new schema.DescriptorBuilder(7);
    builder.tag = 1;
    final schema.DescriptorBuilder builder1 = kotlin.text.YBA.k(kotlin.text.YBA.i(ModelRecord.class, builder.build()), 7);
    builder1.tag = 2;
    final schema.DescriptorBuilder builder2 = kotlin.text.YBA.k(kotlin.text.YBA.i(ModelRecord.class, builder1.build()), 7);
    builder2.tag = 3;
    kotlin.text.YBA.m(kotlin.text.YBA.i(ModelRecord.class, builder2.build()));
  }
  
  @Override
  public final void encode(Object value, Object context) {
    android.support.v4.media.IQB.z(value);
    // A context that is not an EncodeContext throws ClassCastException here.
    encoding.EncodeContext ctx = (encoding.EncodeContext) context;
    throw null;
  }
}
