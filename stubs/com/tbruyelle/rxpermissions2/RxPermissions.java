// Stand-in for RxPermissions 0.9.x (com.tbruyelle.rxpermissions2.RxPermissions): request(...)
// emits one Boolean, true when every permission is granted. Missing ones are asked for through a
// headless fragment; the answer comes when the user has replied.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {
    static final String TAG = "RxPermissions";
    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions)
                if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED)
                    missing.add(permission);
            // An empty permission list reaches this branch and is answered with true; the library
            // instead throws IllegalArgumentException when no permission is given.
            if (missing.isEmpty()) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            mActivity.getSupportFragmentManager().beginTransaction()
                    .add(new RxPermissionsFragment(missing.toArray(new String[0]), emitter), TAG)
                    .commitNowAllowingStateLoss();
        });
    }
}
