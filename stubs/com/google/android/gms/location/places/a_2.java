// Stands in for a picked place: its address, its name and its coordinates.
package com.google.android.gms.location.places;

public class a_2 {
    private final String a;
    private final String b;
    private final a_3 c;

    public a_2(String address, String name, double latitude, double longitude) {
        this.a = address;
        this.b = name;
        this.c = new a_3(latitude, longitude);
    }

    public String a() {
        return a;
    }

    public String b() {
        return b;
    }

    public a_3 c() {
        return c;
    }

    // Latitude a and longitude b.
    public static class a_3 {
        public final double a;
        public final double b;

        a_3(double latitude, double longitude) {
            this.a = latitude;
            this.b = longitude;
        }
    }
}
