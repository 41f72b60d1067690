/*
 * Holds an int code, replacing -7505 with the constructor argument, and text.
 */
package app.model;

public class Message2 {
    public int code = -7505;
    public String text = "";

    public Message2(int code){
        this.code = code;
    }
}
