package app.redeem;

/**
 * Where the partner is when redeeming: "lat,lng", the address line, city, state and PIN code of
 * the reverse-geocoded current location.
 */
public final class LocationDetails {
    public final String geoLoc;
    public final String address;
    public final String city;
    public final String state;
    public final String pinCode;

    public LocationDetails(String geoLoc, String address, String city, String state, String pinCode) {
        this.geoLoc = geoLoc;
        this.address = address;
        this.city = city;
        this.state = state;
        this.pinCode = pinCode;
    }
}
