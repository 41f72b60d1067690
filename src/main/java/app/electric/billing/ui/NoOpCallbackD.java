package app.electric.billing.ui;

public class NoOpCallbackD implements p.f.a.a.k.a {
        @Override
        public void a() {
        }
    }
