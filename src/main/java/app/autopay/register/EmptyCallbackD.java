package app.autopay.register;

public class EmptyCallbackD implements p.f.a.a.k.a {
        @Override
        public void a() {
            // Empty callback
        }
    }
