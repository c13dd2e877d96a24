// Stand-in for Fragmentation (androidx) me.yokeyword.fragmentation.ISupportFragment: a fragment that
// SupportActivity can load, with a lazy first-visible init.
package me.yokeyword.fragmentation;

import android.os.Bundle;

/**
 * Declares only onLazyInitView, unlike the library's interface, which also has methods such as
 * onSupportVisible and onBackPressedSupport.
 */
public interface ISupportFragment {
    /** Called once when the fragment is first visible to the user (again after its view is rebuilt). */
    void onLazyInitView(Bundle savedInstanceState);
}
