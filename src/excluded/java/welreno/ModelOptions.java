/*
 * Holds four values taken from a ModelOptionsBuilder, each cast to its concrete type. The
 * builder's last and first values go to IQB.z and are not stored.
 */
package welreno;

import options.ModelOptionsBuilder;

public final class ModelOptions {
  public final SettingsRecord primary;

  public final ModelExtras secondary;

  public final TaskRecord tertiary;

  public final ModelState quaternary;

  public ModelOptions(ModelOptionsBuilder builder) {
    // Each cast throws ClassCastException if the builder field holds another type.
    primary = (SettingsRecord) builder.settings;
    secondary = (ModelExtras) builder.extras;
    tertiary = (TaskRecord) builder.task;
    quaternary = (ModelState) builder.state;
    android.support.v4.media.IQB.z(builder.last);
    android.support.v4.media.IQB.z(builder.first);
  }
}
