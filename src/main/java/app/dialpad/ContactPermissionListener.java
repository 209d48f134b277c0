/*
 * Receives the result of a Dexter permission check started by DialpadFragment. A new ContactLoader
 * bound to owner starts only when every requested permission is granted and the request code
 * equals "1"; a denial does nothing.
 */
package app.dialpad;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class ContactPermissionListener implements MultiplePermissionsListener {

    public final DialpadFragment owner;
    public final String requestCode;

    public ContactPermissionListener(
            DialpadFragment owner,
            String requestCode
    ) {
        this.owner = owner;
        this.requestCode = requestCode;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            // The string is compared by value, so any code other than "1" is ignored even when
            // permission is granted.
            if (requestCode.equals("1")) {
                // contacts read granted
                owner.new ContactLoader().execute();
            }
        }
    }

    /**
     * Resumes the system prompt without showing any explanation first.
     */
    @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) { token.continuePermissionRequest(); }
}
