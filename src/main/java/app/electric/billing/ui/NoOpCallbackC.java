package app.electric.billing.ui;

public class NoOpCallbackC implements p.f.a.a.k.a {
        @Override
        public void a() {
        }
    }
