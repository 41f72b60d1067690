package app.autopay.register;

public class EmptyCallbackP implements p.f.a.a.k.a {
        @Override
        public void a() {
        }
    }
