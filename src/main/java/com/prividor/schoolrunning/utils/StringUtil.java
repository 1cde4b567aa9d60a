/*
 * Static helpers that check input strings against regular expressions, turn distances (divided by
 * 1000 into kilometres) and durations in seconds into display strings, and compute raw pace,
 * speed, cadence and stride figures. The display strings cover pace, speed, distance, calories and
 * clock time. Most string results are rounded to two decimals with BigDecimal HALF_UP. Every pace
 * string passes through getMinuteSpeed(float), which turns fractional minutes into a
 * minutes'seconds'' form. The only state is two precompiled patterns, and the calorie methods also
 * read the stored weight from SPUtil.
 */
package com.prividor.schoolrunning.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * Compiled once and reused by isURL. The scheme group lets the scheme be empty, so a string
     * starting with "://" also matches. The last character must come from the narrower second set,
     * so a string ending in '.', '?' or ',' is rejected.
     */
    private static final Pattern URL_PATTERN = Pattern.compile(
            "^((https|http)?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]");

    /**
     * Used by isNeg: an optional leading minus, one or more digits, then optionally a dot followed
     * by at least one digit. So "-3.5" and "12" match, while "3.", "+3" and ".5" do not.
     */
    private static final Pattern NEG_PATTERN = Pattern.compile("^\\-?[0-9]+(\\.[0-9]+)?$");

    //验证手机号码
    public static boolean isMobileNO(String number) {
        if (TextUtils.isEmpty(number)
                ) {
            return false;
        }
        // Requires exactly 11 digits: a leading 1, a second digit from 3 to 9, then nine more, and
        // matches() requires the whole string to fit.
        Pattern pattern = Pattern.compile("^1[3-9]\\d{9}$");
        Matcher matcher = pattern.matcher(number);
        return matcher.matches();
    }


    //邮箱
    public static boolean emailValidation(String email) {
        // String.matches anchors to the whole string, and a null email throws NullPointerException
        // because nothing checks it first.
        return email.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
    }



    /**
     * The "0.00" pattern gives exactly two decimals, so 1234 becomes "1.23" and 500 becomes
     * "0.50".
     */
    public static String meterToKilometre(int value){
        return new DecimalFormat("0.00").format((value * 1.0f)/1000);
    }
    public static String meterToKilometre(long value){
        return new DecimalFormat("0.00").format((value * 1.0f)/1000);
    }

    /**
     * Minutes per kilometre, written as minutes ' then seconds '', the minute rounded to two
     * decimals first: 1000 m in 330 s → 5.50 → "5'30''". Zero distance gives "00'00''".
     */
    public static String getAVSpeed(int distance,int duration){
        float kilometres = distance * 1.0f/1000;
        float minute = duration * 1.0f/60;
        if (kilometres > 0){
            float speed = minute / kilometres;
            return getMinuteSpeed(speed);
        }
        return "00'00''";
    }

    /**
     * Multiplies by 60/1000 and inverts: 2.5 → 0.15 → 6.67 → "6'40''". Non-positive input gives
     * "00'00''".
     */
    public static String getSpeed(float speed){
        float kmPerMinute = speed * 60 / 1000;
        if (kmPerMinute > 0){
            return getMinuteSpeed(1/kmPerMinute);
        }
        return "00'00''";
    }

    /**
     * Converts the speed to kilometres per hour, then returns its inverse, hours per kilometre, to
     * two decimals: 2.5 → 9.0 → 0.111 → "0.11". Non-positive input gives "0.00".
     */
    public static String getSpeed2(float speed){
        float kmPerHour = speed * 60*60 / 1000;
        if (kmPerHour > 0){
            return BigDecimal.valueOf(1/kmPerHour).setScale(2,BigDecimal.ROUND_HALF_UP).toString();
        }
        return "0.00";
    }

    /**
     * Long overload of getAVSpeed; minutes are computed in double and then narrowed to float, and
     * the same zero-distance fallback applies.
     */
    public static String getAVSpeed(long distance,long duration){
        float kilometres = distance * 1.0f/1000;
        float minute = (float) (duration * 1.0/60);
        if (kilometres > 0){
            float speed = minute / kilometres;
            return getMinuteSpeed(speed);
        }
        return "00'00''";
    }

    //    把带小数的分钟数转成分'秒''格式
    public static String getMinuteSpeed(float by){
        StringBuilder sb = new StringBuilder();
        // Rounding to scale 2 leaves exactly two fractional digits, read as hundredths of a
        // minute. Multiplying by 60/100 turns them into seconds with integer truncation: 5.05 →
        // "05" → 3 → "5'03''".
        String min = BigDecimal.valueOf(by).setScale(2,BigDecimal.ROUND_HALF_UP).toString();
        String split[] = min.split("\\.");
        int time = 0;
        if (split.length > 1){
            time = Integer.parseInt(split[1]);
            time = time * 60/100;
            return sb.append(split[0]).append("'").append(String.format("%02d", time)).append("''").toString();
        }
        return "00'00''";
    }




    /**
     * Run count is a whole count: 10000 m over 2 → "5.00". Run count ≤ 0 gives "0.00".
     */
    public static String getAVDistance(long distance,long runCount){
        float kilometres = distance * 1.0f/1000;
        if (runCount > 0){
            float kmPerRun = kilometres / runCount;
            return BigDecimal.valueOf(kmPerRun).setScale(2,BigDecimal.ROUND_HALF_UP).toString();
        }
        return  "0.00";
    }
    /**
     * Multiplies the stored weight by the distance, then by 1.036/1000; when SPUtil gives no
     * positive weight, 60 is used. Example: weight 60 and distance 5000 → 300000 × 1.036 / 1000 =
     * 310.8 → "310.80".
     */
    public static String calculationCalories(int distance){
        double calorie;
        float weight = SPUtil.getWeight();
        if (weight > 0f){
            calorie = weight * distance;
        }else{
            calorie = distance * 60;
        }

        double kcal = (float)(calorie * 1.036/1000.0);
        BigDecimal bigDecimal = BigDecimal.valueOf(kcal).setScale(2,BigDecimal.ROUND_HALF_UP);
        return bigDecimal.toString();
    }
    /**
     * Long overload with the same formula and the same fallback weight of 60.
     */
    public static String calculationCalories(long distance){
        double calorie;
        float weight = SPUtil.getWeight();
        if (weight > 0f){
            calorie = weight * distance;
        }else{
            calorie = distance * 60L;
        }

        double kcal = (float)(calorie * 1.036/1000.0);
        BigDecimal bigDecimal = BigDecimal.valueOf(kcal).setScale(2,BigDecimal.ROUND_HALF_UP);
        return bigDecimal.toString();
    }

    /**
     * Converts seconds to hours at two decimals: 5400 → 1.5 → "1.50".
     */
    public static String getHours(long second){
        float hours = second * 1.0f/3600;
        return BigDecimal.valueOf(hours).setScale(2,BigDecimal.ROUND_HALF_UP).toString();
    }




    /**
     * Minutes come from the remainder left after removing whole hours: 125 s → "02:05". Zero input
     * skips the split and prints "00:00".
     */
    public static String getMinuteSecondTime(long seconds) {
        int hour = 0;
        int minute = 0;
        long second = seconds;
        if (seconds > 0) {
            hour = (int) seconds / 3600;
            int temp = (int) seconds % 3600;
            minute = temp / 60;
            second = temp % 60;

        }
        return String.format("%02d:%02d", minute, second);
    }

    /**
     * Same split as getMinuteSecondTime, written with 分 and 秒 suffixes: 125 → "02分05秒".
     */
    public static String getMinuteSecondTime2(long seconds) {
        int hour = 0;
        int minute = 0;
        long second = seconds;
        if (seconds > 0) {
            hour = (int) seconds / 3600;
            int temp = (int) seconds % 3600;
            minute = temp / 60;
            second = temp % 60;

        }
        return String.format("%02d分%02d秒", minute, second);
    }


    public static boolean isURL(String str) {

        // Null or blank input returns false before matching, but the pattern is matched against
        // the untrimmed string.
        if (str == null || str.trim().length() == 0) {
            return false;
        }

        return URL_PATTERN.matcher(str).matches();
    }


    /**
     * Reads an asset as UTF-8 and joins its lines with no separator, since readLine strips line
     * endings. On IOException it prints the stack trace and returns whatever was read so far,
     * which is an empty string if the asset could not be opened.
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        //获得assets资源管理器
        AssetManager assetManager = context.getAssets();
        //使用IO流读取json文件内容
        try {
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName), "utf-8"));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return stringBuilder.toString();
    }

    public static boolean isNeg(String str) {

        // The blank check trims, but matching does not, so " 5" returns false.
        if (str == null || str.trim().length() == 0) {
            return false;
        }

        return NEG_PATTERN.matcher(str).matches();

    }


    //按小时算
    public static float getAVHourSpeed(int distance, int second){
        // Returns kilometres per hour, or 0 unless both distance and time are positive: 5000 in
        // 1800 s → 5 / 0.5 = 10.0.
        float kilometres = distance * 1.0f/1000;
        float hour = second * 1.0f/3600;

        if (kilometres > 0 && hour > 0){
            return kilometres / hour;
        }
        return 0;
    }

    //每公里用时（分钟）
    public static float getMinuteSpeed(int distance,int duration){
        // Returns raw minutes per kilometre, unrounded: 1000 in 330 s → 5.5. Zero or negative
        // distance gives 0.
        float kilometres = distance * 1.0f/1000;
        float minute = duration * 1.0f/60;
        if (kilometres > 0){
            return minute / kilometres;
        }
        return 0f;
    }



    //步频（每分钟有多少步）
    //步数/分钟
    public static int getStepRate(int stepCount,int seconds){
        // The int cast truncates: 100 steps in 45 s → 0.75 min → 133.3 → 133. Non-positive seconds
        // yield 0.
        float minutes = seconds * 1.0f / 60;
        float stepsPerMinute = 0;
        if (minutes > 0){
            stepsPerMinute = stepCount / minutes;
        }
        return (int) stepsPerMinute;
    }

    //步幅：平均走多远一步
    //距离/步数
    public static float getStepStride(int distance,int stepCount){
        // Returns distance per step as a float: 1000 over 1250 steps → 0.8. A zero or negative
        // step count returns 0.
        float stride = 0;
        if (stepCount > 0){
            stride = distance * 1.0f / stepCount;
        }
        return stride;
    }

}
