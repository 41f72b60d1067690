package app.autopay.register;

public class EmptyCallbackM implements p.f.a.a.k.a {
        @Override
        public void a() {
        }
    }
