package app.observer;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry of the data observers the wallet keeps for the life of the process; the application
 * clears it when it terminates.
 */
public class DataObserverAdapter {
    public final List<Object> observers = new ArrayList<>();
}
