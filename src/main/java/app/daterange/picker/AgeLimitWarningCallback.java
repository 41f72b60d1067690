package app.daterange.picker;

/**
 * Used when isChild rejects a birth date; its a() does nothing.
 */
public class AgeLimitWarningCallback implements p.f.a.a.k.a {
    @Override
    public void a() {
    }
}
