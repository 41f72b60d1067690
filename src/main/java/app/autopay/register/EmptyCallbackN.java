package app.autopay.register;

public class EmptyCallbackN implements p.f.a.a.k.a {
        @Override
        public void a() {
        }
    }
