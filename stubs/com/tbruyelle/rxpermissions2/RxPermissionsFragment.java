// Stand-in for RxPermissions 0.9.x (com.tbruyelle.rxpermissions2.RxPermissionsFragment): the
// headless fragment that asks for the permissions and reports the user's answer.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import io.reactivex.ObservableEmitter;

public class RxPermissionsFragment extends Fragment {
    private static final int REQUEST_CODE = 42;
    private String[] mPermissions;
    private ObservableEmitter<Boolean> mEmitter;

    public RxPermissionsFragment() {
    }

    RxPermissionsFragment(String[] permissions, ObservableEmitter<Boolean> emitter) {
        mPermissions = permissions;
        mEmitter = emitter;
    }

    /**
     * The library's fragment is retained across configuration changes, while this stub's is not,
     * so a copy that Android re-creates has no emitter and removes itself.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created after a restart: nobody waits for this request any more.
        if (mEmitter == null) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        else requestPermissions(mPermissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE || mEmitter == null) return;
        boolean granted = grantResults.length == mPermissions.length;
        for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
        mEmitter.onNext(granted);
        mEmitter.onComplete();
        mEmitter = null;
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
