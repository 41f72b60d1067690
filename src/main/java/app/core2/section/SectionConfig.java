package app.core2.section;

/** Layouts of a list section: one header row and one row per item. */
public final class SectionConfig {
    public final int itemLayout;
    public final int headerLayout;

    public SectionConfig(Builder builder, Object unused) {
        this.itemLayout = builder.itemLayout;
        this.headerLayout = builder.headerLayout;
    }

    public static final class Builder {
        public int itemLayout;
        public int headerLayout;

        public Builder(Object unused) {
        }
    }
}
