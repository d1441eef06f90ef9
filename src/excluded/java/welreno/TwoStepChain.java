/*
 * Field encoder whose class setup tags a builder 1 and passes its descriptor with
 * ModelRecord.class through YBA.i and YBA.k with 7. That yields a second builder tagged 2, whose
 * descriptor goes to YBA.m.
 */
package welreno;

public final class TwoStepChain implements encoding.FieldEncoder {
  
  public static final TwoStepChain INSTANCE = new TwoStepChain();
  
  static {
    final schema.DescriptorBuilder builder = new schema.DescriptorBuilder(7);
    builder.tag = 1;
    final schema.DescriptorBuilder builder1 = kotlin.text.YBA.k(kotlin.text.YBA.i(ModelRecord.class, builder.build()), 7);
    builder1.tag = 2;
    kotlin.text.YBA.m(kotlin.text.YBA.i(ModelRecord.class, builder1.build()));
  }
  
  @Override
  public final void encode(Object value, Object context) {
    android.support.v4.media.IQB.z(value);
    // Any context of another class makes this cast throw ClassCastException.
    encoding.EncodeContext ctx = (encoding.EncodeContext) context;
    throw null;
  }
}
