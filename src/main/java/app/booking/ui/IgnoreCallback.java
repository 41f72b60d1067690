package app.booking.ui;

public class IgnoreCallback implements p.f.a.a.k.a {
    @Override
    public void a() {

    }
}
