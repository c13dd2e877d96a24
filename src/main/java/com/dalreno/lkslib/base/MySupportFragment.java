package com.dalreno.lkslib.base;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * The app's base fragment (Fragmentation's SupportFragment).
 */
public class MySupportFragment extends SupportFragment {
}
