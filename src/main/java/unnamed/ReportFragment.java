/*
 * Feeds an activity's lifecycle events to its registry by one of two routes, chosen by API level.
 * Below API 29 the fragment's own callbacks report, each one after its super call. From API 29 the
 * Callbacks class reports from the activity's pre and post hooks, and the fragment stays silent.
 * Both routes end in the static dispatch, which also tells ActivityLifecycleTracker of each
 * resume.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;

/**
 * A headless fragment that reports its activity's lifecycle below API 29; from API 29 the
 * activity's {@link Callbacks} report instead, so each event is reported once.
 */
public final class ReportFragment extends Fragment {
    /** Kind mark kept from the merged classes. */
    public final int kind;

    public ReportFragment(int kind) {
        this.kind = kind;
    }

    /** The framework re-creates a restored fragment through this constructor. */
    public ReportFragment() {
        // Gives kind 0.
        this(0);
    }

    /** Hands the event to the activity's own registry if it keeps one. */
    static void dispatch(Activity activity, LifecycleEvent event) {
        // An activity without a registry still reaches the resume tracking below.
        if (activity instanceof HasLifecycle) {
            ((HasLifecycle) activity).getLifecycle().handleEvent(event);
        }
        if (event == LifecycleEvent.ON_RESUME) {
            // Only ON_RESUME is tracked, and it is counted even when the activity keeps no
            // registry.
            ActivityLifecycleTracker.INSTANCE.activityResumed();
        }
    }

    private void dispatch(LifecycleEvent event) {
        // Q is API 29, where Callbacks report instead; skipping here keeps an event from reaching
        // the registry twice.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            dispatch(getActivity(), event);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called once the activity's onCreate has returned, so ON_CREATE goes out after the
        // activity is set up.
        dispatch(LifecycleEvent.ON_CREATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        dispatch(LifecycleEvent.ON_START);
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatch(LifecycleEvent.ON_RESUME);
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatch(LifecycleEvent.ON_PAUSE);
    }

    @Override
    public void onStop() {
        super.onStop();
        dispatch(LifecycleEvent.ON_STOP);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dispatch(LifecycleEvent.ON_DESTROY);
    }

    /**
     * From API 29, reports the activity's lifecycle: after its create, start and resume, and before
     * its pause, stop and destroy.
     */
    public static final class Callbacks extends ActivityLifecycleAdapter {

        @Override
        public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
            // The post hooks for create, start and resume send the up events only after the
            // activity's own method has returned.
            dispatch(activity, LifecycleEvent.ON_CREATE);
        }

        @Override
        public void onActivityPostStarted(Activity activity) {
            dispatch(activity, LifecycleEvent.ON_START);
        }

        @Override
        public void onActivityPostResumed(Activity activity) {
            dispatch(activity, LifecycleEvent.ON_RESUME);
        }

        @Override
        public void onActivityPrePaused(Activity activity) {
            // The pre hooks for pause, stop and destroy send the down events before the activity's
            // method runs, so the registry leaves RESUMED before any onPause work starts.
            dispatch(activity, LifecycleEvent.ON_PAUSE);
        }

        @Override
        public void onActivityPreStopped(Activity activity) {
            dispatch(activity, LifecycleEvent.ON_STOP);
        }

        @Override
        public void onActivityPreDestroyed(Activity activity) {
            dispatch(activity, LifecycleEvent.ON_DESTROY);
        }
    }
}
