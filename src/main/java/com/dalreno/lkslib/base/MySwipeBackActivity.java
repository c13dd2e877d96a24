package com.dalreno.lkslib.base;

import me.yokeyword.fragmentation_swipeback.SwipeBackActivity;

/**
 * The app's base for screens closed by an edge swipe that host Fragmentation fragments.
 */
public class MySwipeBackActivity extends SwipeBackActivity {
}
