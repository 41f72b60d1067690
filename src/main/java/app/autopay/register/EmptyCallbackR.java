package app.autopay.register;

public class EmptyCallbackR implements p.f.a.a.k.a {
        @Override
        public void a() {
        }
    }
