/*
 * Holds one label/value pair for a SIM-information row. The empty constructor leaves both strings
 * null; the activity's callbacks build a row this way and then fill it with the setters.
 */
package com.torteren.sim.locationinfo.modelclass;

public class SimInfo {
    public String tvsimdata,tvsimdetails;
    public SimInfo(String tvsimdata,String tvsimdetails) {
        this.tvsimdata=tvsimdata;
        this.tvsimdetails=tvsimdetails;
    }
    public SimInfo(){

    }

    public String getTvsimdetails() {
        return tvsimdetails;
    }
    public String getTvsimdata() {
        return tvsimdata;
    }

    public void setTvsimdata(String tvsimdata) {
        this.tvsimdata = tvsimdata;
    }

    public void setTvsimdetails(String tvsimdetails) {
        this.tvsimdetails = tvsimdetails;
    }
}
