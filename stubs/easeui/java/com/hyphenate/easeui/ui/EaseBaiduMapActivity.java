package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.TextView;

import com.hyphenate.easeui.R;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the EaseUI kit's map screen: the map and location service it is built on cannot be
 * had here. It shows the device's last known location and, on send, returns it as the result
 * ("latitude", "longitude", "address") that EaseChatFragment turns into a location message.
 */
public class EaseBaiduMapActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ease_activity_map);
        Location location = lastKnownLocation();
        TextView text = findViewById(R.id.ease_location);
        if (location == null) {
            text.setText(R.string.ease_location_none);
            findViewById(R.id.ease_btn_location_send).setEnabled(false);
            return;
        }
        String address = address(location);
        text.setText(address);
        findViewById(R.id.ease_btn_location_send).setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent()
                    .putExtra("latitude", location.getLatitude())
                    .putExtra("longitude", location.getLongitude())
                    .putExtra("address", address));
            finish();
        });
    }

    /** The newest fix that any enabled provider holds; null without one or without permission. */
    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }

    /** The geocoder's address of the location where there is one, else its coordinates. */
    private String address(Location location) {
        if (Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(this).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAddressLine(0) != null) {
                    return addresses.get(0).getAddressLine(0);
                }
            } catch (IOException | IllegalArgumentException e) {
                // no address: the coordinates stand for it
            }
        }
        return String.format(Locale.US, "%.6f, %.6f", location.getLatitude(), location.getLongitude());
    }
}
