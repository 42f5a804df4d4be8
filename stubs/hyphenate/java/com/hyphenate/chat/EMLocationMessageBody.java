/*
 * Holds an address with coordinates and writes all three into the wire body.
 */
package com.hyphenate.chat;

import com.google.gson.JsonObject;

/** Stand-in for the IM SDK's location body. */
public class EMLocationMessageBody extends EMMessageBody {
    private final String address;
    private final double latitude;
    private final double longitude;

    public EMLocationMessageBody(String address, double latitude, double longitude) {
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    void write(JsonObject body) {
        body.addProperty("address", address);
        body.addProperty("latitude", latitude);
        body.addProperty("longitude", longitude);
    }
}
