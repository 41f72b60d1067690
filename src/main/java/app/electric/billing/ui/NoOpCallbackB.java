package app.electric.billing.ui;

public class NoOpCallbackB implements p.f.a.a.k.a {
        @Override
        public void a() {
        }
    }
