/*
 * Mutable holder for a single enabled flag; new instances start with it false.
 */
package dorrinex.inforpersonal.newphone;

public class LoadingState {
    public boolean enabled;
}
