// Small working replacement of the RxPermissions library, which is not served here: runtime
// permission requests as an Observable, answered through a headless support Fragment.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Requests runtime permissions for a FragmentActivity. Use it on the main thread.
 */
public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Emits one Permission per name, in the given order, then completes. Granted names are
     * answered at once; the others are asked for and answered when the user has decided.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            final boolean[] grantedNow = new boolean[permissions.length];
            final List<String> missing = new ArrayList<>();
            int first = -1;
            for (int i = 0; i < permissions.length; i++) {
                grantedNow[i] = ContextCompat.checkSelfPermission(activity, permissions[i])
                        == PackageManager.PERMISSION_GRANTED;
                if (!grantedNow[i]) {
                    missing.add(permissions[i]);
                    if (first < 0) first = i;
                }
            }
            // Names before the first missing one are emitted at once, the rest with the answers.
            final int split = first < 0 ? permissions.length : first;
            List<Permission> head = new ArrayList<>();
            for (int i = 0; i < split; i++) head.add(new Permission(permissions[i], true));
            if (missing.isEmpty()) return Observable.fromIterable(head);
            Observable<Permission> rest = fragment().request(missing.toArray(new String[0]))
                    .toList()
                    .flatMapObservable(answers -> {
                        List<Permission> out = new ArrayList<>();
                        int next = 0;
                        for (int i = split; i < permissions.length; i++) {
                            out.add(grantedNow[i]
                                    ? new Permission(permissions[i], true) : answers.get(next++));
                        }
                        return Observable.fromIterable(out);
                    });
            return Observable.concat(Observable.fromIterable(head), rest);
        });
    }

    private RequestFragment fragment() {
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /**
     * Headless fragment that asks Android and emits the answers, one per asked name, then
     * completes. Each request has its own code, so answers reach the request that asked.
     */
    public static class RequestFragment extends Fragment {

        private final SparseArray<String[]> askedNames = new SparseArray<>();
        private final SparseArray<ObservableEmitter<Permission>> emitters = new SparseArray<>();
        private int lastCode;

        public RequestFragment() {
        }

        Observable<Permission> request(final String[] permissions) {
            // The emitter is registered before asking, as Android may answer at once (with no
            // results) while another request is still open.
            return Observable.create(emitter -> {
                int code = lastCode = lastCode % 0xFF + 1;
                askedNames.put(code, permissions);
                emitters.put(code, emitter);
                requestPermissions(permissions, code);
            });
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                               int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            String[] names = askedNames.get(requestCode);
            ObservableEmitter<Permission> emitter = emitters.get(requestCode);
            askedNames.remove(requestCode);
            emitters.remove(requestCode);
            if (names == null || emitter == null) return;
            // An interrupted request comes back with no results; every name then counts as refused.
            for (int i = 0; i < names.length; i++) {
                boolean granted = i < grantResults.length
                        && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                emitter.onNext(new Permission(names[i], granted));
            }
            emitter.onComplete();
        }
    }
}
