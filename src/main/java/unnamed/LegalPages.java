/*
 * Builds the address of one legal page and hands it to whichever app views links.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.samperp.samp_erp_mobile.MainActivity;

public final class LegalPages {
    private LegalPages() {
    }

    /** Opens the named legal page of the vendor's site in the phone's browser. */
    public static void open(MainActivity activity, String page) {
        // appendPath encodes page as a single path segment, so a slash inside it does not add a
        // level.
        Uri uri = Uri.parse("https://vendor.example/legal/").buildUpon().appendPath(page).build();
        // The caller gets ActivityNotFoundException when no app can view the link.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
