/*
 * Mutable holder for one boolean, shared by reference so its flag can change after construction.
 */
package p.k0.a.a.a.login;

public class BoolHolder {
    public boolean flag;

    public BoolHolder(boolean flag) {
        this.flag = flag;
    }
}
