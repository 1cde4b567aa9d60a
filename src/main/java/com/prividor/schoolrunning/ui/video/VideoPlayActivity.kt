/*
 * Plays one video, whose URL comes from a parcelable intent extra, on a SurfaceView, and can
 * upload a sign-in record when playback completes. A MediaPlayer is created in surfaceCreated and
 * prepared asynchronously; onPrepared then sizes the surface to the video and starts playback. A
 * Timer polls the player every 100 ms on its own thread: it sets the seekbar directly and posts
 * the position to a main-thread Handler that updates the time label. pauseVideo, resumeVideo and
 * stopVideo share the player and timer fields: stopVideo cancels and nulls the timer, and
 * resumeVideo starts a new one when it finds the field null.
 */
package com.prividor.schoolrunning.ui.video

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.prividor.common.base.BaseActivity
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.VideoInfo
import com.prividor.schoolrunning.bean.VideoSignInForm
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.Result
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.VideoService
import com.prividor.schoolrunning.utils.AppDevice
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityVideoPlayBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Timer
import java.util.TimerTask
import kotlin.math.ceil

class VideoPlayActivity : BaseActivity(), View.OnClickListener, SurfaceHolder.Callback, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener{
    /**
     * Value of Message.what that the timer task posts and the Handler checks before updating the
     * elapsed-time label.
     */
    private val TIME_UPDATE: Int = 1

    private lateinit var binding: ActivityVideoPlayBinding
    private lateinit var mSurfaceHolder: SurfaceHolder

    private var mVideoInfo: VideoInfo? = null

