/*
 * Keeps a foreground media notification for whatever PlayerManager reports as the current play,
 * and links it to phone-call and remote-control handling through PlayerCallHelper. The service is
 * started, never bound. onCreate builds the helper and starts listening for calls. Each
 * onStartCommand either stops the service when there is no valid audio or rebuilds both
 * notification layouts from PlayerManager's state and posts them with startForeground. Button taps
 * go out as broadcasts limited to this package, and a downloaded cover re-posts the same builder
 * once it arrives. onDestroy unbinds the call listener and then the remote controller.
 */
package com.ixneren.reader.ui.activity.audiodetail

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.util.AppLogger
import app.util.AvatarLoader
import app.util.StringUtils
import app.core.base.util.BitmapScaler
import com.ixneren.reader.R
import com.ixneren.reader.model.audio.AudioPlay
import com.ixneren.reader.observer.SampleProgressObserver
import com.ixneren.reader.ui.activity.MainActivity

class PlayerService : Service(){
    companion object {
        /**
         * start goes through startService, so every call reaches onStartCommand and rebuilds the
         * notification; calling it again while running refreshes the notification. stop goes
         * through stopService, which leads to onDestroy.
         */
        fun startOrStop(context: Context, start: Boolean){
            val intent = Intent(context,PlayerService::class.java)
            if (start){
                context.startService(intent)
            }else{
                context.stopService(intent)
            }
        }

        /**
         * Group and channel ids are registered only on API 26 and above, but the builder always
         * uses CHANNEL_ID.
         */
        private const val GROUP_ID = "group_001"
        private const val CHANNEL_ID = "channel_001"
        //通知中的广播
        const val NOTIFY_PREVIOUS = "com.ixneren.reader.player.previous"
        /**
         * Each action is sent with setPackage(packageName) in setListeners, so only components of
         * this app receive these broadcasts.
         */
        const val NOTIFY_CLOSE = "com.ixneren.reader.player.close"
        const val NOTIFY_PAUSE = "com.ixneren.reader.player.pause"
        const val NOTIFY_PLAY = "com.ixneren.reader.player.play"
        const val NOTIFY_NEXT = "com.ixneren.reader.player.next"
    }
    /**
     * Created once in onCreate and then used by realStartService and onDestroy; every use is
     * null-guarded.
     */
    private var mPlayerCallHelper: PlayerCallHelper? = null

    /**
     * Returning null means clients cannot bind, so the lifecycle runs only through startOrStop.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // A fresh service instance always has a null field here, so the helper is built once per
        // service instance.
        if (mPlayerCallHelper==null) {
            mPlayerCallHelper = PlayerCallHelper(object : PlayerCallHelperListener {
                // Paused means only the Pause state, so an idle player that is not playing is not
                // reported as paused.
                override fun isPaused(): Boolean {
                    return PlayerManager.getInstance().playStat.get() ==
                            PlayerManager.PlayStat.Pause
                }

                override fun isPlaying(): Boolean {
                    return PlayerManager.getInstance().isPlaying
                }

                // togglePlay flips the state, so pause and play check isPlaying first; otherwise a
                // pause request while stopped would start playback.
                override fun pauseAudio() {
                    if (PlayerManager.getInstance().isPlaying) {
                        PlayerManager.getInstance().togglePlay()
                    }
                }

                override fun playAudio() {
                    if (!PlayerManager.getInstance().isPlaying) {
                        PlayerManager.getInstance().togglePlay()
                    }
                }
            })
        }
        if (mPlayerCallHelper!=null){
            // applicationContext is used here and in onDestroy, so the bind and the unbind use the
            // same context.
            mPlayerCallHelper!!.bindCallListener(applicationContext)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.logDebug("test audio: playerService onDestroy")
        // The call listener is released before the remote controller. unbindRemoteController is
        // also called when onStartCommand stopped early and bindRemoteController never ran.
        if (mPlayerCallHelper!=null){
            mPlayerCallHelper!!.unbindCallListener(applicationContext)
        }
        if (mPlayerCallHelper!=null) {
            mPlayerCallHelper!!.unbindRemoteController()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val audioDetail = PlayerManager.getInstance().currentPlay
        // An id of zero or below means there is nothing to play; for example, audioId 0 stops the
        // service without posting a notification. START_NOT_STICKY on both paths keeps the system
        // from recreating the service after it is killed.
        if (audioDetail.audioId<=0){
            stopSelf()
            return Service.START_NOT_STICKY
        }
        createNotification(audioDetail)
        return Service.START_NOT_STICKY
    }

    /**
     * 创建播放器控制通知栏
     */
    private fun createNotification(play: AudioPlay) {
        // Any exception is only printed. If it is thrown before realStartService, the service
        // stays started but does not go foreground.
        try {
            val audioName = play.audioName
            val remoteView = RemoteViews(applicationContext.packageName, R.layout.notify_player_small)
            val expandedView = RemoteViews(applicationContext.packageName, R.layout.notify_player_big)

            val clickIntent = Intent(applicationContext, MainActivity::class.java)
            clickIntent.action = "showPlayer"
            clickIntent.putExtra("albumId", play.albumId)
            // With request code 0 and FLAG_UPDATE_CURRENT, each rebuild reuses one PendingIntent
            // and replaces its extras, so a tap opens MainActivity with action showPlayer and the
            // latest albumId.
            val pendingIntent = PendingIntent.getActivity(this, 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT)

            // This runs on every rebuild. Creating a group or channel with an id that already
            // exists keeps the existing one, so the user's channel settings are not reset.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                //通知组
                val notificationChannelGroup = NotificationChannelGroup(
                        GROUP_ID,
                        "播放")
                notificationManager.createNotificationChannelGroup(notificationChannelGroup)
                //通知通道
                val notificationChannel = NotificationChannel(
                        CHANNEL_ID,
                        "播放时的通知栏展示",
                        NotificationManager.IMPORTANCE_DEFAULT)
                //通道属于这个组
                notificationChannel.group = GROUP_ID
                notificationManager.createNotificationChannel(notificationChannel)
            }

            // An ongoing notification cannot be swiped away while the service runs; a rebuild
            // does not sound again.
            val builder = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_player)
                    .setContentIntent(pendingIntent)
                    .setOnlyAlertOnce(true)
                    .setOngoing(true)
                    .setContentTitle(audioName)

