/*
 * Records a SupportState flag for each of sixteen message sources, from phone and msg through chat
 * and social apps to gmail and a catch-all other entry. The constructor marks all of them
 * unsupported. Setters then change individual sources, and getters read each flag back. Beyond
 * this storage the class has no logic except its toString.
 */
package com.evmero.protocol.model.data;

import com.evmero.protocol.model.state.SupportState;

public class SocialMsgData {

    /**
     * Fields are package-private, so same-package code can read or write them without going
     * through the accessors.
     */
    SupportState phone;
    SupportState msg;
    SupportState wechat;
    SupportState qq;
    SupportState sina;
    SupportState facebook;
    SupportState twitter;
    SupportState flickr;
    SupportState linkedin;
    SupportState whatsapp;
    SupportState line;
    SupportState instagram;
    SupportState snapchat;
    SupportState skype;
    SupportState gmail;
    SupportState other;

    /**
     * Every flag starts as UNSUPPORT, so a source that no setter touches reads as unsupported
     * rather than null.
     */
    public SocialMsgData() {
        phone = SupportState.UNSUPPORT;
        msg = SupportState.UNSUPPORT;
        wechat = SupportState.UNSUPPORT;
        qq = SupportState.UNSUPPORT;
        sina = SupportState.UNSUPPORT;
        facebook = SupportState.UNSUPPORT;
        twitter = SupportState.UNSUPPORT;
        flickr = SupportState.UNSUPPORT;
        linkedin = SupportState.UNSUPPORT;
        whatsapp = SupportState.UNSUPPORT;
        line = SupportState.UNSUPPORT;
        instagram = SupportState.UNSUPPORT;
        snapchat = SupportState.UNSUPPORT;
        skype = SupportState.UNSUPPORT;
        gmail = SupportState.UNSUPPORT;
        other = SupportState.UNSUPPORT;

    }

    public SupportState getOther() {
        return other;
    }

    /**
     * Setters store the value as given. Passing null replaces the UNSUPPORT default with null,
     * which getters return and toString prints as null.
     */
    public void setOther(SupportState other) {
        this.other = other;
    }

    public SupportState getGmail() {
        return gmail;
    }

    public void setGmail(SupportState gmail) {
        this.gmail = gmail;
    }

    public SupportState getPhone() {
        return phone;
    }

    public void setPhone(SupportState phone) {
        this.phone = phone;
    }

    public SupportState getMsg() {
        return msg;
    }

    public void setMsg(SupportState msg) {
        this.msg = msg;
    }

    public SupportState getWechat() {
        return wechat;
    }

    public void setWechat(SupportState wechat) {
        this.wechat = wechat;
    }

    public SupportState getQq() {
        return qq;
    }

    public void setQq(SupportState qq) {
        this.qq = qq;
    }

    public SupportState getSina() {
        return sina;
    }

    public void setSina(SupportState sina) {
        this.sina = sina;
    }

    public SupportState getFacebook() {
        return facebook;
    }

    public void setFacebook(SupportState facebook) {
        this.facebook = facebook;
    }

    public SupportState getTwitter() {
        return twitter;
    }

    public void setTwitter(SupportState twitter) {
        this.twitter = twitter;
    }

    public SupportState getFlickr() {
        return flickr;
    }

    public void setFlickr(SupportState flickr) {
        this.flickr = flickr;
    }

    public SupportState getLinkedin() {
        return linkedin;
    }

    public void setLinkedin(SupportState linkedin) {
        this.linkedin = linkedin;
    }

    public SupportState getWhatsapp() {
        return whatsapp;
    }

    public void setWhatsapp(SupportState whatsapp) {
        this.whatsapp = whatsapp;
    }

    public SupportState getLine() {
        return line;
    }

    public void setLine(SupportState line) {
        this.line = line;
    }

    public SupportState getInstagram() {
        return instagram;
    }

    public void setInstagram(SupportState instagram) {
        this.instagram = instagram;
    }

    public SupportState getSnapchat() {
        return snapchat;
    }

    public void setSnapchat(SupportState snapchat) {
        this.snapchat = snapchat;
    }

    public SupportState getSkype() {
        return skype;
    }

    public void setSkype(SupportState skype) {
        this.skype = skype;
    }

    @Override
    public String toString() {
        // The header reads FunctionSocailMsgData, and some labels differ from the field names
        // (Linkin for linkedin, whats for whatsapp), so log searches must use these printed
        // labels. Sources appear in field declaration order, with gmail and other last.
        return "FunctionSocailMsgData{" +
                "phone=" + phone +
                ", msg=" + msg +
                ", wechat=" + wechat +
                ", qq=" + qq +
                ", sina=" + sina +
                ", facebook=" + facebook +
                ", twitter=" + twitter +
                ", flickr=" + flickr +
                ", Linkin=" + linkedin +
                ", whats=" + whatsapp +
                ", line=" + line +
                ", instagram=" + instagram +
                ", snapchat=" + snapchat +
                ", skype=" + skype +
                ", gmail=" + gmail +
                ", other=" + other +
                '}';
    }
}
