// Stand-in for Fragmentation (androidx) me.yokeyword.fragmentation.anim.FragmentAnimator: the
// transition animations an activity names for its fragments. The app only loads root fragments,
// which the library adds without animation, so the stand-in carries none.
package me.yokeyword.fragmentation.anim;

/**
 * Holds no enter, exit, popEnter or popExit animations, unlike the library's FragmentAnimator.
 */
public class FragmentAnimator {
}
