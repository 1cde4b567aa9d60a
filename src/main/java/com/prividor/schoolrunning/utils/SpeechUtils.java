/*
 * Speaks text through one shared TextToSpeech engine, obtained through getInstance. The engine is
 * set to Chinese, pitch 1.0 and rate 1.0 only once its asynchronous init reports success.
 * speakText plays up to two texts in order on a private single-thread executor. speakText_new
 * flushes and speaks one text through ThreadUtils.post. stopSpeak halts whatever is currently
 * playing.
 */
package com.prividor.schoolrunning.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.widget.Toast;

import com.prividor.common.global.APP;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SpeechUtils {
    private static final String TAG = "SpeechUtils";
    /**
     * The first Context passed to getInstance creates the engine; contexts passed on later calls
     * are ignored.
     */
    private static SpeechUtils singleton;
    private TextToSpeech textToSpeech;
    private ExecutorService mSingleThreadExecutor;

    public static SpeechUtils getInstance(Context context) {
        //锁一次检查
        if (singleton == null) {
            synchronized (SpeechUtils.class) {
                //锁二次检查
                if (singleton == null) {
                    singleton = new SpeechUtils(context);
                }
            }
        }

        return singleton;
    }

    public SpeechUtils(Context context) {
        try {

            // The constructor returns before initialization finishes, and onInit runs later. Until
            // then, the locale, pitch and rate settings have not been applied.
            textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        // 初始化成功后才可以使用，具体的语言根据需要设定
                        textToSpeech.setLanguage(Locale.CHINESE);
                        textToSpeech.setPitch(1.0f);//音调
                        textToSpeech.setSpeechRate(1.0f);//语速

                    }
                }
            });
        }catch (Exception e){
            // Leaving textToSpeech null makes both speak methods show the toast and log line
            // instead of speaking.
            textToSpeech = null;
        }

    }

    public void speakText(String text1,String text2) {
        if(textToSpeech != null){
            if(mSingleThreadExecutor == null){
                // Created on the first speakText call. Its single thread runs the submitted tasks
                // one after another, in submission order.
                mSingleThreadExecutor = Executors.newSingleThreadExecutor();
            }
            mSingleThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (text1 != null) {

                        // QUEUE_FLUSH drops anything the engine is already playing or has queued,
                        // including text2 from an earlier call.
                        textToSpeech.speak(text1, TextToSpeech.QUEUE_FLUSH, null, "hh");
                    }
                    // wait while the first text is playing, if playback has already begun
                    while (textToSpeech.isSpeaking()) {

                    }


                    if (text2 != null) {
                        // Queued behind text1 when text1 was given, so text1 is not cut off. If
                        // stopSpeak runs before this line, text2 is still spoken, because stopping
                        // does not cancel this task.
                        textToSpeech.speak(text2, text1 != null ? TextToSpeech.QUEUE_ADD : TextToSpeech.QUEUE_FLUSH, null, "hh");
                    }
                }
            });

        }else{
            Toast.makeText(APP.getContext(), "textToSpeech == null", Toast.LENGTH_SHORT).show();
            Log.d(TAG,"textToSpeech == null");
        }

    }


    /**
     * Does not wait for earlier speech to finish: QUEUE_FLUSH cuts off anything already playing.
     */
    public void speakText_new(String text1) {
        if(textToSpeech != null){
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (text1 != null) {

                        textToSpeech.speak(text1, TextToSpeech.QUEUE_FLUSH, null, "hh");
                    }
                }
            });


        }else{
            Toast.makeText(APP.getContext(), "textToSpeech == null", Toast.LENGTH_SHORT).show();
            Log.d(TAG,"textToSpeech == null");
        }

    }

    public void stopSpeak(){
        // The isSpeaking check makes this a no-op when nothing is currently being spoken.
        if(textToSpeech != null && textToSpeech.isSpeaking()){
            textToSpeech.stop();
        }
    }




}
