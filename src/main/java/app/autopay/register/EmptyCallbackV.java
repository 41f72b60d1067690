package app.autopay.register;

public class EmptyCallbackV implements p.f.a.a.k.a {
        @Override
        public void a() {
        }
    }
