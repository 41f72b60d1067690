package app.model;

/**
 * Mutable holder for one int value given to the constructor.
 */
public class Status2 {
    public int value;

    public Status2(int v){
        value = v;
    }
}
