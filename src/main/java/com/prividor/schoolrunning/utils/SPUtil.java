/*
 * Stores the signed-in user's profile, auth tokens, per-module base URLs and tokens, and app
 * settings in one private SharedPreferences file named "user". Access goes through static save/get
 * pairs, and each pair reads or writes a single key. Getters fall back to a fixed default when a
 * key was never written, usually "" for strings and 0 for numbers, with the exceptions noted per
 * method. The whole User object can also be kept as one JSON string beside the per-field keys, and
 * the two are written independently of each other. clearRememberUser is the logout reset: it
 * overwrites the account and module keys in one batch and leaves the tenant and settings keys in
 * place.
 */
package com.prividor.schoolrunning.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.prividor.common.global.APP;
import com.prividor.schoolrunning.bean.User;
import com.prividor.schoolrunning.http.HttpUrlManager;

/**
 * Holds no state of its own. Every method looks the file up again by the literal name "user", and
 * Android returns the same cached SharedPreferences instance for the same name within a process. A
 * save is therefore visible to the matching get at once, from any caller.
 */
public class SPUtil {


    /**
     * Serializes the entire User with Gson into a JSON string under "rememberUser". It does not
     * touch the per-field keys such as "token" or "userId", so getToken and the other single-field
     * getters keep whatever was saved through their own setters.
     */
    public static void rememberUser(User user) {
        Gson gson=new Gson();
        String sUser=gson.toJson(user);
        // Every method in this class must use this same file name and mode. A getter that opened a
        // different name would read an empty file and return only its default.
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("rememberUser", sUser);
        // apply updates the in-memory map immediately and writes to disk in the background. A get
        // made right after the save already sees the new value, even if the disk write has not
        // finished.
        editor.apply();


    }

    /**
     * Returns null when nothing was remembered or after clearRememberUser, because the stored
     * value is then null and Gson's fromJson returns null for null input. A stored string that
     * does not parse as User JSON makes fromJson throw instead of returning null.
     */
    public static User getRememberedUser(){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        String sUser=preference.getString("rememberUser", null);
        Gson gson=new Gson();
        return  gson.fromJson(sUser,User.class);
    }

