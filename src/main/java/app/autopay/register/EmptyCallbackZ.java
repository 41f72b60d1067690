package app.autopay.register;

public class EmptyCallbackZ implements p.f.a.a.k.a {
        @Override
        public void a() {
        }
    }
