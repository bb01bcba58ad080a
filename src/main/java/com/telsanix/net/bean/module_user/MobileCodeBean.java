package com.telsanix.net.bean.module_user;

/**
 * Reply to a code request: isNew tells whether the phone has no account yet.
 */
public class MobileCodeBean {

    private boolean isNew;

    public boolean isIsNew() {
        return isNew;
    }
}
