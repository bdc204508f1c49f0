package app.permission;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks for runtime permissions and reports the answers as Observables. Permissions already granted
 * are answered at once; the others are requested from the system through a small headless
 * fragment added to the activity, and answered when the user has replied. Subscribe on the main
 * thread.
 */
public class PermissionRequester {

    static final String FRAGMENT_TAG = "PermissionRequester";

    public final FragmentActivity activity;

    public PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * One value once all answers are in: true when every permission is granted.
     */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions)
                .toList()
                .map(new Function<List<PermissionResult>, Boolean>() {
                    @Override
                    public Boolean apply(List<PermissionResult> results) {
                        if (results.isEmpty()) {
                            return false;
                        }
                        for (PermissionResult result : results) {
                            if (!result.granted) {
                                return false;
                            }
                        }
                        return true;
                    }
                })
                .toObservable();
    }

    /**
     * One {@link PermissionResult} per permission, in the order given, then completes.
     */
    public Observable<PermissionResult> requestEach(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<PermissionResult>>() {
            @Override
            public ObservableSource<PermissionResult> call() {
                List<Observable<PermissionResult>> answers = new ArrayList<>(permissions.length);
                List<String> toAsk = new ArrayList<>();
                RequestFragment fragment = null;
                for (String permission : permissions) {
                    if (isGranted(permission)) {
                        answers.add(Observable.just(new PermissionResult(permission, true, false)));
                        continue;
                    }
                    if (fragment == null) {
                        fragment = getFragment();
                    }
                    PublishSubject<PermissionResult> subject = fragment.subjects.get(permission);
                    if (subject == null) {
                        subject = PublishSubject.create();
                        fragment.subjects.put(permission, subject);
                        toAsk.add(permission);
                    }
                    answers.add(subject);
                }
                if (!toAsk.isEmpty()) {
                    fragment.ask(toAsk.toArray(new String[0]));
                }
                return Observable.concatEager(answers);
            }
        });
    }

    private RequestFragment getFragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment existing = manager.findFragmentByTag(FRAGMENT_TAG);
        if (existing instanceof RequestFragment) {
            return (RequestFragment) existing;
        }
        RequestFragment fragment = new RequestFragment();
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        return fragment;
    }

    /**
     * Headless fragment that owns the pending requests and receives the system's answer.
     */
    public static class RequestFragment extends Fragment {

        static final int REQUEST_CODE = 42;

        final Map<String, PublishSubject<PermissionResult>> subjects = new HashMap<>();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        /** The permissions asked in the system dialog now showing, or null. */
        String[] asking;
        /** Permissions to ask once the dialog now showing is answered. */
        final List<String> queued = new ArrayList<>();

        /**
         * The system handles one request at a time, so a request made while one is showing waits
         * for it.
         */
        @SuppressWarnings("deprecation")
        void ask(String[] permissions) {
            if (asking != null) {
                for (String permission : permissions) {
                    if (!queued.contains(permission)) {
                        queued.add(permission);
                    }
                }
                return;
            }
            asking = permissions;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            String[] asked = asking;
            asking = null;
            if (permissions.length == 0 && asked != null) {
                // An interrupted dialog answers with nothing: the asked permissions count as denied.
                permissions = asked;
                grantResults = new int[0];
            }
            for (int i = 0; i < permissions.length; i++) {
                PublishSubject<PermissionResult> subject = subjects.remove(permissions[i]);
                if (subject == null) {
                    continue;
                }
                boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                boolean rationale = !granted && shouldShowRequestPermissionRationale(permissions[i]);
                subject.onNext(new PermissionResult(permissions[i], granted, rationale));
                subject.onComplete();
            }
            if (!queued.isEmpty()) {
                String[] next = queued.toArray(new String[0]);
                queued.clear();
                ask(next);
            }
        }
    }
}
