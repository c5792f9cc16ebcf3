/*
 * Holds one record of twenty-one text values, all Strings, with no logic beyond storing and
 * returning them. It can be built all at once through the positional constructor, or built empty
 * and filled through the setters. Nothing is validated, trimmed or converted, so any flag or code,
 * such as sfkp or loginState, is kept exactly as the caller passed it and must be interpreted by
 * whoever reads it.
 */
package com.pelnoro.nsfw.fx.old;

public class LoginTaxInfoModel {

    private String nsrnm;
    private String nsrmc;
    private String zzsnslxmc;
    private String swjg_mc;
    private String fddbr;//法人代表人
    private String frdh;
    private String zclxmc;//注册类型名称
    private String zgymc;
    private String zgyphone;
    private String bsymc;
    private String bsylxdh;
    private String scjydz;
    private String hsxsdy;
    private String sfkp;//是否开票
    private String loginState;
    private String hydm;
    private String hymc;
    private String fryddh;
    private String cwfzr;
    private String cwfzryddh;
    private String sms;

    /**
     * Assigns each of the 21 arguments to the field of the same name, in declaration order. Every
     * parameter is a String, so arguments are matched by position only: passing two values in
     * swapped order compiles and stores each in the other's field. Null arguments are stored as
     * null.
     */
    public LoginTaxInfoModel(String nsrnm, String nsrmc, String zzsnslxmc, String swjg_mc, String fddbr, String frdh, String zclxmc, String zgymc, String zgyphone, String bsymc, String bsylxdh, String scjydz, String hsxsdy, String sfkp, String loginState, String hydm, String hymc, String fryddh, String cwfzr, String cwfzryddh, String sms) {
        this.nsrnm = nsrnm;
        this.nsrmc = nsrmc;
        this.zzsnslxmc = zzsnslxmc;
        this.swjg_mc = swjg_mc;
        this.fddbr = fddbr;
        this.frdh = frdh;
        this.zclxmc = zclxmc;
        this.zgymc = zgymc;
        this.zgyphone = zgyphone;
        this.bsymc = bsymc;
        this.bsylxdh = bsylxdh;
        this.scjydz = scjydz;
        this.hsxsdy = hsxsdy;
        this.sfkp = sfkp;
        this.loginState = loginState;
        this.hydm = hydm;
        this.hymc = hymc;
        this.fryddh = fryddh;
        this.cwfzr = cwfzr;
        this.cwfzryddh = cwfzryddh;
        this.sms = sms;
    }

    /**
     * Leaves every field null until a setter is called, so code reading an object built here must
     * handle null from any getter.
     */
    public LoginTaxInfoModel() {
    }

    public String getNsrnm() {
        return nsrnm;
    }

    public void setNsrnm(String nsrnm) {
        this.nsrnm = nsrnm;
    }

    public String getNsrmc() {
        return nsrmc;
    }

    /**
     * The zgyphone accessors sit between the nsrmc getter and setter rather than in field order.
     * They behave like every other pair, returning or overwriting the field as is.
     */
    public String getZgyphone() {
        return zgyphone;
    }

    public void setZgyphone(String zgyphone) {
        this.zgyphone = zgyphone;
    }

    public void setNsrmc(String nsrmc) {
        this.nsrmc = nsrmc;
    }

    public String getZzsnslxmc() {
        return zzsnslxmc;
    }

    public void setZzsnslxmc(String zzsnslxmc) {
        this.zzsnslxmc = zzsnslxmc;
    }

    public String getSwjg_mc() {
        return swjg_mc;
    }

    public void setSwjg_mc(String swjg_mc) {
        this.swjg_mc = swjg_mc;
    }

    public String getFddbr() {
        return fddbr;
    }

    public void setFddbr(String fddbr) {
        this.fddbr = fddbr;
    }

    public String getFrdh() {
        return frdh;
    }

    public void setFrdh(String frdh) {
        this.frdh = frdh;
    }

    public String getZclxmc() {
        return zclxmc;
    }

    public void setZclxmc(String zclxmc) {
        this.zclxmc = zclxmc;
    }

    public String getZgymc() {
        return zgymc;
    }

    public void setZgymc(String zgymc) {
        this.zgymc = zgymc;
    }

    public String getBsymc() {
        return bsymc;
    }

    public void setBsymc(String bsymc) {
        this.bsymc = bsymc;
    }

    public String getBsylxdh() {
        return bsylxdh;
    }

    public void setBsylxdh(String bsylxdh) {
        this.bsylxdh = bsylxdh;
    }

    public String getScjydz() {
        return scjydz;
    }

    public void setScjydz(String scjydz) {
        this.scjydz = scjydz;
    }

    public String getHsxsdy() {
        return hsxsdy;
    }

    public void setHsxsdy(String hsxsdy) {
        this.hsxsdy = hsxsdy;
    }

    public String getSfkp() {
        return sfkp;
    }

    public void setSfkp(String sfkp) {
        this.sfkp = sfkp;
    }

    public String getLoginState() {
        return loginState;
    }

    /**
     * No fixed set of states is enforced here; the setter accepts any text, including null.
     */
    public void setLoginState(String loginState) {
        this.loginState = loginState;
    }

    public String getHydm() {
        return hydm;
    }

    public void setHydm(String hydm) {
        this.hydm = hydm;
    }

    public String getHymc() {
        return hymc;
    }

    public void setHymc(String hymc) {
        this.hymc = hymc;
    }

    public String getFryddh() {
        return fryddh;
    }

    public void setFryddh(String fryddh) {
        this.fryddh = fryddh;
    }

    public String getCwfzr() {
        return cwfzr;
    }

    public void setCwfzr(String cwfzr) {
        this.cwfzr = cwfzr;
    }

    public String getCwfzryddh() {
        return cwfzryddh;
    }

    public void setCwfzryddh(String cwfzryddh) {
        this.cwfzryddh = cwfzryddh;
    }

    public String getSms() {
        return sms;
    }

    /**
     * Like the other setters, it replaces the value outright, so every holder of a shared instance
     * sees the change.
     */
    public void setSms(String sms) {
        this.sms = sms;
    }
}
