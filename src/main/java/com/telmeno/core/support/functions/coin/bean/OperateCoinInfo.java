package com.telmeno.core.support.functions.coin.bean;

/**
 * The result of an operation on the user's coins: the coins asked for, the balance after it, and the coins actually
 * added (the server may add more or less than asked, e.g. after an ad's eCPM; -1 when it doesn't say).
 */
public class OperateCoinInfo {
    private String coinCode;
    private double coin;
    private double balance;
    private double actualCoin = -1;

    public String getCoinCode() {
        return coinCode;
    }

    public void setCoinCode(String coinCode) {
        this.coinCode = coinCode;
    }

    public double getCoin() {
        return coin;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getActualCoin() {
        return actualCoin;
    }

    public void setActualCoin(double actualCoin) {
        this.actualCoin = actualCoin;
    }
}
