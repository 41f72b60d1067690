/*
 * Plain holder for one piece of text; the field starts as null.
 */
package app.core.address;

public class IdentifyInput {

    public String text;

}
