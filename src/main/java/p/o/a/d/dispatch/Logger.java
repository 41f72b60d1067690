package p.o.a.d.dispatch;

public interface Logger {
    void log(String message);
}
