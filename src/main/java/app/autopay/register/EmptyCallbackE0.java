package app.autopay.register;

public class EmptyCallbackE0 implements p.f.a.a.k.a {
        @Override
        public void a() {
        }
    }
