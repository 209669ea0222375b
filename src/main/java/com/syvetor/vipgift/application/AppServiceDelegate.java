/*
 * Implements AppDelegate as a fixed mapping onto AppConstants' static fields, read at each call
 * with no caching of its own. Most getters return the string field unchanged. The numeric and flag
 * settings (maxAttempts, sizeLimit, logEnabled, dpThreshold) are turned into text with
 * String.valueOf, and the two int getters parse their field through toInt. VipgiftApplication
 * registers an instance with RouterServiceManager during onCreate.
 */
package com.syvetor.vipgift.application;

import com.syvetor.business.router.app.AppDelegate;
import com.syvetor.vipgift.AppConstants;

/**
 * The app's values handed to the business module (unnamed.AppConstants2 reads each once): each comes from the
 * AppConstants field of the same letter, the config fields for the plain letters and the settings for the capital ones
 * (N and O, which AppConstants2 reads as pathFragment and intValueO, included). AppConstants has no value for Ai.
 */
public class AppServiceDelegate implements AppDelegate {

    @Override
    public int getIntValueA() {
        // A configA that is null or not a whole decimal number gives 0 through toInt; for example
        // "12" gives 12 and "12a" gives 0.
        return toInt(AppConstants.configA);
    }

    @Override
    public String getValueB() {
        return AppConstants.configB;
    }

    @Override
    public String getValueC() {
        return AppConstants.configC;
    }

    @Override
    public String getValueD() {
        return AppConstants.configD;
    }

    @Override
    public String getValueE() {
        return AppConstants.configE;
    }

    @Override
    public String getValueF() {
        return AppConstants.configF;
    }

    @Override
    public String getValueG() {
        return AppConstants.configG;
    }

    @Override
    public String getValueH() {
        return AppConstants.configH;
    }

    @Override
    public String getValueI() {
        return AppConstants.configI;
    }

    @Override
    public String getValueJ() {
        return AppConstants.configJ;
    }

    @Override
    public String getValueK() {
        return AppConstants.configK;
    }

    @Override
    public String getValueL() {
        return AppConstants.configL;
    }

    @Override
    public String getValueM() {
        return AppConstants.configM;
    }

    @Override
    public String getValueN() {
        return AppConstants.configN;
    }

    @Override
    public String getValueO() {
        return AppConstants.configO;
    }

    @Override
    public String getValueP() {
        return AppConstants.configP;
    }

    @Override
    public String getValueX() {
        return AppConstants.configX;
    }

    @Override
    public String getValueY() {
        return AppConstants.configY;
    }

    @Override
    public String getValueZ() {
        return AppConstants.configZ;
    }

    @Override
    public String getValueCapB() {
        return AppConstants.settingB;
    }

    /**
     * Capital C reads AppConstants.buildType, not a setting field.
     */
    @Override
    public String getValueCapC() {
        return AppConstants.buildType;
    }

    @Override
    public String getValueCapD() {
        return AppConstants.settingD;
    }

    @Override
    public String getValueCapE() {
        // String.valueOf gives the value's text form; for example, 3 becomes "3".
        return String.valueOf(AppConstants.maxAttempts);
    }

    /**
     * Capital F returns versionName, and capital J, L, T and Z below read sizeLimit, logEnabled,
     * backupServerUrl and dpThreshold, so not every capital getter reads a setting of its own
     * letter.
     */
    @Override
    public String getValueCapF() {
        return AppConstants.versionName;
    }

    @Override
    public String getValueCapG() {
        return AppConstants.settingG;
    }

    @Override
    public String getValueCapH() {
        return AppConstants.settingH;
    }

    @Override
    public String getValueCapI() {
        return AppConstants.settingI;
    }

    @Override
    public String getValueCapJ() {
        return String.valueOf(AppConstants.sizeLimit);
    }

    @Override
    public String getValueCapK() {
        return AppConstants.settingK;
    }

    @Override
    public String getValueCapL() {
        return String.valueOf(AppConstants.logEnabled);
    }

    @Override
    public String getValueCapM() {
        return AppConstants.settingM;
    }

    @Override
    public String getValueCapP() {
        return AppConstants.settingP;
    }

    @Override
    public String getValueCapQ() {
        return AppConstants.settingQ;
    }

    @Override
    public String getValueCapR() {
        return AppConstants.settingR;
    }

    @Override
    public String getValueCapT() {
        return AppConstants.backupServerUrl;
    }

    @Override
    public String getValueCapU() {
        return AppConstants.settingU;
    }

    @Override
    public String getValueCapV() {
        return AppConstants.settingV;
    }

    @Override
    public String getValueCapW() {
        return AppConstants.settingW;
    }

    @Override
    public String getValueCapX() {
        return AppConstants.settingX;
    }

    @Override
    public String getValueCapY() {
        return AppConstants.settingY;
    }

    @Override
    public String getValueCapZ() {
        return String.valueOf(AppConstants.dpThreshold);
    }

    @Override
    public String getPathFragment() {
        // The module asks for N under the name getPathFragment, but the value is settingN
        // unchanged.
        return AppConstants.settingN;
    }

    @Override
    public int getIntValueO() {
        // Parsed like configA, so a missing or non-numeric settingO becomes 0.
        return toInt(AppConstants.settingO);
    }

    @Override
    public String getValueAa() {
        return AppConstants.configAa;
    }

    @Override
    public String getValueAb() {
        return AppConstants.configAb;
    }

    @Override
    public String getValueAc() {
        return AppConstants.configAc;
    }

    @Override
    public String getValueAd() {
        return AppConstants.configAd;
    }

    @Override
    public String getValueAe() {
        return AppConstants.configAe;
    }

    @Override
    public String getValueAf() {
        return AppConstants.configAf;
    }

    @Override
    public String getValueAg() {
        return AppConstants.configAg;
    }

    @Override
    public String getValueAh() {
        return AppConstants.configAh;
    }

    @Override
    public String getValueAi() {
        // Returns an empty string rather than null, with no AppConstants lookup.
        return "";
    }

    /**
     * Turns decimal text into an int and returns 0 for null, empty, non-numeric or out-of-range
     * text; for example "-5" gives -5 and "2147483648" gives 0.
     */
    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            // Any unparsable value maps to 0, so a caller cannot tell it apart from a real "0".
            return 0;
        }
    }
}
