/*
 * Holds one String setting, and the underscores in its field name carry into getDefault_low_banque
 * and setDefault_low_banque.
 */
package com.zenledor.halfMin.bean;

public class SystemPropertiesBean {

    private String default_low_banque;

    public String getDefault_low_banque() {
        return default_low_banque;
    }

    public void setDefault_low_banque(String default_low_banque) {
        this.default_low_banque = default_low_banque;
    }
}
