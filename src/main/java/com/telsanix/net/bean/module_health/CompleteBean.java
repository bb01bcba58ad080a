/*
 * Declares an empty class whose instances hold no fields or behavior.
 */
package com.telsanix.net.bean.module_health;

public class CompleteBean {
}
