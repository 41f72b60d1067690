/*
 * Empty marker type; DorriNexApplication holds its Injection2 component under it.
 */
package app.core2;

public interface AppComponent {
}
