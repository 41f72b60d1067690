package app.autopay.register;

public class EmptyCallbackQ implements p.f.a.a.k.a {
    @Override
    public void a() {
        // Empty callback
    }
}
