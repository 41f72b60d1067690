package app.bill.history.adapter;

public class NoOpCallback implements p.f.a.a.k.a {
    @Override
    public void a() {
        // Intentionally does nothing.
    }
}
