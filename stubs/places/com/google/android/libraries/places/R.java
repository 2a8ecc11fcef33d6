/*
 * Stand-in for the resource ids of the Google Places SDK (com.google.android.libraries.places:places,
 * its generated R class), which the app's build does not include. The app's layouts reuse the
 * SDK's view ids "title" and "image"; here they are the app's own ids of the same names, so the
 * lookups find the views the app's layouts declare.
 */
package com.google.android.libraries.places;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int title = in.soltazo.partnerconnect.eaglecoats.R.id.title;
        public static final int image = in.soltazo.partnerconnect.eaglecoats.R.id.image;
    }
}
