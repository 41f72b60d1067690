// Stand-in for an obfuscated library logger (p.o.c.l.e.b) that no available library could be
// matched to. Only the message call AppHelper.sendConcatToLogger makes is kept.
package p.o.c.l.e;

public interface b {
    void a(String message);
}
