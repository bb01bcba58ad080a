package com.telsanix.net.bean.module_user;

/**
 * Reply to a consultation request; its reader takes it whole.
 */
public class ResultAppointmentStateBean {
}