    private var player: MediaPlayer? = null
    /**
     * Built when the activity object is constructed, before onCreate runs, using a base URL read
     * through SPUtil.
     */
    private var videoService: VideoService = ServiceFactory.newService(VideoService::class.java, SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE))

    /**
     * Read from the "isSignIn" extra; uploadVideoSignIn sends nothing unless this is true.
     */
    private var isSignIn: Boolean = false

    /**
     * Null whenever no progress polling is running. stopVideo cancels the timer and sets this back
     * to null, and resumeVideo relies on that null to know it must restart polling.
     */
    private var timer: Timer? = null
    private lateinit var mHandler: Handler

    /**
     * Set in onCreate and used only by the portrait branch of changeVideoSize to fit the video
     * inside the screen.
     */
    private var screenWidth: Float = 0f
    private var screenHeight: Float = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityVideoPlayBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()

        screenWidth = AppDevice.getScreenWidth()
        screenHeight = AppDevice.getScreenHeight()
    }

    override fun onPause() {
        super.onPause()
        pauseVideo()
    }

    override fun onDestroy() {
        // stopVideo, release and nulling also happen in onBackPressed; the safe call skips release
        // when back navigation already nulled the player.
        stopVideo()
        player?.release()
        player = null
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        //当且仅当manifest 中配置  android:configChanges="orientation" 时才会进入到此方法
        super.onConfigurationChanged(newConfig)
        Log.i(TAG, "---------------------onConfigurationChanged")
        if ( newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ) {  //竖屏

            changeVideoSize()

            binding.ivSwitchLand.visibility =  View.VISIBLE
            binding.ivSwitchPortrait.visibility = View.GONE
        } else { //横屏

            // Landscape goes fullscreen and hides the navigation bar with sticky immersive mode.
            // The portrait branch does not clear these flags.
            val attributes = window.attributes
            attributes.flags = attributes.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            window.attributes = attributes
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            val _visibility = window.decorView.systemUiVisibility
            window.decorView.systemUiVisibility = _visibility or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

            changeVideoSize()

            binding.ivSwitchLand.visibility =  View.GONE
            binding.ivSwitchPortrait.visibility = View.VISIBLE
        }
    }

    private fun changeVideoSize(){
        // Requires a non-null player, because of the `!!`. Both dimensions are 0 until the player
        // knows the video size.
        val videoWidth: Int = player!!.videoWidth
        val videoHeight: Int = player!!.videoHeight

        //调整SurfaceView大小，这个才是关键
        val videoParam: ViewGroup.LayoutParams = binding.svVideo.layoutParams

        if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {//如果不是竖屏的话
            // Landscape fills the parent in both directions regardless of the video's aspect
            // ratio.
            videoParam.width = WindowManager.LayoutParams.MATCH_PARENT
            videoParam.height = WindowManager.LayoutParams.MATCH_PARENT
        } else { //竖屏
            //比例
            val ratio = (videoWidth / screenWidth).coerceAtLeast(videoHeight / screenHeight)
            videoParam.width = ceil( (videoWidth / ratio) ).toInt()
            videoParam.height = ceil( (videoHeight / ratio) ).toInt()
        }

        binding.svVideo.layoutParams = videoParam
    }

    private fun initView(){
        // May be null; the name label then shows nothing, and surfaceCreated passes a null path to
        // setDataSource.
        mVideoInfo = intent.getParcelableExtra("videoInfo")
        isSignIn = intent.getBooleanExtra("isSignIn", false)

        // Always starts in portrait; only the switch buttons request landscape later.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        binding.tvName.text = mVideoInfo?.videoName

        // Disabled so the seekbar only displays progress and cannot be dragged to seek.
        binding.seekbar.isEnabled = false

        initListeners()

        // Created in onCreate without a Looper argument, so it runs on the main thread. This lets
        // the timer thread update the label through it.
        mHandler = object : Handler(){
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == TIME_UPDATE){
                    binding.tvPlayTime.text = getPlayTime(msg.arg1)
                }
            }
        }
    }

    private fun initListeners() {
        binding.icPlay.setOnClickListener(this)
        binding.icPause.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)
        binding.ivSwitchPortrait?.setOnClickListener(this)
        binding.ivSwitchLand?.setOnClickListener(this)

        mSurfaceHolder = binding.svVideo.holder         //获得SurfaceHolder对象，并将它作为SurfaceView组件的控制器
        mSurfaceHolder.addCallback(this)                //SurfaceView生命周期的回调
    }

    /**
     * Example: 3,725,000 ms gives 3725 s, so hour 1, minute 2 and second 5, and the result is
     * "02:05", because the format uses only minute and second. Zero or negative input gives
     * "00:00".
     */
    private fun getPlayTime(ms: Int): String {
        var hour = 0
        var minute = 0
        var second = 0

        if (ms > 0) {
            second = ms / 1000
            hour = second / (60 * 60)
            minute = second % (60 * 60) / 60
            second = second % (60 * 60) % 60
        }

        return String.format("%02d:%02d", minute, second)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.ic_pause -> pauseVideo()
            R.id.ic_play -> resumeVideo()
            R.id.iv_close -> onBackPressed()
            // Changing the requested orientation changes the configuration, which is what leads to
            // onConfigurationChanged resizing the surface and swapping the switch buttons.
            R.id.iv_switch_land -> setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE )//横屏
            R.id.iv_switch_portrait -> setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//竖屏
        }
    }

    override fun onBackPressed() {
        stopVideo()
        player?.release()
        player = null
        super.onBackPressed()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        Log.i(TAG, "--------------------------------surfaceCreated")
        // A fresh player is created each time the surface is created. Any earlier instance was
        // already released in surfaceDestroyed.
        player = MediaPlayer()            //实例化MediaPlayer
        player!!.setOnCompletionListener(this)          //设置视频播放完成事件监听器

        player!!.setOnPreparedListener(this)            //异步准备

        player!!.setOnErrorListener(this)               //设置异常信息的监听

        player!!.setDisplay(mSurfaceHolder)//设将视频放于SurfaceView上播放

        //设置播放video资源
        val dataPath = mVideoInfo?.videoUrl
        Log.e(TAG, "dataPath---->$dataPath")
        try {
            player!!.setDataSource(dataPath)     //以data数据源播放
            // The new player is not playing yet, so this only resets the play/pause icons and
            // cancels any running timer before initProgress starts a fresh one.
            stopVideo()
            player!!.prepareAsync()//异步准备
            // Polling starts before preparation finishes; the task does nothing until isPlaying
            // becomes true.
            initProgress()
        }
        catch (e: Exception) {
            e.printStackTrace()
            // Any exception from setDataSource or prepareAsync, including one caused by a null
            // path, ends here with a failure toast, and the player stays unprepared.
            APP.showToast("视频加载失败")
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        Log.i(TAG, "--------------------------------surfaceChanged")
        //在surface的大小发生改变时激发
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        Log.i(TAG, "--------------------------------surfaceDestroyed")
        stopVideo()
        // The field keeps the released player until surfaceCreated replaces it or onDestroy or
        // onBackPressed nulls it. stopVideo's catch of IllegalStateException covers calls made on
        // it.
        player?.release()
    }

    override fun onCompletion(mp: MediaPlayer?) {
        //打卡
        uploadVideoSignIn(mp!!.duration / 1000)

        // The timer stops updating once playback ends, so the bar is set to full here.
        binding.seekbar.progress = mp.duration

        // After completion isPlaying is false, so this only resets the icons and cancels the
        // timer. Pressing play then calls start in the completed state, which replays from the
        // beginning.
        stopVideo()
    }

    override fun onPrepared(mp: MediaPlayer?) {
        // Runs after every prepareAsync completes, including the one stopVideo issues on a playing
        // player, and each time starts playback.
        changeVideoSize()

        val totalTime = player?.duration
        binding.tvVideoTime.text = totalTime?.let { getPlayTime(it) }

        if (totalTime != null) {
            // Max is in milliseconds, the same unit as the currentPosition values the timer writes
            // to progress.
            binding.seekbar.max = totalTime
        }
        player?.start()

        binding.icPlay.visibility = View.GONE
        binding.icPause.visibility = View.VISIBLE
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        Log.e("Play Error:::", "onError called ,error code : $what, extra code:$extra")
        when (what) {
            MediaPlayer.MEDIA_ERROR_SERVER_DIED -> Log.v("Play Error:::", "MEDIA_ERROR_SERVER_DIED")

            MediaPlayer.MEDIA_ERROR_UNKNOWN -> Log.v("Play Error:::", "MEDIA_ERROR_UNKNOWN")

            else ->{}
        }
        // Returning true marks the error as handled, so MediaPlayer does not call onCompletion and
        // no sign-in is uploaded.
        return true
    }

    /**
     * Acts only while playing. The timer keeps running, but its task skips updates while the
     * player is paused.
     */
    private fun pauseVideo(){
        if (null != player) {
            if (player!!.isPlaying) {
                binding.icPlay.visibility = View.VISIBLE
                binding.icPause.visibility = View.GONE

                player?.pause()
            }
        }
    }

    private fun resumeVideo(){
        if (null != player) {
            if (!player!!.isPlaying) {
                binding.icPlay.visibility = View.GONE
                binding.icPause.visibility = View.VISIBLE

                player?.start()
            }
        }

        //开启更新进度条的线程
        if (timer == null){
            initProgress()
        }
    }

    private fun stopVideo(){
        Log.e(TAG, "########## stopVideo")
        if (binding.icPlay != null && binding.icPause != null) {
            binding.icPlay.visibility = View.VISIBLE
            binding.icPause.visibility = View.GONE
        }

        try {
            if (null != player) {
                // Stopping leaves the player unable to start, so prepareAsync is issued right away
                // to return it to a startable state. The catch swallows IllegalStateException, for
                // example from a released player.
                if (player!!.isPlaying) {
                    player?.stop()
                    player?.prepareAsync()
                }
            }
        } catch (e: IllegalStateException) {
        }

        //取消更新进度的计时器任务
        timer?.let {
            Log.e(TAG, "########## STOP timer")
            // Nulling the field after cancel is what lets resumeVideo detect that polling must be
            // restarted.
            it.purge()
            it.cancel()
            timer = null
        }
    }

    private fun initProgress() {
        // Overwrites the field without cancelling any previous Timer, so callers clear it first:
        // surfaceCreated through stopVideo, and resumeVideo through its null check.
        timer = Timer()
        val task: TimerTask = object : TimerTask() {
            override fun run() {
                if (player == null){
                    return
                }

                try {
                    if (player!!.isPlaying){
                        val max = player!!.duration
                        val current: Int = player!!.currentPosition
                        Log.e(TAG, "max:$max , current:$current")

                        val msg: Message = Message.obtain()
                        msg.what = TIME_UPDATE
                        msg.arg1 = current
                        mHandler.sendMessage(msg)

                        // Set directly from the timer thread, while the label goes through
                        // mHandler.
                        binding.seekbar.progress  = current
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // First run after 100 ms, then every 100 ms until stopVideo cancels the timer.
        timer?.schedule(task, 100, 100) //0.1s刷新读取一次进度
    }


    //用户播放视频后，打卡签到
    private fun uploadVideoSignIn(time: Int) {
        // Uploads only when the stored user type is 1 and the activity was opened with isSignIn
        // true; otherwise completion sends nothing.
        if (SPUtil.getUserType() == 1 && isSignIn) {
            val form = VideoSignInForm()
            form.videoPublishTaskItemId = mVideoInfo?.id
            form.recordTime = time
            // The request runs on the io scheduler and its result is handled on the main thread,
            // where the toasts and the dialog call are made.
            val observable = videoService.uploadVideoSignIn(APP.getRunTagApi(), form)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            observable.subscribe({ result: Result<Any> ->
                if (result.code == 0) {
                    APP.showToast("打卡成功")
                    // A result code of 0 counts as success. Any other code shows its message and
                    // code in a toast instead.
                    postEdwinEvent(260)
                } else {
                    APP.showToast("打卡异常：${result.msg}\n状态码：${result.code}")
                }
                hideLoadingDlg()
            }) { _: Throwable? ->
                APP.showToast("打卡失败!")
                hideLoadingDlg()
            }
        }
    }
}
