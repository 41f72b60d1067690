package app.autopay.register;

public class EmptyCallbackIJB implements p.f.a.a.k.a {
        @Override
        public void a() {
        }
    }
