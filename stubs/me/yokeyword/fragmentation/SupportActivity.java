// Stand-in for Fragmentation (androidx) me.yokeyword.fragmentation.SupportActivity: an androidx
// AppCompatActivity that loads a root fragment into a container (tagged by class, so findFragment
// finds it again after a restore).
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends AppCompatActivity {

    /** The default animator of this activity's fragments; subclasses override it. */
    public FragmentAnimator onCreateFragmentAnimator() {
        // Returns an animator that carries no animations, unlike the library, whose default is a
        // DefaultVerticalAnimator.
        return new FragmentAnimator();
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        Fragment fragment = (Fragment) toFragment;
        // Adds the root fragment without putting it on the back stack, unlike the library, which
        // by default does add it, so back stack counts differ by one.
        commit(getSupportFragmentManager().beginTransaction().add(containerId, fragment, fragment.getClass().getName()));
    }

    @SuppressWarnings("unchecked")
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return (T) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    private void commit(FragmentTransaction ft) {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isStateSaved())
            Fragmentation.getDefault().handle(new IllegalStateException("Fragment transaction after onSaveInstanceState"));
        ft.commitAllowingStateLoss();
    }
}