            // The custom layouts are filled first and attached when the notification is built.
            // Both views get the same click handlers so they behave alike whether collapsed or
            // expanded.
            setListeners(remoteView)
            setListeners(expandedView)

            // Both layouts hide the progress bar and always show the previous and next buttons.
            // Only the icon shows whether a neighbour track exists; the click intent stays
            // attached either way.
            remoteView.setViewVisibility(R.id.player_progress_bar,View.GONE)
            remoteView.setViewVisibility(R.id.player_next,View.VISIBLE)
            remoteView.setViewVisibility(R.id.player_previous,View.VISIBLE)
            // For example, on the last track hasNext is false, so both layouts show
            // ic_no_next_dark.
            val hasNext = PlayerManager.getInstance().hasNext()
            val hasPrevious = PlayerManager.getInstance().hasPrevious()
            if (hasNext) {
                remoteView.setImageViewResource(R.id.player_next, R.drawable.ic_next_dark)
            } else {
                remoteView.setImageViewResource(R.id.player_next, R.drawable.ic_no_next_dark)
            }
            if (hasPrevious) {
                remoteView.setImageViewResource(R.id.player_previous, R.drawable.ic_previous_dark)
            } else {
                remoteView.setImageViewResource(R.id.player_previous, R.drawable.ic_no_previous_dark)
            }

            expandedView.setViewVisibility(R.id.player_next,View.VISIBLE)
            expandedView.setViewVisibility(R.id.player_previous,View.VISIBLE)
            expandedView.setImageViewResource(R.id.player_next, if (hasNext) R.drawable.ic_next_dark else R.drawable.ic_no_next_dark)
            expandedView.setImageViewResource(R.id.player_previous, if (hasPrevious) R.drawable.ic_previous_dark else R.drawable.ic_no_previous_dark)
            expandedView.setViewVisibility(R.id.player_progress_bar,View.GONE)

            //当前播放状态
            val isPlaying = PlayerManager.getInstance().isPlaying
            // Exactly one of pause and play is visible. Because the state is read once at build
            // time, the buttons change only when onStartCommand rebuilds the notification.
            remoteView.setViewVisibility(R.id.player_pause, if (isPlaying) View.VISIBLE else View.GONE)
            remoteView.setViewVisibility(R.id.player_play, if (isPlaying) View.GONE else View.VISIBLE)
            expandedView.setViewVisibility(R.id.player_pause, if (isPlaying) View.VISIBLE else View.GONE)
            expandedView.setViewVisibility(R.id.player_play, if (isPlaying) View.GONE else View.VISIBLE)

            //当前播放音频信息
            val audioDetail = PlayerManager.getInstance().audioDetail
            // audioDetail may be null, and then the safe call passes null in. realStartService
            // accepts a nullable recorder name for the same reason.
            val recorderName = StringUtils.truncate(audioDetail?.recorderName, Integer.MAX_VALUE)
            remoteView.setTextViewText(R.id.player_song_name,  audioName)
            remoteView.setTextViewText(R.id.player_author_name, recorderName)
            expandedView.setTextViewText(R.id.player_song_name,  audioName)
            expandedView.setTextViewText(R.id.player_author_name, recorderName)

