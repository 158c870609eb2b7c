/*
 * On each activity creation, adds a ReportFragment under a fixed tag unless one is already
 * attached. On API 29 and later it also registers ReportFragment.Callbacks with the activity.
 */
package unnamed;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Build;
import android.os.Bundle;

public final class LifecycleDispatcher extends ActivityLifecycleAdapter {

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      activity.registerActivityLifecycleCallbacks(new ReportFragment.Callbacks());
    }
    // Attach the reporting fragment once per activity.
    FragmentManager fragmentManager = activity.getFragmentManager();
    if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
      fragmentManager.beginTransaction()
          .add(new ReportFragment(0), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
      // Runs the add immediately, so the fragment is attached before this callback returns.
      fragmentManager.executePendingTransactions();
    }
  }
}
