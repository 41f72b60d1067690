package app.autopay.register;

public class EmptyCallbackX implements p.f.a.a.k.a {
        @Override
        public void a() {
        }
    }
