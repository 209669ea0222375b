/*
 * Holds the three login fields, set once in the constructor and never changed.
 */
package com.telmeno.core.support.net.decode;

/**
 * Body of a game account login: by password or by ticket.
 */
public class GameAccountLoginRequest {
    private final String phone;
    private final String password;
    private final String ticket;

    /**
     * No field is checked, so any of the three may be null.
     */
    public GameAccountLoginRequest(String phone, String password, String ticket) {
        this.phone = phone;
        this.password = password;
        this.ticket = ticket;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }

    public String getTicket() {
        return ticket;
    }
}
