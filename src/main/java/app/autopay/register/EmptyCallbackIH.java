package app.autopay.register;

public class EmptyCallbackIH implements p.f.a.a.k.a {
            @Override
            public void a() {
            }
        }
