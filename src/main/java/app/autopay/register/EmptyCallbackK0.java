package app.autopay.register;

public class EmptyCallbackK0 implements p.f.a.a.k.a {
        @Override
        public void a() {
        }
    }
