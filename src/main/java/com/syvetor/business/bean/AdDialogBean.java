/*
 * Holds a dialog's content in public fields with matching getters and has no logic. Fields left
 * unset keep Java's defaults, 0 for numbers and null for strings.
 */
package com.syvetor.business.bean;

/**
 * 网页弹出的金币弹窗的内容：标题、金币、按钮、底部 banner 广告位和关闭方式。
 */
public class AdDialogBean {
    public String titleLogo;
    /**
     * Stored as an int, so an absent value reads as 0.
     */
    public int titleLogoAnim;
    public String title;
    public String subTitle;
    public int addGold;
    public int currentGold;
    public String currentGoldToMoney;
    public String btnTopText;
    public String btnTopColor;
    public String btnTopTagText;
    public String btnBottomText;
    public String adPosition;
    /**
     * Neither canClose nor delayCloseSecond is checked here; their values are passed through as
     * they came.
     */
    public int canClose;
    public int delayCloseSecond;

    public String getTitleLogo() {
        return titleLogo;
    }

    public int getTitleLogoAnim() {
        return titleLogoAnim;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getAddGold() {
        return addGold;
    }

    public int getCurrentGold() {
        return currentGold;
    }

    public String getCurrentGoldToMoney() {
        return currentGoldToMoney;
    }

    public String getBtnTopText() {
        return btnTopText;
    }

    public String getBtnTopColor() {
        return btnTopColor;
    }

    public String getBtnTopTagText() {
        return btnTopTagText;
    }

    public String getBtnBottomText() {
        return btnBottomText;
    }

    public String getAdPosition() {
        return adPosition;
    }

    public int getCanClose() {
        return canClose;
    }

    public int getDelayCloseSecond() {
        return delayCloseSecond;
    }
}
