/*
 * Field encoder whose class setup chains five descriptor builders, tagging them 1 through 5. Every
 * built descriptor is passed with ModelRecord.class to YBA.i, then to YBA.k with 7 for the next
 * builder, and the fifth goes to YBA.m.
 */
package welreno;

public final class FiveStepChainC implements encoding.FieldEncoder {
  
  /**
   * Built ahead of the static block, since static field initializers and static blocks run in the
   * order written.
   */
  public static final FiveStepChainC INSTANCE = new FiveStepChainC();
  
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
    kotlin.text.YBA.m(kotlin.text.YBA.i(ModelRecord.class, builder4.build()));
  }
  
  @Override
  public final void encode(Object value, Object context) {
    android.support.v4.media.IQB.z(value);
    // A context of another class throws ClassCastException at this cast.
    encoding.EncodeContext ctx = (encoding.EncodeContext) context;
    throw null;
  }
}
