package app.autopay.register;

public class EmptyCallbackW implements p.f.a.a.k.a {
        @Override
        public void a() {
        }
    }