    /**
     * Writes every reset through one Editor and one apply, so all of these keys change together in
     * memory rather than one by one. Most keys are overwritten with "" or 0 instead of being
     * removed. The string getters then return the stored "", which matches their default, and the
     * numeric getters return the stored 0.
     */
    public static void clearRememberUser() {
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preference.edit();
        // Putting a null string through an Editor removes the key, which is what makes
        // getRememberedUser return null afterwards.
        editor.putString("rememberUser", null);
        editor.putString("token", "");
        editor.putString("refreshToken", "");
        editor.putLong("expiresTime", 0);
        editor.putString("phone", "");
        editor.putString("userPwd", "");
        editor.putString("nickName", "");
        editor.putString("userCode","");
        editor.putString("schoolId", "");
        editor.putString("schoolName", "");
        editor.putString("gradeClass", "");
        editor.putString("gradeClassName", "");
        editor.putString("collegeId", "");
        editor.putString("collegeName", "");
        editor.putString("majorName", "");
        editor.putString("majorId", "");
        editor.putString("userId", "");
        // The stored 0 differs from getUserType's default of 1. After a reset, getUserType
        // therefore returns 0, whereas a fresh install with no key returns 1.
        editor.putInt("userType", 0);
        // The same applies to sex: after a reset getUserSex returns 0, while a key that was never
        // written reads as 1.
        editor.putInt("sex", 0);
        editor.putString("address", "");
        editor.putString("email", "");
        editor.putString("idNumber", "");
        editor.putFloat("weight", 0f);
        editor.putFloat("height", 0f);
        editor.putString("avatar", "");
        editor.putString("bindingId", "");
        editor.putString("userName", "");
        editor.putString("grade", "");
        editor.putString("gradeName", "");
        editor.putInt("reviewFlag", 0);
        editor.putString("csPlatformId", "");
        // Clears "tokenPwd", the key written by saveTokenPwd.
        editor.putString("tokenPwd", "");

        // Each module code owns five keys: the bare code (base URL), "h5_" + code, "module_" +
        // code (token), "module_refresh_" + code, and "module_ExpiresTime_" + code. These mirror
        // the prefixes used by the module save/get methods further down. Any module code that
        // should be wiped on logout needs all five lines here.
        editor.putString(HttpUrlManager.MODULE_RUN_CODE,"");
        editor.putString("h5_"+HttpUrlManager.MODULE_RUN_CODE,"");
        editor.putString("module_"+HttpUrlManager.MODULE_RUN_CODE,"");
        editor.putString("module_refresh_"+HttpUrlManager.MODULE_RUN_CODE,"");
        editor.putLong("module_ExpiresTime_"+HttpUrlManager.MODULE_RUN_CODE,0L);

        // Same five-key reset, for MODULE_TC_CODE.
        editor.putString(HttpUrlManager.MODULE_TC_CODE,"");
        editor.putString("h5_"+HttpUrlManager.MODULE_TC_CODE,"");
        editor.putString("module_"+HttpUrlManager.MODULE_TC_CODE,"");
        editor.putString("module_refresh_"+HttpUrlManager.MODULE_TC_CODE,"");
        editor.putLong("module_ExpiresTime_"+HttpUrlManager.MODULE_TC_CODE,0L);

        // Same five-key reset, for MODULE_EDU_CODE.
        editor.putString(HttpUrlManager.MODULE_EDU_CODE,"");
        editor.putString("h5_"+HttpUrlManager.MODULE_EDU_CODE,"");
        editor.putString("module_"+HttpUrlManager.MODULE_EDU_CODE,"");
        editor.putString("module_refresh_"+HttpUrlManager.MODULE_EDU_CODE,"");
        editor.putLong("module_ExpiresTime_"+HttpUrlManager.MODULE_EDU_CODE,0L);

        // Same five-key reset, for MODULE_SKIPROPE_CODE.
        editor.putString(HttpUrlManager.MODULE_SKIPROPE_CODE,"");
        editor.putString("h5_"+HttpUrlManager.MODULE_SKIPROPE_CODE,"");
        editor.putString("module_"+HttpUrlManager.MODULE_SKIPROPE_CODE,"");
        editor.putString("module_refresh_"+HttpUrlManager.MODULE_SKIPROPE_CODE,"");
        editor.putLong("module_ExpiresTime_"+HttpUrlManager.MODULE_SKIPROPE_CODE,0L);

        // Same five-key reset, for MODULE_MATCH_CODE.
        editor.putString(HttpUrlManager.MODULE_MATCH_CODE,"");
        editor.putString("h5_"+HttpUrlManager.MODULE_MATCH_CODE,"");
        editor.putString("module_"+HttpUrlManager.MODULE_MATCH_CODE,"");
        editor.putString("module_refresh_"+HttpUrlManager.MODULE_MATCH_CODE,"");
        editor.putLong("module_ExpiresTime_"+HttpUrlManager.MODULE_MATCH_CODE,0L);


        // Keys not listed in this method survive a reset: tenantName, tenantId, keepscreenon,
        // playvoice, frequency, goalType, goalValue and ShowYSZC.
        editor.putString("apkUrl", "");
        editor.apply();
    }

    /**
     * Tenant name is outside the logout reset, so it stays set across sign-outs until overwritten
     * here.
     */
    public static void saveTenantName(String name){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("tenantName", name);
        editor.apply();
    }
    /**
     * Returns "" until saveTenantName has run.
     */
    public static String getTenantName(){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        return preference.getString("tenantName", "");
    }

    /**
     * Like the tenant name, the tenant id is not cleared by clearRememberUser.
     */
    public static void saveTenantId(String tenantId){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("tenantId", tenantId);
        editor.apply();
    }
    /**
     * Returns "" until saveTenantId has run.
     */
    public static String getTenantId(){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        return preference.getString("tenantId", "");
    }

    /**
     * Writes the "token" key that clearRememberUser resets to "".
     */
    public static void saveToken(String name){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("token", name);
        editor.apply();
    }
    /**
     * Returns "" both when no token was ever saved and after a reset, so the two cases cannot be
     * told apart.
     */
    public static String getToken(){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        return preference.getString("token", "");
    }

    /**
     * Writes "refreshToken", a key separate from the per-module refresh tokens stored under
     * "module_refresh_" + link.
     */
    public static void saveRefreshToken(String name){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("refreshToken", name);
        editor.apply();
    }
    /**
     * Returns "" when absent or after a reset.
     */
    public static String getRefreshToken(){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        return preference.getString("refreshToken", "");
    }

