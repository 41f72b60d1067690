package app.daterange.picker;

/**
 * Used when isSenior rejects a birth date; its a() does nothing.
 */
public class SeniorAgeWarningCallback implements p.f.a.a.k.a {
    @Override
    public void a() {
    }
}
