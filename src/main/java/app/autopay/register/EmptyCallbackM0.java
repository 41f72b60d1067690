package app.autopay.register;

public class EmptyCallbackM0 implements p.f.a.a.k.a {
        @Override
        public void a() {
        }
    }
