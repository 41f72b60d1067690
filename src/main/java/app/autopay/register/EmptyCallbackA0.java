package app.autopay.register;

public class EmptyCallbackA0 implements p.f.a.a.k.a {
        @Override
        public void a() {
            // Empty callback
        }
    }
