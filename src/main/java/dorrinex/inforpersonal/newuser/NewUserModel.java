/*
 * Model type for the new-user flow; it declares no methods.
 */
package dorrinex.inforpersonal.newuser;

public interface NewUserModel {
}
