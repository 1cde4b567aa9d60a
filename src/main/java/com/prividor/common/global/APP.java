/*
 * Application subclass that, on process start, stores the application context in a static field
 * and then sets up the shared network client with a signing interceptor, crash reporting and the
 * speech helper. The static helpers (resources, toasts, update checks) all read that stored
 * context, so they only work after onCreate has run. Every showToast overload ends in the String
 * version, which uses the shared lastToast and lastToastTime fields to drop a repeat of the same
 * text within two seconds. The module list and the run-API tag are plain shared state for the rest
 * of the app.
 */
package com.prividor.common.global;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prividor.schoolrunning.bean.ModuleInfo;
import com.prividor.schoolrunning.http.HttpUrlManager;
import com.prividor.schoolrunning.http.retrofit.ChargeSpotNetwork;
import com.prividor.schoolrunning.http.retrofit.SigningInterceptor;
import com.prividor.schoolrunning.http.upload.UpLoadProgressInterceptor;
import com.prividor.schoolrunning.http.upload.UploadListener;
import com.prividor.schoolrunning.utils.SPUtil;
import com.prividor.schoolrunning.utils.SpeechUtils;
import com.prividor.schoolrunning.xupdate.OKHttpUpdateHttpService;
import com.prividor.touristrunning.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class APP extends Application {

    /**
     * Null until onCreate assigns it; every static helper below dereferences it.
     */
    public static Context context;
    /**
     * Process-wide list; the setter below replaces the reference outright, so callers share
     * whatever list they pass in.
     */
    private static List<ModuleInfo> moduleInfoList = new ArrayList<>();

    /**
     * Text and time of the last toast actually shown; they are updated only when a toast is
     * displayed, not when one is suppressed.
     */
    private static String lastToast = "";
    private static long lastToastTime;

    public static List<ModuleInfo> getModuleInfoList() {
        return moduleInfoList;
    }

    public static void setModuleInfoList(List<ModuleInfo> moduleInfoList) {
        APP.moduleInfoList = moduleInfoList;
    }

    /**
     * User types 2 and 4 get the teacher tag; any other value, such as 1 or 3, falls through to
     * the student tag.
     */
    public static String getRunTagApi() {
        if (SPUtil.getUserType() != 2 && SPUtil.getUserType() != 4) {
            return HttpUrlManager.TAG_RUN_STUDENT_API;
        } else {
            return HttpUrlManager.TAG_RUN_TEACHER_API;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before initNetwork and the other setup, since later code reaches the context
        // through this static field.
        context = getApplicationContext();

        initNetwork();
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        SpeechUtils.getInstance(this);
    }

    public static Context getContext() {
        return context;
    }

    private void initNetwork() {
        ChargeSpotNetwork.with(this);
        ChargeSpotNetwork.addInterceptor(new SigningInterceptor());
    }


    /**
     * Token and tenant id are read at the moment of the call, so the update check carries whatever
     * is stored then. The stored context is cast to Application, so this must run after onCreate.
     */
    public static void initXUpdate() {
        XUpdate.get()
                .debug(true)
                .isWifiOnly(false)
                .isGet(true)                                                    //默认设置使用get请求检查版本
                .isAutoMode(false)                                              //默认设置非自动模式，可根据具体使用配置
                .param("Authorization", "Bearer "+ SPUtil.getToken())          //设置默认公共请求参数
                .param("tenant-id", SPUtil.getTenantId())
                .setOnUpdateFailureListener(new OnUpdateFailureListener() {     //设置版本更新出错的监听
                    @Override
                    public void onFailure(UpdateError error) {
                        error.printStackTrace();
                        error.getCode();
                    }
                })
                .supportSilentInstall(false)
                .setIUpdateHttpService(new OKHttpUpdateHttpService())           //这个必须设置！实现网络请求功能。
                .init((Application) context);                                   //这个必须初始化
    }


    /**
     * Builds a new client on every call. The upload progress interceptor is added before the
     * signing one, so it sees each request first. Reads time out after 60 seconds.
     */
    public static Retrofit getUploadRetrofit(UploadListener uploadListener, String baseUrl) {
        UpLoadProgressInterceptor upDownLoadInterceptor = new UpLoadProgressInterceptor(uploadListener);
        //获取okhttp实例
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(upDownLoadInterceptor)
                .addInterceptor(new SigningInterceptor())
                .retryOnConnectionFailure(true)
                .readTimeout(60000, TimeUnit.MILLISECONDS)
                .build();
        //获取retrofit的实例
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //使用rxjava
                .build();
    }

    public static Resources getAppResources() {
        return context.getResources();
    }

    public static void showToast(int resId) {
        showToast(resId, Toast.LENGTH_SHORT, 0);
    }

    public static void showToast(String text) {
        showToast(text, Toast.LENGTH_SHORT, 0, Gravity.BOTTOM);
    }

    public static void showToast(int resId, int drawableId) {
        showToast(resId, Toast.LENGTH_SHORT, drawableId);
    }

    public static void showToast(String text, int drawableId) {
        showToast(text, Toast.LENGTH_SHORT, drawableId, Gravity.BOTTOM);
    }

    public static void showToast(int resId, int duration, int drawableId) {
        showToast(resId, duration, drawableId, Gravity.BOTTOM);
    }

    @SuppressLint("ResourceType")
    public static void showToast(int resId, int duration, int drawableId, int gravity) {
        showToast(getAppResources().getString(resId), duration, drawableId, gravity);
    }

    @SuppressLint("ResourceType")
    public static void showToast(int resId, int duration, int drawableId, int gravity, Object... substitution) {
        showToast(getAppResources().getString(resId, substitution), duration, drawableId, gravity);
    }

    public static void showToast(String text, int duration, int drawableId, int gravity) {

        // Null or empty text shows nothing and leaves the repeat-suppression state unchanged.
        if (text == null || text.equalsIgnoreCase("")) {
            return;
        }

        // Texts are compared ignoring case, so "OK" followed by "ok" counts as a repeat. Example:
        // a toast shown at t=1000 ms and the same text again at t=2500 ms is dropped (gap 1500);
        // at t=3100 ms it shows (gap 2100 > 2000). Math.abs keeps the check working if the clock
        // moves backwards.
        long currentTime = System.currentTimeMillis();

        // 相同内容在2秒内不重复弹出
        if (!text.equalsIgnoreCase(lastToast) || Math.abs(currentTime - lastToastTime) > 2000) {
            View view = LayoutInflater.from(context).inflate(R.layout.comm_lay_toast, null);
            TextView titleTv = view.findViewById(R.id.title_tv);
            titleTv.setText(text);
            // 0 means no icon, so the icon view keeps whatever visibility the layout gives it.
            if (drawableId != 0) {
                ImageView icojImageView = view.findViewById(R.id.icon_iv);
                icojImageView.setImageResource(drawableId);
                icojImageView.setVisibility(View.VISIBLE);
            }


            Toast toast = new Toast(context);
            toast.setView(view);
            // A centred toast gets no offset; every other gravity is pushed 100 pixels along y.
            if (gravity == Gravity.CENTER) {
                toast.setGravity(gravity, 0, 0);
            } else {
                toast.setGravity(gravity, 0, 100);
            }
            toast.setDuration(duration);
            toast.show();
            // Recorded only after show(), so the next call measures its two-second window from
            // this toast.
            lastToast = text;
            lastToastTime = System.currentTimeMillis();
        }
    }
}