    /**
     * Stored as a long under "expiresTime". It is independent of the per-module expiry keys
     * written by saveModuleExpiresTime.
     */
    public static void saveExpiresTime(long time){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putLong("expiresTime", time);
        editor.apply();
    }
    /**
     * Returns 0L when nothing was saved, which is also the value clearRememberUser writes.
     */
    public static long getExpiresTime(){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        return preference.getLong("expiresTime", 0L);
    }

    /**
     * Phone is reset to "" by clearRememberUser.
     */
    public static void savePhone(String name){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("phone", name);
        editor.apply();
    }
    public static String getPhone(){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        return preference.getString("phone", "");
    }


    /**
     * The value is written exactly as passed, under "userPwd".
     */
    public static void saveUserPwd(String pwd){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("userPwd", pwd);
        editor.apply();
    }
    /**
     * Returns "" when absent or after a reset.
     */
    public static String getUserPwd(){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",Context.MODE_PRIVATE);
        return preference.getString("userPwd", "");
    }

    /**
     * Uses its own key, "tokenPwd", separate from "userPwd". Both keys are reset on logout.
     */
    public static void saveTokenPwd(String pwd){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("tokenPwd", pwd);
        editor.apply();
    }
    public static String getTokenPwd(){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",Context.MODE_PRIVATE);
        return preference.getString("tokenPwd", "");
    }

    public static void saveNickName(String name){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("nickName", name);
        editor.apply();
    }
    /**
     * Returns "" when absent or after a reset.
     */
    public static String getNickName(){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        return preference.getString("nickName", "");
    }
    /**
     * Writes "userCode", which clearRememberUser resets to "".
     */
    public static void saveUserCode(String code){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("userCode", code);
        editor.apply();
    }
    public static String getUserCode(){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        return preference.getString("userCode", "");
    }
    /**
     * Writes "bindingId"; reset to "" on logout.
     */
    public static void saveBindingId(String id){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("bindingId", id);
        editor.apply();
    }
    public static String getBindingId(){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        return preference.getString("bindingId", "");
    }

    /**
     * Despite the parameter name, the value is stored under "userName". getUserName reads it back
     * from that key.
     */
    public static void saveUserName(String bindingName){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("userName", bindingName);
        editor.apply();
    }
    public static String getUserName(){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        return preference.getString("userName", "");
    }

    /**
     * Stored as an int; a key that was never written, or one that was reset, reads as 0.
     */
    public static void saveReviewFlag(int flag){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putInt("reviewFlag", flag);
        editor.apply();
    }
    public static int getReviewFlag(){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        return preference.getInt("reviewFlag", 0);
    }

    /**
     * Writes "schoolId", which the logout reset clears.
     */
    public static void saveSchoolId(String id){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("schoolId", id);
        editor.apply();
    }
    public static String getSchoolId(){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        return preference.getString("schoolId", "");
    }
    /**
     * The parameter name aside, this writes the "schoolName" key read by getSchoolName.
     */
    public static void saveSchoolName(String bindingName){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("schoolName", bindingName);
        editor.apply();
    }
    public static String getSchoolName(){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        return preference.getString("schoolName", "");
    }

    /**
     * Writes "grade". It is separate from "gradeClass" and "gradeName", and all three are reset on
     * logout.
     */
    public static void saveGrade(String grade){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("grade", grade);
        editor.apply();
    }
    public static String getGrade(){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        return preference.getString("grade", "");
    }

    public static void saveGradeName(String gradeName){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("gradeName", gradeName);
        editor.apply();
    }
    public static String getGradeName(){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        return preference.getString("gradeName", "");
    }

    /**
     * The key is "gradeClass", not a key named after the method. getClassId and clearRememberUser
     * use that same key, so all three must change together if it is renamed.
     */
    public static void saveClassId(String id){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("gradeClass", id);
        editor.apply();
    }
    public static String getClassId(){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        return preference.getString("gradeClass", "");
    }
    /**
     * Writes "gradeClassName", the display counterpart of the id stored under "gradeClass".
     */
    public static void saveGradeClassName(String className){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("gradeClassName", className);
        editor.apply();
    }
    public static String getGradeClassName(){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        return preference.getString("gradeClassName", "");
    }

