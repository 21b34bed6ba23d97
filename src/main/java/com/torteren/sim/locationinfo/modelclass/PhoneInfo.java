/*
 * Holds one label/value pair for a phone-information row, plus a numeric id. The three-argument
 * constructor stores the id, but no getter reads it back. The no-argument constructor leaves the
 * strings null and the id 0 until the setters run.
 */
package com.torteren.sim.locationinfo.modelclass;

public class PhoneInfo {
    public int id;
    public String tvphonedata;
    public String tvphonedetails;
    public PhoneInfo(int id,String tvphonedata,String tvphonedetails) {
        this.tvphonedata=tvphonedata;
        this.tvphonedetails=tvphonedetails;
        this.id=id;
    }
    public PhoneInfo(){

    }

    public String getTvphonedata() {
        return tvphonedata;
    }

    public void setTvphonedata(String tvphonedata) {
        this.tvphonedata = tvphonedata;
    }

    public String getTvphonedetails() {
        return tvphonedetails;
    }

    public void setTvphonedetails(String tvphonedetails) {
        this.tvphonedetails = tvphonedetails;
    }
}
