// Stand-in for Fragmentation (androidx) me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator:
// horizontal slides (see FragmentAnimator: root fragments are added without animation).
package me.yokeyword.fragmentation.anim;

/**
 * Carries no animations, unlike the library's class, which slides fragments in and out
 * horizontally.
 */
public class DefaultHorizontalAnimator extends FragmentAnimator {
}
