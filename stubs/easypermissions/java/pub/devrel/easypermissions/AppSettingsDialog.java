/*
 * Unlike easypermissions, which goes through a helper activity so the host's onActivityResult
 * learns of the return, this stub starts settings directly; an unset title or rationale gets no
 * default text.
 */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Stand-in for easypermissions 2.x's AppSettingsDialog (pub.devrel, not served): explains that a
 * permission was denied for good and offers to open the app's page in the system settings, where
 * it can still be granted.
 */
public class AppSettingsDialog {

    private final Activity activity;
    private final int titleRes;
    private final int rationaleRes;

    private AppSettingsDialog(Activity activity, int titleRes, int rationaleRes) {
        this.activity = activity;
        this.titleRes = titleRes;
        this.rationaleRes = rationaleRes;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                .setData(Uri.fromParts("package", activity.getPackageName(), null))))
                .setNegativeButton(android.R.string.cancel, null);
        if (titleRes != 0) {
            builder.setTitle(titleRes);
        }
        if (rationaleRes != 0) {
            builder.setMessage(rationaleRes);
        }
        builder.show();
    }

    public static class Builder {
        private final Activity activity;
        private int titleRes;
        private int rationaleRes;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(int title) {
            this.titleRes = title;
            return this;
        }

        public Builder setRationale(int rationale) {
            this.rationaleRes = rationale;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(activity, titleRes, rationaleRes);
        }
    }
}
