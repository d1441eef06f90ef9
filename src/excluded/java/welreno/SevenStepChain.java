/*
 * Field encoder whose class setup chains seven descriptor builders, tagging them 1 through 7 in
 * order. Each built descriptor goes with ModelRecord.class through YBA.i, then YBA.k with 7, to
 * produce the next builder, and the seventh descriptor ends in YBA.m.
 */
package welreno;

public final class SevenStepChain implements encoding.FieldEncoder {
  
  /**
   * Exists before the static block runs, because static initializers execute in textual order.
   */
  public static final SevenStepChain INSTANCE = new SevenStepChain();
  
  static {
    final schema.DescriptorBuilder builder = new schema.DescriptorBuilder(7);
    builder.tag = 1;
    final schema.DescriptorBuilder builder1 = kotlin.text.YBA.k(kotlin.text.YBA.i(ModelRecord.class, builder.build()), 7);
    builder1.tag = 2;
    final schema.DescriptorBuilder builder2 = kotlin.text.YBA.k(kotlin.text.YBA.i(ModelRecord.class, builder1.build()), 7);
    builder2.tag = 3;
    final schema.DescriptorBuilder builder3 = kotlin.text.YBA.k(kotlin.text.YBA.i(ModelRecord.class, builder2.build()), 7);
    builder3.tag = 4;
    final schema.DescriptorBuilder builder4 = kotlin.text.YBA.k(kotlin.text.YBA.i(ModelRecord.class, builder3.build()), 7);
    builder4.tag = 5;
    final schema.DescriptorBuilder builder5 = kotlin.text.YBA.k(kotlin.text.YBA.i(ModelRecord.class, builder4.build()), 7);
    builder5.tag = 6;
    final schema.DescriptorBuilder builder6 = kotlin.text.YBA.k(kotlin.text.YBA.i(ModelRecord.class, builder5.build()), 7);
    builder6.tag = 7;
    kotlin.text.YBA.m(kotlin.text.YBA.i(ModelRecord.class, builder6.build()));
  }
  
  @Override
  public final void encode(Object value, Object context) {
    android.support.v4.media.IQB.z(value);
    // A context that is not an EncodeContext makes this cast throw ClassCastException.
    encoding.EncodeContext ctx = (encoding.EncodeContext) context;
    throw null;
  }
}