    /**
     * Writes "collegeId"; the matching name is stored separately by saveCollegeName.
     */
    public static void saveCollegeId(String id){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("collegeId", id);
        editor.apply();
    }
    public static String getCollegeId(){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        return preference.getString("collegeId", "");
    }

    /**
     * Writes "majorId"; the matching name is stored by saveMajorName.
     */
    public static void saveMajorId(String id){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("majorId", id);
        editor.apply();
    }
    public static String getMajorId(){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        return preference.getString("majorId", "");
    }

    public static void saveMajorName(String name){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("majorName", name);
        editor.apply();
    }
    public static String getMajorName(){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        return preference.getString("majorName", "");
    }

    /**
     * Writes "collegeName"; reset to "" on logout.
     */
    public static void saveCollegeName(String collegeName){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("collegeName", collegeName);
        editor.apply();
    }
    public static String getCollegeName(){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        return preference.getString("collegeName", "");
    }


    /**
     * The user id is kept as a string under "userId". It is reset to "" on logout.
     */
    public static void saveUserId(String id){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("userId", id);
        editor.apply();
    }
    public static String getUserId(){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        return preference.getString("userId", "");
    }
    /**
     * Stored as an int under "userType".
     */
    public static void saveUserType(int userType){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putInt("userType", userType);
        editor.apply();
    }
    /**
     * Defaults to 1 when the key has never been written. clearRememberUser writes 0, so after
     * logout this returns 0, not 1.
     */
    public static int getUserType(){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        return preference.getInt("userType", 1);
    }
    /**
     * Stored as an int under "sex".
     */
    public static void saveUserSex(int sex){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putInt("sex", sex);
        editor.apply();
    }
    /**
     * Defaults to 1 when absent, while a logout reset stores 0.
     */
    public static int getUserSex(){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        return preference.getInt("sex", 1);
    }
    /**
     * Writes "address", which is cleared on logout.
     */
    public static void saveAddress(String address){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("address", address);
        editor.apply();
    }
    public static String getAddress(){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        return preference.getString("address", "");
    }
    /**
     * Writes "email", which is cleared on logout.
     */
    public static void saveEmail(String email){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("email", email);
        editor.apply();
    }
    public static String getEmail(){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        return preference.getString("email", "");
    }

    /**
     * Stored as a float. It reads back as 0f when unset or after a reset.
     */
    public static void saveWeight(float weight){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putFloat("weight", weight);
        editor.apply();
    }
    public static float getWeight(){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        return preference.getFloat("weight", 0f);
    }
    /**
     * Stored as a float. It reads back as 0f when unset or after a reset.
     */
    public static void saveHeight(float height){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putFloat("height", height);
        editor.apply();
    }
    public static float getHeight(){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        return preference.getFloat("height", 0f);
    }

    /**
     * Writes "idNumber"; reset to "" on logout.
     */
    public static void saveIdNumber(String id){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("idNumber", id);
        editor.apply();
    }
    public static String getIdNumber(){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        return preference.getString("idNumber", "");
    }
    /**
     * Stores the value passed, under "avatar"; reset to "" on logout.
     */
    public static void saveAvatar(String path){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("avatar", path);
        editor.apply();
    }
    public static String getAvatar(){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        return preference.getString("avatar", "");
    }

    /**
     * The key is the all-lowercase "keepscreenon". The setting is outside the logout reset, so it
     * persists across accounts.
     */
    public static void saveKeepScreenOn(boolean isOn){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putBoolean("keepscreenon", isOn);
        editor.apply();
    }
    /**
     * false until saveKeepScreenOn(true) has been called.
     */
    public static boolean getKeepScreenOn(){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        return preference.getBoolean("keepscreenon", false);
    }

    /**
     * Stored under "playvoice"; not cleared by clearRememberUser.
     */
    public static void savePlayVoice(boolean isOn){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putBoolean("playvoice", isOn);
        editor.apply();
    }
    /**
     * Defaults to true, so voice playback counts as on until explicitly turned off.
     */
    public static boolean getPlayVoice(){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        return preference.getBoolean("playvoice", true);
    }
    /**
     * Stored under "frequency"; not cleared by clearRememberUser.
     */
    public  static void savePlayVoiceFrequency(int frequency){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putInt("frequency", frequency);
        editor.apply();
    }
    /**
     * Returns 500 when nothing has been saved.
     */
    public static int getPlayVoiceFrequency(){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        return preference.getInt("frequency", 500);
    }




