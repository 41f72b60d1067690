package app.electric.billing.ui;

public class NoOpCallbackA implements p.f.a.a.k.a {
        @Override
        public void a() {
        }
    }
