package app.autopay.register;

public class EmptyCallbackY implements p.f.a.a.k.a {
        @Override
        public void a() {
        }
    }