    /**
     * The parameter name aside, the value goes under "csPlatformId", which the logout reset
     * clears.
     */
    public static void saveCSPlatformId(String csSchoolId){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("csPlatformId", csSchoolId);
        editor.apply();
    }
    public static String getCSPlatformId(){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        return preference.getString("csPlatformId", "");
    }


    /**
     * The key is "module_refresh_" + link. For example, link "abc" is stored as
     * "module_refresh_abc". Only module codes listed in clearRememberUser get this key wiped on
     * logout.
     */
    public static void saveModuleRefreshToken(String link,String token){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("module_refresh_"+link, token);
        editor.apply();
    }
    /**
     * Returns "" when no refresh token was saved for this link.
     */
    public static String getModuleRefreshToken(String link){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        return preference.getString("module_refresh_"+link, "");
    }

    /**
     * The key is "module_ExpiresTime_" + link, with the capitalised "E". The reset code builds the
     * same spelling.
     */
    public static void saveModuleExpiresTime(String link,long time){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putLong("module_ExpiresTime_"+link, time);
        editor.apply();
    }
    /**
     * Returns 0L for a link that never had an expiry saved.
     */
    public static long getModuleExpiresTime(String link){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        return preference.getLong("module_ExpiresTime_"+link, 0L);
    }



    /**
     * The key is "module_" + link, so link "abc" maps to "module_abc". This prefix is shorter than
     * the refresh-token prefix above, and the two kinds of key are kept apart only by their
     * different prefixes.
     */
    public static void saveModuleToken(String link,String token){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("module_"+link, token);
        editor.apply();
    }
    /**
     * Returns "" when no token was saved for this link.
     */
    public static String getModuleToken(String link){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        return preference.getString("module_"+link, "");
    }


    /**
     * The link itself is the key, with no prefix, so it shares one namespace with every fixed key
     * in this file. A link equal to a name such as "token" would read and write that same entry.
     */
    public static void saveBaseUrl(String link,String url){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(link, url);
        editor.apply();
    }
    /**
     * Returns "" for an unknown link.
     */
    public static String getBaseUrl(String link){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        return preference.getString(link, "");
    }


    /**
     * The key is "h5_" + link. This keeps the H5 URL apart from the plain base URL that
     * saveBaseUrl stores under the bare link.
     */
    public static void saveH5BaseUrl(String link,String url){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("h5_"+link, url);
        editor.apply();
    }
    /**
     * Returns "" when no H5 URL was saved for this link.
     */
    public static String getH5BaseUrl(String link){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        return preference.getString("h5_"+link, "");
    }

    /**
     * Stored under "goalType" and left untouched by clearRememberUser.
     */
    public static void saveGoalType(int goalType){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putInt("goalType", goalType);
        editor.apply();
    }

    /**
     * Returns 0 when unset.
     */
    public static int getGoalType(){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        return preference.getInt("goalType", 0);
    }

    /**
     * Stored as a float under "goalValue"; not part of the logout reset.
     */
    public static void saveGoalValue(float goalValue){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putFloat("goalValue", goalValue);
        editor.apply();
    }

    /**
     * The int literal 0 is widened to 0f, so an unset goal reads as 0f.
     */
    public static float getGoalValue(){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        return preference.getFloat("goalValue", 0);
    }


    /**
     * Stored under "ShowYSZC" and outside the logout reset, so the stored flag persists after a
     * sign-out.
     */
    public static void saveShowYSZC(boolean bShow){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putBoolean("ShowYSZC", bShow);
        editor.apply();
    }
    /**
     * false until saveShowYSZC(true) has been called.
     */
    public static boolean getShowYSZC(){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        return preference.getBoolean("ShowYSZC", false);
    }



    /**
     * Writes "apkUrl", which clearRememberUser resets to "".
     */
    public static void saveDownloadUrl(String apkUrl){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("apkUrl", apkUrl);
        editor.apply();
    }
    /**
     * Returns "" when no URL was saved or after a reset.
     */
    public static String getDownloadUrl(){
        SharedPreferences preference = APP.getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        return preference.getString("apkUrl", "");

    }

}
