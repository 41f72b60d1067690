package app.autopay.register;

public class EmptyCallbackG0 implements p.f.a.a.k.a {
    @Override
    public void a() {
        // Empty callback
    }
}
