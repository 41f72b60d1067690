package app.autopay.register;

public class EmptyCallbackO implements p.f.a.a.k.a {
        @Override
        public void a() {
        }
    }
