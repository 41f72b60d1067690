package app.autopay.ui;

/**
 * Implements the callback with an empty body, so invoking it has no effect.
 */
public class NoOpCallbackA implements p.f.a.a.k.a {

    @Override
    public void a() {
        //No Operation
    }
}
