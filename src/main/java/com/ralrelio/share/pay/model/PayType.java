package com.ralrelio.share.pay.model;

/**
 * One way to pay: its icon, shown name and the name the server uses for it.
 */
public class PayType {
    public int payIcon;
    public String payName;
    public String payDataName;
}
