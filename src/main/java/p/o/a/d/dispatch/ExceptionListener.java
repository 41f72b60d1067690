package p.o.a.d.dispatch;

public interface ExceptionListener {
}
