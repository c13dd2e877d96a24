// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.constant.SpinnerStyle): how
// a header/footer moves. Translate: with the content; FixedBehind: stays put behind the content,
// which slides off it; FixedFront: slides in over the content, which stays put.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /**
     * Scale and MatchLayout, which the library has, are absent here.
     */
    Translate, FixedBehind, FixedFront
}
