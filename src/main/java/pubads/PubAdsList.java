/*
 * Plain holder for one advertised app, filled by PubAdsListJSONParser from one element of the
 * response's data array; every field starts null and has a matching getter and setter.
 */
package pubads;

public class PubAdsList {


    private String adsAppName;
    private String adsAppUrl;
    private String adsAppImage;
    /**
     * Holds the banner value already prefixed with Globals.strBanner by the parser, not the raw
     * JSON value.
     */
    private String adsBanner;
    private String adsDescription;

    public String getAdsAppName() {
        return adsAppName;
    }

    public void setAdsAppName(String adsAppName) {
        this.adsAppName = adsAppName;
    }

    public String getAdsAppUrl() {
        return adsAppUrl;
    }

    public void setAdsAppUrl(String adsAppUrl) {
        this.adsAppUrl = adsAppUrl;
    }

    public String getAdsAppImage() {
        return adsAppImage;
    }

    public void setAdsAppImage(String adsAppImage) {
        this.adsAppImage = adsAppImage;
    }

    public String getAdsDescription() {
        return adsDescription;
    }

    public void setAdsDescription(String adsDescription) {
        this.adsDescription = adsDescription;
    }

    public String getAdsBanner() {
        return adsBanner;
    }

    public void setAdsBanner(String adsBanner) {
        this.adsBanner = adsBanner;
    }
}
