package vn.briveren.ott;

/**
 * A utility class that provides access to variable IDs in an APK.  This is used by the Data Binding Library to resolve
 * variable identifiers in order to set variables in your layout without using reflection at runtime.  If you ever see
 * "Can not resolve symbol BR" from within your code, this is what you're looking for.  If you see "BR symbol could not be found"
 * in your XML layout, this is what you need to add to your module.
 *
 * In order to generate this class, be sure to add at least one layout variable to your XML and
 * add a binding node.  As an example:
 *
 * <pre>
 *     &lt;data>
 *     &lt;variable name="var" type="int"/>
 *     &lt;/data>
 * </pre>
 */
public class BR {
    /**
     * Generated data-binding ids. Zero is reserved for "all properties", and the others are
     * numbered in order from 1.
     */
    public static final int _all = 0;
    public static final int chat = 1;
    public static final int vm = 2;
    public static final int viewModel = 3;
    public static final int unUse = 4;
    public static final int title = 5;
    public static final int url = 6;
    public static final int submission = 7;
}
