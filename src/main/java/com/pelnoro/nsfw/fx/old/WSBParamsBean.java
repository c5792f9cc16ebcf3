/*
 * Bundles nsrnm and a date range with a sign computed once from those three values.
 */
package com.pelnoro.nsfw.fx.old;

public class WSBParamsBean {

    private String nsrnm;
    private String from_date;
    private String to_date;
    private String sign;

    public WSBParamsBean(String nsrnm, String from_date, String to_date, String sign) {
        this.nsrnm = nsrnm;
        this.from_date = from_date;
        this.to_date = to_date;
        // The sign argument is not stored. For inputs A, 1 and 2, the text hashed by MD5.getMD5Str
        // is "nsrnm = A+ from_date = 1+ to_date = 2", so any change to spacing or order changes
        // the digest.
        this.sign = MD5.getMD5Str("nsrnm = " + nsrnm + "+ from_date = " + from_date + "+ to_date = " + to_date);
    }

    public String getNsrnm() {
        return nsrnm;
    }

    /**
     * Later setters do not recompute sign.
     */
    public void setNsrnm(String nsrnm) {
        this.nsrnm = nsrnm;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getFrom_date() {
        return from_date;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }

    public String getTo_date() {
        return to_date;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }

}