            // With no audioDetail the url is null, so no download starts and the default cover
            // stays.
            val url = if (PlayerManager.getInstance().audioDetail!=null)
                PlayerManager.getInstance().audioDetail!!.albumImg else null
            AppLogger.logDebug("notification: $url")
            // The default cover is shown and the service goes foreground at once; a downloaded
            // cover replaces it when it arrives.
            remoteView.setImageViewResource(R.id.player_album_art,R.drawable.default_cover)
            expandedView.setImageViewResource(R.id.player_album_art,R.drawable.default_cover)
            realStartService(builder.setCustomContentView(remoteView).setCustomBigContentView(expandedView).build(), audioName, recorderName)
            if (url!=null) {
                // The callback changes the same RemoteViews and the same builder, so the second
                // post keeps all the text and buttons from the first and only replaces the album
                // art.
                AvatarLoader.downloadImage(applicationContext,url, object : SampleProgressObserver<String>() {
                    override fun onNext(t: String) {
                        AppLogger.logDebug("notification: download cover success: $t")
                        val cover = AvatarLoader.loadImage(t)
                        // The scaled bitmap goes into both layouts before the re-post, so
                        // collapsed and expanded views show the same cover.
                        val scaleBitmap = BitmapScaler.scale(cover, 30, 15)
                        remoteView.setImageViewBitmap(R.id.player_album_art, scaleBitmap)
                        expandedView.setImageViewBitmap(R.id.player_album_art, scaleBitmap)
                        realStartService(builder.setCustomContentView(remoteView).setCustomBigContentView(expandedView).build(), audioName, recorderName)
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * albumName receives the audio title from createNotification and is handed to
     * requestAudioFocus along with the recorder name.
     */
    private fun realStartService(voiceNotification: Notification, albumName: String, recorderName: String?) {
        // Id 5 is reused on every onStartCommand, so each rebuild replaces the shown notification
        // instead of adding one. This runs at once with the default cover, and again after a
        // downloaded cover is set.
        startForeground(5, voiceNotification)
        // This runs on every post, so it runs twice when a cover download succeeds.
        mPlayerCallHelper?.bindRemoteController(applicationContext)
        // Audio focus is requested only while playing; a notification posted in the paused state
        // does not request it.
        if (PlayerManager.getInstance().isPlaying) {
            mPlayerCallHelper?.requestAudioFocus(albumName, recorderName)
        }
    }

    /**
     * 设置通知栏监听
     */
    private fun setListeners(view: RemoteViews) {
        // All five PendingIntents use request code 0 but have different actions, so Android keeps
        // them as separate intents instead of merging them. FLAG_UPDATE_CURRENT reuses each one
        // across rebuilds. The try means a failure here leaves the remaining buttons without
        // handlers.
        try {
            //上一首按钮
            val previous = Intent(NOTIFY_PREVIOUS).setPackage(packageName)
            val pendingPrevious = PendingIntent.getBroadcast(applicationContext, 0, previous, PendingIntent.FLAG_UPDATE_CURRENT)
            view.setOnClickPendingIntent(R.id.player_previous, pendingPrevious)
            //关闭按钮
            val close = Intent(NOTIFY_CLOSE).setPackage(packageName)
            val pendingClose = PendingIntent.getBroadcast(applicationContext, 0, close, PendingIntent.FLAG_UPDATE_CURRENT)
            view.setOnClickPendingIntent(R.id.player_close, pendingClose)
            //暂停
            val pause = Intent(NOTIFY_PAUSE).setPackage(packageName)
            val pendingPause = PendingIntent.getBroadcast(applicationContext, 0, pause, PendingIntent.FLAG_UPDATE_CURRENT)
            view.setOnClickPendingIntent(R.id.player_pause, pendingPause)
            //下一首
            val next = Intent(NOTIFY_NEXT).setPackage(packageName)
            val pendingNext = PendingIntent.getBroadcast(applicationContext, 0, next, PendingIntent.FLAG_UPDATE_CURRENT)
            view.setOnClickPendingIntent(R.id.player_next, pendingNext)
            //开始播放
            val play = Intent(NOTIFY_PLAY).setPackage(packageName)
            val pendingPlay = PendingIntent.getBroadcast(applicationContext, 0, play, PendingIntent.FLAG_UPDATE_CURRENT)
            view.setOnClickPendingIntent(R.id.player_play, pendingPlay)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
