/*
 * Immutable record of eleven values, all copied from a SettingsRecordBuilder at construction.
 * Every field is a reference type, so any of them holds null when the builder left it null.
 */
package welreno;

public final class SettingsRecord {

    public final String title;

    public final String subtitle;

    public final String description;

    public final String url;

    public final ImageList image;

    public final String label;

    public final Boolean enabled;

    public final Boolean visible;

    public final Boolean selected;

    public final Integer count;

    public final Integer rank;

    /**
     * Each builder value is cast to the matching field type: a null passes through, and a value of
     * another type throws ClassCastException before the record exists.
     */
    public SettingsRecord(SettingsRecordBuilder builder) {
        this.title = (String) builder.title;
        this.subtitle = (String) builder.subtitle;
        this.description = (String) builder.description;
        this.url = (String) builder.url;
        this.image = (ImageList) builder.image;
        this.label = (String) builder.label;
        this.enabled = (Boolean) builder.enabled;
        this.visible = (Boolean) builder.visible;
        this.selected = (Boolean) builder.selected;
        this.count = (Integer) builder.count;
        this.rank = (Integer) builder.rank;
    }
}
