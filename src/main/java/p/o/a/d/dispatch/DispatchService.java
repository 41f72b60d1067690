package p.o.a.d.dispatch;

/** The service that hands local hits out; dispatch ends the start request startId when it was the last. */
public interface DispatchService {
    boolean dispatch(int startId);
}
