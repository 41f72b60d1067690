/*
 * Model type for the phone-change flow; it declares no methods, so callers cast to the
 * implementation.
 */
package dorrinex.inforpersonal.newphone;

public interface ChangePhoneModel {
}
