/*
 * Empty interface; the person view casts it to PviThirdActivityListener before using it.
 */
package pvi.ui.person;

public interface PersonInfoUpdateListener {
}
