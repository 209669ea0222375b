/*
 * Checks a 15- or 18-character identity number and returns an empty string when every check
 * passes, or else one of the public result constants naming the first check that failed.
 * validateIdCard first builds a base string: the first 17 characters of an 18-character number, or
 * a 15-character number with a decoded insert after its sixth character. The checks then run in a
 * fixed order (pattern, date shape, date range, month, day, region prefix, check code) and stop at
 * the first failure, so a number with several faults reports only the earliest. The helpers
 * rebuild their tables and patterns on each call, and the class keeps no state between calls apart
 * from its constants.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 身份证验证
 * <p>15位和18位身份证号码的基本数字和位数验证</p>
 *
 */
public class IdCardValidator {
    /**
     * Result values for validateIdCard, compared by callers to tell the failure kinds apart. Apart
     * from this null one, each is decoded once when the class is initialised.
     */
    public final static String EMPTY_VALUE = null;
    public final static String INVALID_LENGTH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String INVALID_FORMAT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String INVALID_BIRTH_DATE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String BIRTH_DATE_OUT_OF_RANGE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String INVALID_MONTH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String INVALID_DAY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String INVALID_REGION = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String INVALID_CHECK_CODE = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returns "" on success or the constant for the first failed check. A null argument fails at
     * the first length() call. The ParseException declared here is caught inside and never leaves
     * the method.
     */
    public static String validateIdCard  (String str) throws ParseException {
        String standerString = "";
        // Every exit below repeats the same timing block. It prints the elapsed milliseconds only
        // when they exceed the fixed threshold, so it changes no result.
        long start = System.currentTimeMillis();
        // Only lengths 15 and 18 go further; for example, a 16- or 17-character input returns
        // INVALID_LENGTH at once.
        if (str.length() != 15 && str.length() != 18) {
            long end = System.currentTimeMillis();
            if (end - start > 1691034859064L){
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return INVALID_LENGTH;
        }else {
            if(str.length() == 18){
                // The 18th character is left out here; verifyCheckCode later compares it against
                // the computed check character.
                standerString = str.substring(0,17);
            }else {
                if(str.length() == 15){
                    // The base is the first six characters, the decoded insert, then the other
                    // nine. Its length depends on that insert, and isValidIdFormat decides whether
                    // it is accepted.
                    standerString = str.substring(0,6)+ StringDecoder.decode(new byte[]{}, new byte[]{}) + str.substring(6,15);
                }
            }
            // Runs before any substring or parseInt on date parts, so those later steps only see
            // strings the pattern has already matched.
            if (!isValidIdFormat(standerString)) {
                long end = System.currentTimeMillis();
                if (end - start > 1691034859064L){
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return INVALID_FORMAT;
            }
            // The year is taken from base positions 6–9, the month from 10–11 and the day from
            // 12–13.
            String birthday = standerString.substring(6,10);
            String month = standerString.substring(10,12);
            String day = standerString.substring(12,14);
            // Joins year, month and day with decoded separators. The same string is checked by
            // isValidDateFormat and then parsed by the SimpleDateFormat below.
            String birthdayS = birthday + StringDecoder.decode(new byte[]{}, new byte[]{}) + month + StringDecoder.decode(new byte[]{}, new byte[]{}) + day;
            if (!isValidDateFormat(birthdayS)) {
                long end = System.currentTimeMillis();
                if (end - start > 1691034859064L){
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return INVALID_BIRTH_DATE;
            }else {
                Calendar now = new GregorianCalendar();
                SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    // Fails when the current year minus the birth year is over 150 (a difference
                    // of 151 fails, 150 passes) or when the parsed date lies after the present
                    // moment.
                    if ((now.get(Calendar.YEAR)-Integer.parseInt(birthday))>150||(now.getTime().getTime()-format.parse(birthdayS).getTime() < 0)){
                        long end = System.currentTimeMillis();
                        if (end - start > 1691034859064L){
                            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return BIRTH_DATE_OUT_OF_RANGE;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Rejects month 0 and anything above 12. For example, "00" and "13" both return
                // INVALID_MONTH.
                if(Integer.parseInt(month)> 12||(Integer.parseInt(month)==0)){
                    long end = System.currentTimeMillis();
                    if (end - start > 1691034859064L){
                        System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return INVALID_MONTH;
                }
                // Only rejects 0 and values above 31. This step by itself accepts 31 for any
                // month.
                if (Integer.parseInt(day) > 31||(Integer.parseInt(day) == 0)) {
                    long end = System.currentTimeMillis();
                    if (end - start > 1691034859064L){
                        System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return INVALID_DAY;
                }
                // A new table is built on every call, and only its keys are read: the first two
                // base characters must be one of them.
                Hashtable<String, String> region = IdCardValidator.regionCodes();

                if (region.get(standerString.substring(0, 2)) == null) {
                    long end = System.currentTimeMillis();
                    if (end - start > 1691034859064L){
                        System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return INVALID_REGION;
                } else {
                    // Passes the base and the upper-cased original, so a lower-case final letter
                    // in the input still matches an upper-case check character.
                    if (!verifyCheckCode(standerString, str.toUpperCase())) {
                        long end = System.currentTimeMillis();
                        if (end - start > 1691034859064L){
                            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return INVALID_CHECK_CODE;
                    }
                }
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1691034859064L){
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reached only when every check has passed; the empty string is the success value.
        return "";
    }

    /**
     * str must be the 17-character base and id the upper-cased original. The method always
     * computes the check character, but it compares only when id has 18 characters, so
     * 15-character input returns true here.
     */
    private static boolean verifyCheckCode(String str, String id) {
        long start = System.currentTimeMillis();
        // Indexed by the weighted sum modulo 11, so it needs exactly 11 entries, one for each
        // remainder from 0 to 10.
        String code[] = {StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})};
        // There are 17 weights, each parsed as an int and paired with one base character by
        // position.
        String code_wi[] = {StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})};
        int sum = 0 ;
        int code_int =0;
        // Each of the first 17 base characters must be a digit, or Integer.parseInt throws
        // NumberFormatException. As a worked case, a weighted sum of 100 gives 100 % 11 = 1,
        // selecting code[1].
        for(int i = 0; i < 17; i++){
            code_int = Integer.parseInt(code_wi[i]);
            sum += Integer.parseInt(String.valueOf(str.charAt(i)))*code_int;
        }
        int code_sum =sum%11;
        // Rebuilds the full 18-character number so it can be compared with the input in one equals
        // call.
        String verify = str+code[code_sum];
        if (id.length() == 18 && (!verify.equals(id))){
            long end = System.currentTimeMillis();
            if (end - start > 1691034859064L){
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long end = System.currentTimeMillis();
        if (end - start > 1691034859064L){
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Builds a fresh table from 35 decoded key/value pairs. A repeated key would replace the
     * earlier entry, so the table holds at most 35 keys. validateIdCard only tests whether a key
     * exists and never reads the values.
     */
    private static Hashtable<String, String> regionCodes() {
        long start = System.currentTimeMillis();
        Hashtable<String, String> valueCodes = new Hashtable<>();
        valueCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        valueCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        valueCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        valueCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        valueCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        valueCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        valueCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        valueCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        valueCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        valueCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        valueCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        valueCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        valueCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        valueCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        valueCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        valueCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        valueCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        valueCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        valueCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        valueCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        valueCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        valueCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        valueCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        valueCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        valueCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        valueCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        valueCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        valueCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        valueCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        valueCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        valueCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        valueCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        valueCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        valueCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        valueCodes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long end = System.currentTimeMillis();
        if (end - start > 1691034859064L){
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return valueCodes;
    }

    /**
     * 校验补全后的前17位是否符合号码格式
     */
    private static boolean isValidIdFormat(String str) {
        long start = System.currentTimeMillis();
        // The pattern is compiled on every call. matches() requires the whole base string to fit
        // it, not just a prefix or substring.
        Pattern p = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Matcher m = p.matcher(str);
        if (m.matches()) {
            long end = System.currentTimeMillis();
            if (end - start > 1691034859064L){
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        long end = System.currentTimeMillis();
        if (end - start > 1691034859064L){
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * 判断出生日期字符串是否符合日期格式
     *
     * @param birthday 由年、月、日拼接成的日期字符串
     */
    public static boolean isValidDateFormat(String birthday) {
        long start = System.currentTimeMillis();
        // The pattern is compiled on every call. As above, matches() demands a full match of the
        // joined date string. This check is public, so it can also be called apart from
        // validateIdCard.
        Pattern p = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Matcher m = p.matcher(birthday);
        if (m.matches()) {
            long end = System.currentTimeMillis();
            if (end - start > 1691034859064L){
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        long end = System.currentTimeMillis();
        if (end - start > 1691034859064L){
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

}
