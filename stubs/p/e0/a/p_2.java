// Stand-in for an obfuscated library class (p.e0.a.p_2) that no available library could be matched
// to. Only the two accessors AppHelper.appendPaymentDetails reads are kept.
package p.e0.a;

public abstract class p_2 {
    public abstract String L();

    public abstract String G();
}
