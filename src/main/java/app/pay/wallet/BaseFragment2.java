/*
 * Empty Fragment subclass that adds no behaviour of its own.
 */
package app.pay.wallet;

import androidx.fragment.app.Fragment;

public class BaseFragment2 extends Fragment {

}
