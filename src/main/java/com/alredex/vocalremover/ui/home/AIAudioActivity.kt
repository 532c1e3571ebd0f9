/*
 * Runs one AI audio-separation task on a chosen file, then lets the user preview the original and
 * the two result tracks and save either or both. initListeners reads the AudioItem and task type
 * from the intent, sets the labels and asks the presenter for config and audio. The presenter
 * reports back through the AiTaskView callbacks. Each result path is decoded into a SoundFile on
 * an io thread, and its waveform is loaded on the main thread. All tracks play through the shared
 * AudioPlayer, whose PlayerListener feeds playPosition and the progress bar, while playbackType
 * picks which waveform follows the cursor.
 */
package com.alredex.vocalremover.ui.home

import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.alredex.vocalremover.utils.soundfile.SoundFile
import com.alredex.vocalremover.R
import com.alredex.vocalremover.ui.base.BaseActivity
import com.alredex.vocalremover.ui.widget.waveform.WaveformView
import com.alredex.vocalremover.utils.soundfile.SoundUtils
import config.AppConfig
import dialog.TitleDialog
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList
import javax.inject.Inject
import model.AudioItem
import org.angmarch.views.NiceSpinner
import app.audio.AudioPlayer
import bean.TaskResponse
import observer.BaseSubscriber
import listener.ProgressListener
import task.AiTaskPresenter
import task.AiTaskView
import app.media2.AppInfo
import app.media2.ClickThrottle
import app.media2.FileUtils
import app.media2.LinkClickMovement
import app.media2.ScreenUtil
import app.media2.ScreenUtils

class AIAudioActivity : BaseActivity(), AiTaskView, View.OnClickListener {

    @Inject
    lateinit var presenter: AiTaskPresenter<AiTaskView>

    private var rootLayout: ConstraintLayout? = null
    private var mBackImage: ImageView? = null
    private var titleText: TextView? = null
    private var obtainLayout: LinearLayout? = null
    private var bottomLayout: LinearLayout? = null
    private var playAccButton: Button? = null
    private var playVocalButton: Button? = null
    private var originPlayButton: Button? = null
    private var saveButton: Button? = null
    private var originalWaveform: WaveformView? = null
    private var accText: TextView? = null
    private var accWaveform: WaveformView? = null
    private var vocalText: TextView? = null
    private var vocalWaveform: WaveformView? = null
    private var introText: TextView? = null
    private var playProgressLayout: ConstraintLayout? = null
    private var stopButton: ImageButton? = null
    private var durationText: TextView? = null
    private var progressBar: SeekBar? = null
    private var allDurationText: TextView? = null
    private var bottomSaveLayout: LinearLayout? = null
    private var accCheckBox: CheckBox? = null
    private var vocalCheckBox: CheckBox? = null
    private var mTypeTitleText: TextView? = null
    private var mTypeSpinner: NiceSpinner? = null

    /**
     * The file being processed, read from the intent extra. Its fileUrl is the source for
     * decoding, the AI task and the hold-to-hear original.
     */
    private var audioModel: AudioItem? = null

    //编辑任务类别 1：消音 2：提取 3.提纯 4.去混响 5.去回声 6.钢琴贝斯提取 7.鼓乐提取 8.吉他提取
    private var audioType = 1


    /**
     * Task variant sent to checkObtain and startAiTask. The spinner sets it for types 1 and 2, and
     * setupAudioType fixes it for types 3 to 8. updateTrackLabels also reads it to choose the text
     * set.
     */
    private var typeKey = "ai_type_common"
    /**
     * When true, checking one track checkbox unchecks the other, so only one track can be saved at
     * a time.
     */
    private var exclusiveChecks = false
    /**
     * Default interval handed to checkObtain. showAudioIntro replaces it with the server value.
     */
    private var intervalTime = 480
    /**
     * Longest allowed input in milliseconds: 7 * 60 * 1000 = 420000. showAudioDuration turns it
     * back into minutes for its message.
     */
    private var longestDuration: Long = (7 * 60 * 1000).toLong()

    /**
     * Cleared in onDestroy, so that decodes finishing after the screen is gone do not touch its
     * views.
     */
    private var active = true

    private var originalSoundFile: SoundFile? = null
    private var accSoundFile: SoundFile? = null
    private var vocalSoundFile: SoundFile? = null

    /**
     * End offset shared by all three waveforms. Whichever waveform loaded last overwrites it.
     */
    private var waveformEnd = 0

    private var density = 0f


    /**
     * Whether the player is running. The refresh methods only move the cursor while it is set.
     */
    private var playing = false
    private var viewWidth = 0

    private var currentPath: String? = null

    private var accPath: String? = null

    private var vocalPath: String? = null

    /**
     * Written by player callbacks and read by the waveform refreshes and the touch handler, so it
     * is kept volatile.
     */
    @Volatile
    private var playPosition = 0

    private val player = AudioPlayer.getInstance()

    /**
     * Position saved when the original is held, restored on release.
     */
    private var savedPosition = 0

    /**
     * Which track is playing: 1 original, 2 accompaniment-side result, 3 vocal-side result. It
     * selects the waveform that tracks the cursor.
     */
    private var playbackType = 1


    /**
     * Set only for type 8 and passed to startAiTask.
     */
    private var guitarOther = false

    /**
     * Nulled in onDestroy so the singleton player stops holding this activity through it.
     */
    private var playerListener: PlayerListener? = PlayerListener()

    /**
     * Uses rootLayout and the other views with !!, so initViews must already have run. The status
     * bar height becomes top padding so content sits below the coloured bar.
     */
    override fun initListeners() {
        activityComponent.injectAiAudio(this)
        presenter.attachView(this)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ScreenUtils.setStatusBarColor(this, R.color.v)
        val statusHeight = ScreenUtils.getStatusBarHeight(this)
        if (statusHeight > 0) {
            rootLayout!!.setPadding(0, statusHeight, 0, 0)
        }
        // The extra key must match launchActivity. The cast needs the extra to be present.
        audioModel = intent.extras?.getSerializable("file_audio_model_key") as AudioItem
        audioType = intent.getIntExtra("file_ai_audio_type_key", 1)
        presenter.loadAiConfig()

        // setupAudioType runs before updateTrackLabels because it can replace typeKey, which the
        // labels depend on.
        setupAudioType()
        updateTrackLabels()
        presenter.loadAudio(audioModel!!.fileUrl, 1)
        density = ScreenUtil.getDensity(this)
    }

    override fun bindListeners() {
        obtainLayout!!.setOnClickListener(this)
        playAccButton!!.setOnClickListener(this)
        playVocalButton!!.setOnClickListener(this)
        saveButton!!.setOnClickListener(this)
        mBackImage!!.setOnClickListener(this)
        // Spinner positions 0 to 5 map to quality keys. Positions outside that range leave typeKey
        // unchanged.
        mTypeSpinner!!.setOnSpinnerItemSelectedListener { parent, view, position, id ->
            when (position) {
                0 -> typeKey = "ai_type_common"
                1 -> typeKey = "ai_type_high"
                2 -> typeKey = "ai_type_high_improved"
                3 -> typeKey = "ai_type_ultra"
                4 -> typeKey = "ai_type_ultra_improved"
                5 -> typeKey = "ai_type_keep_harmonies"
            }
        }
        // Refuses to check a track whose result path is not there yet: it unchecks the box and
        // shows a message. Unchecking fires this listener again with isChecked false, which does
        // nothing.
        accCheckBox!!.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && exclusiveChecks) {
                vocalCheckBox!!.isChecked = false
            }
            if (TextUtils.isEmpty(accPath) && isChecked) {
                accCheckBox!!.isChecked = false
                onLoadStart(R.string.b)
            }
        }
        vocalCheckBox!!.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && exclusiveChecks) {
                accCheckBox!!.isChecked = false
            }
            if (TextUtils.isEmpty(vocalPath) && isChecked) {
                vocalCheckBox!!.isChecked = false
                onLoadStart(R.string.P1)
            }
        }
        // 按住试听原音，松开后恢复之前的音轨和进度
        originPlayButton!!.setOnTouchListener(object : View.OnTouchListener {
            // Track type active before the press, so release can return to it. It is read before
            // playFile forces the type to 1.
            var previousType = 0

            // Returns true to consume the gesture, so the button gets no click. On press the
            // original starts; onStart seeks it to the saved playPosition, so it continues at the
            // same time point. On release the old type and position are restored before playTrack,
            // so the result track resumes where it was.
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        previousType = playbackType
                        savedPosition = playPosition
                        originPlayButton!!.setBackgroundResource(R.drawable.c)
                        playFile(audioModel!!.fileUrl)
                    }

                    MotionEvent.ACTION_UP -> {
                        playbackType = previousType
                        playPosition = savedPosition
                        originPlayButton!!.setBackgroundResource(R.drawable.b)
                        playTrack(currentPath)
                    }
                }
                return true
            }
        })
        // Only user drags seek the player. Programmatic updates from updateProgress arrive with
        // fromUser false, so they do not seek back.
        progressBar!!.setOnSeekBarChangeListener(object : ProgressListener() {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    player.seekTo(progress)
                }
            }
        })
        // Pauses and resets the bar to 0. Because playing is now false, the refreshes redraw
        // without moving the cursor.
        stopButton!!.setOnClickListener {
            player.pause()
            playing = false
            stopButton!!.visibility = View.GONE
            updateProgress(0)
            refreshOriginalWaveform()
            refreshAccWaveform()
            refreshVocalWaveform()
        }
        // Records the view width on each reported draw. While the original plays it refreshes
        // again, and since the refresh ends in invalidate, each draw leads to the next and keeps
        // the cursor moving.
        originalWaveform!!.setListener(object : WaveformView.WaveformListener {
            override fun onWaveformDraw() {
                viewWidth = originalWaveform!!.measuredWidth
                if (playing && playbackType == 1) {
                    refreshOriginalWaveform()
                }
            }
        })
        accWaveform!!.setListener(object : WaveformView.WaveformListener {
            override fun onWaveformDraw() {
                viewWidth = accWaveform!!.measuredWidth
                if (playing && playbackType == 2) {
                    refreshAccWaveform()
                }
            }
        })
        vocalWaveform!!.setListener(object : WaveformView.WaveformListener {
            override fun onWaveformDraw() {
                viewWidth = vocalWaveform!!.measuredWidth
                if (playing && playbackType == 3) {
                    refreshVocalWaveform()
                }
            }
        })
    }

    /**
     * Starts with the spinner at its first entry and both boxes checked, then unchecks the track
     * each type does not save by default. For example, type 2 leaves only the vocal box checked.
     * Types 3 to 8 hide the spinner and fix typeKey, so the quality choice applies only to types 1
     * and 2. Types 6 and 7 keep both boxes checked.
     */
    private fun setupAudioType() {
        mTypeSpinner!!.setSelectedIndex(0)
        accCheckBox!!.isChecked = true
        vocalCheckBox!!.isChecked = true
        when (audioType) {
            1 -> {
                titleText!!.setText(R.string.q0)
                vocalCheckBox!!.isChecked = false
            }

            2 -> {
                titleText!!.setText(R.string.y0)
                accCheckBox!!.isChecked = false
            }

            3 -> {
                titleText!!.setText(R.string.p)
                mTypeTitleText!!.visibility = View.GONE
                mTypeSpinner!!.visibility = View.GONE
                vocalCheckBox!!.isChecked = false
                typeKey = "ai_type_purification"
            }

            4 -> {
                titleText!!.setText(R.string.G)
                mTypeTitleText!!.visibility = View.GONE
                mTypeSpinner!!.visibility = View.GONE
                vocalCheckBox!!.isChecked = false
                typeKey = "ai_type_de_reverb"
            }

            5 -> {
                titleText!!.setText(R.string.F)
                mTypeTitleText!!.visibility = View.GONE
                mTypeSpinner!!.visibility = View.GONE
                vocalCheckBox!!.isChecked = false
                typeKey = "ai_type_de_echo"
            }

            6 -> {
                titleText!!.setText(R.string.J0)

                mTypeTitleText!!.visibility = View.GONE
                mTypeSpinner!!.visibility = View.GONE
                typeKey = "ai_type_piano_bass"
            }

            7 -> {
                titleText!!.setText(R.string.L)

                mTypeTitleText!!.visibility = View.GONE
                mTypeSpinner!!.visibility = View.GONE
                typeKey = "ai_type_drum_other"
            }

            // Type 8 has no usable second track: the vocal play button and checkbox are hidden and
            // unchecked, and guitarOther is sent with the task.
            8 -> {
                titleText!!.setText(R.string.Z)
                mTypeTitleText!!.visibility = View.GONE
                mTypeSpinner!!.visibility = View.GONE
                playVocalButton!!.visibility = View.GONE
                vocalCheckBox!!.visibility = View.GONE
                vocalCheckBox!!.isChecked = false
                guitarOther = true
                typeKey = "ai_type_guitar_other"
            }
        }
    }


    override fun closeView() {
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.b
    }

    override fun initViews() {
        rootLayout = findViewById(R.id.w)
        mBackImage = findViewById(R.id.a0)
        titleText = findViewById(R.id.c1)
        obtainLayout = findViewById(R.id.s0)
        bottomLayout = findViewById(R.id.q0)
        playAccButton = findViewById(R.id.j)
        playVocalButton = findViewById(R.id.k)
        originPlayButton = findViewById(R.id.a)
        saveButton = findViewById(R.id.b)

        originalWaveform = findViewById(R.id.p2)
        accText = findViewById(R.id.Z0)
        accWaveform = findViewById(R.id.n2)
        vocalText = findViewById(R.id.e1)
        vocalWaveform = findViewById(R.id.o2)
        introText = findViewById(R.id.b1)
        mBackImage!!.visibility = View.VISIBLE
        introText!!.movementMethod = LinkClickMovement.getInstance()
        stopButton = findViewById(R.id.R)
        durationText = findViewById(R.id.f1)
        progressBar = findViewById(R.id.O0)
        allDurationText = findViewById(R.id.a1)
        playProgressLayout = findViewById(R.id.v)
        bottomSaveLayout = findViewById(R.id.r0)
        accCheckBox = findViewById(R.id.s)
        vocalCheckBox = findViewById(R.id.t)
        mTypeSpinner = findViewById(R.id.Q0)
        mTypeTitleText = findViewById(R.id.d1)
    }

    override fun initData() {
        bindListeners()
    }

    /**
     * Starts the AI task with the current typeKey, so a spinner change made before this call takes
     * effect.
     */
    override fun onQuotaAvailable() {
        presenter.startAiTask(audioModel!!.fileUrl, typeKey, guitarOther)
    }

    /**
     * Replaces the request controls with the playback and save controls. The spinner is hidden so
     * typeKey can no longer change.
     */
    override fun showSaveLayout() {
        obtainLayout!!.visibility = View.GONE
        mTypeTitleText!!.visibility = View.GONE
        mTypeSpinner!!.visibility = View.GONE
        bottomLayout!!.visibility = View.VISIBLE
        bottomSaveLayout!!.visibility = View.VISIBLE
    }

    override fun onClick(view: View) {
        when (view) {
            mBackImage -> confirmExit()
            obtainLayout -> {
                // Drops a second tap on this view within 1000 ms.
                if (ClickThrottle.isFastClickWithInterval(1000L, view.id)) {
                    return
                }
                // checkObtain gets the file, variant, interval and length limit. Only a true
                // result goes on to requestObtain.
                if (presenter.checkObtain(
                        audioModel!!.fileUrl,
                        typeKey,
                        intervalTime, longestDuration
                    )
                ) {
                    presenter.requestObtain()
                    return
                }
            }

            playAccButton -> {
                currentPath = accPath
                playbackType = 2
                playTrack(currentPath)
            }

            playVocalButton -> {
                currentPath = vocalPath
                playbackType = 3
                playTrack(currentPath)
            }

            // First drops any checked track whose path is still empty, then requires at least one
            // box to remain checked. For example, acc checked with a path and vocal checked
            // without one: vocal is unchecked, pathList is [accPath] and resultType stays 1.
            saveButton -> {
                if (accCheckBox!!.isChecked && TextUtils.isEmpty(accPath)) {
                    accCheckBox!!.isChecked = false
                    onLoadStart(R.string.b)
                }
                if (vocalCheckBox!!.isChecked && TextUtils.isEmpty(vocalPath)) {
                    vocalCheckBox!!.isChecked = false
                    onLoadStart(R.string.P1)
                }
                // 都没有选择，提示失败
                if (!accCheckBox!!.isChecked && !vocalCheckBox!!.isChecked) {
                    onLoadStart(R.string.a1)
                    return
                }

                val pathList = ArrayList<String>(2)
                if (accCheckBox!!.isChecked && !TextUtils.isEmpty(accPath)) {
                    pathList.add(accPath!!)
                }
                if (vocalCheckBox!!.isChecked && !TextUtils.isEmpty(vocalPath)) {
                    pathList.add(vocalPath!!)
                }
                // Result code for the presenter: 1 for accompaniment only, 2 for vocal only, 10
                // for both.
                var resultType = 1
                if (accCheckBox!!.isChecked && vocalCheckBox!!.isChecked) {
                    resultType = 10
                } else if (!accCheckBox!!.isChecked && vocalCheckBox!!.isChecked) {
                    resultType = 2
                }
                presenter.saveAudio(audioModel!!, pathList, resultType)
                finishWithResult(resultType, pathList)
            }
        }
    }

    /**
     * With no result track yet, it leaves at once. Otherwise it asks first, because leaving runs
     * onDestroy, which deletes the AI temp directory.
     */
    private fun confirmExit() {
        if (TextUtils.isEmpty(accPath) && TextUtils.isEmpty(vocalPath)) {
            finish()
        } else {
            val dialog = TitleDialog.newInstance()
            dialog.setTitleResId(R.string.o)
            dialog.setConfirmListener { finish() }
            dialog.showDialog(supportFragmentManager)
        }
    }

    /**
     * Returns RESULT_OK with an empty Intent. The caller learns only that a save happened, not
     * which paths.
     */
    private fun finishWithResult(resultType: Int, pathList: ArrayList<String>) {
        setResult(RESULT_OK, Intent())
        finish()
    }

    override fun onAudioPlay(filePath: String) {
        decodeOriginalAudio(filePath)
    }

    /**
     * Decodes on an io thread and delivers completion on the main thread. If SoundFile.create
     * throws, Rx routes the error to onError, so no waveform is loaded. The active check skips
     * view work after onDestroy.
     */
    private fun decodeOriginalAudio(filePath: String) {
        Observable.create(ObservableOnSubscribe { emitter: ObservableEmitter<Any?>? ->
            originalSoundFile =
                SoundFile.create(File(filePath).absolutePath, SoundFile.DecodeListener())
            emitter!!.onComplete()
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseSubscriber<Any?>() {
                override fun onComplete() {
                    super.onComplete()
                    if (active) {
                        loadOriginalWaveform()
                    }
                }
            })
    }

    /**
     * Sets zoom 0 and screen density, takes the view's end as the shared waveformEnd, then draws
     * and shows the total length.
     */
    private fun loadOriginalWaveform() {
        if (originalSoundFile == null) {
            return
        }
        originalWaveform!!.setSoundFile(originalSoundFile)
        originalWaveform!!.setZoomLevel(0)
        originalWaveform!!.setDensity(density)
        waveformEnd = originalWaveform!!.end
        refreshOriginalWaveform()
        updateAllDuration()
    }

    /**
     * Same pipeline as the original decode, but it fills accSoundFile and loads the accompaniment
     * waveform.
     */
    private fun decodeAccAudio(filePath: String) {
        Observable.create(ObservableOnSubscribe { emitter: ObservableEmitter<Any?>? ->
            accSoundFile = SoundFile.create(File(filePath).absolutePath, SoundFile.DecodeListener())
            emitter!!.onComplete()
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseSubscriber<Any?>() {
                override fun onComplete() {
                    super.onComplete()
                    if (active) {
                        loadAccWaveform()
                    }
                }
            })
    }

    /**
     * Like loadOriginalWaveform, but without the null check or duration update. It overwrites the
     * shared waveformEnd.
     */
    private fun loadAccWaveform() {
        accWaveform!!.setSoundFile(accSoundFile)
        accWaveform!!.setZoomLevel(0)
        accWaveform!!.setDensity(density)
        waveformEnd = accWaveform!!.end
        refreshAccWaveform()
    }

    /**
     * The view changes are posted with runOnUiThread so this callback may arrive on any thread.
     * The decode is started directly because it schedules itself on io.
     */
    override fun onAccReady(accAudioPath: String) {
        runOnUiThread {
            accText!!.visibility = View.VISIBLE
            accWaveform!!.visibility = View.VISIBLE
            playProgressLayout!!.visibility = View.VISIBLE
            updateTrackLabels()
        }
        decodeAccAudio(accAudioPath)
    }

    /**
     * Ignores an empty path or a file of zero length, which File.length also reports for a missing
     * file. The second loadAudio argument, 2, follows the playbackType numbering.
     */
    override fun onAccPathReady(accPath: String) {
        val file = File(accPath)
        if (TextUtils.isEmpty(accPath) || file.length() <= 0) {
            return
        }
        this.accPath = accPath
        presenter.loadAudio(accPath, 2)
    }


    /**
     * Same pipeline as the other decodes, but it fills vocalSoundFile.
     */
    private fun decodeVocalAudio(filePath: String) {
        Observable.create(ObservableOnSubscribe { emitter: ObservableEmitter<Any?>? ->
            vocalSoundFile = SoundFile.create(File(filePath).absolutePath, SoundFile.DecodeListener())
            emitter!!.onComplete()
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseSubscriber<Any?>() {
                override fun onComplete() {
                    super.onComplete()
                    if (active) {
                        loadVocalWaveform()
                    }
                }
            })
    }

    private fun loadVocalWaveform() {
        vocalWaveform!!.setSoundFile(vocalSoundFile)
        vocalWaveform!!.setZoomLevel(0)
        vocalWaveform!!.setDensity(density)
        waveformEnd = vocalWaveform!!.end
        refreshVocalWaveform()
    }

    override fun onVocalReady(vocalAudioPath: String) {
        runOnUiThread {
            vocalText!!.visibility = View.VISIBLE
            vocalWaveform!!.visibility = View.VISIBLE
            playProgressLayout!!.visibility = View.VISIBLE
            updateTrackLabels()
        }
        decodeVocalAudio(vocalAudioPath)
    }

    /**
     * Same guard as onAccPathReady. The argument 3 follows the playbackType numbering for the
     * vocal track.
     */
    override fun onVocalPathReady(vocalPath: String) {
        val file = File(vocalPath)
        if (TextUtils.isEmpty(vocalPath) || file.length() <= 0) {
            return
        }
        this.vocalPath = vocalPath
        presenter.loadAudio(vocalPath, 3)
    }

    /**
     * Pauses the current track first, then starts the path. It does nothing for a null or empty
     * path and leaves playbackType to the caller.
     */
    private fun playTrack(path: String?) {
        if (TextUtils.isEmpty(path)) {
            return
        }
        player.pause()
        player.play(path!!, playerListener)
    }

    /**
     * Unlike playTrack it does not pause first, and it sets playbackType to 1 so the original
     * waveform follows the cursor.
     */
    private fun playFile(file: String?) {
        if (TextUtils.isEmpty(file)) {
            return
        }
        playbackType = 1
        player.play(file!!, playerListener)
    }

    /**
     * Replaces the defaults with server values. The intro is HTML, and its links are clickable
     * because initViews set LinkClickMovement.
     */
    override fun showAudioIntro(data: TaskResponse.TaskData) {
        longestDuration = data.audioLongestDuration
        intervalTime = data.obtainIntervalsTime
        introText!!.text = Html.fromHtml(data.aiIntro)
    }

    /**
     * Converts milliseconds to whole minutes by integer division: 420000 / 60 / 1000 = 7, and
     * 450000 also gives 7. The extra unary plus has no effect.
     */
    override fun showAudioDuration() {
        showToastText(
            String.format(
                getString(R.string.h),
                "" + +longestDuration / 60 / 1000
            )
        )
    }

    /**
     * Splits time into quotient and remainder by 60, so 125 is shown as "2" and "5".
     */
    override fun showIntervalsTime(time: Long) {
        showToastText(
            String.format(
                getString(R.string.i),
                "" + time / 60, "" + time % 60
            )
        )
    }

    override fun showNoVocal() {
        onLoadStart(R.string.d0)
    }


    override fun onTaskFailed() {
        onLoadStart(R.string.h0)
        closeView()
    }

    /**
     * Player callbacks can arrive after finish, so it returns early then. The position uses the
     * same unit as player.duration, and formatTime treats it as milliseconds.
     */
    override fun updateProgress(position: Int) {
        if (isFinishing) {
            return
        }
        progressBar!!.progress = position
        durationText!!.text = AppInfo.formatTime(position.toLong())
    }

    /**
     * Shows the decoded length, converting the seconds from SoundUtils to milliseconds.
     * PlayerListener.onStart later overwrites it with the player's duration.
     */
    private fun updateAllDuration() {
        if (originalSoundFile != null) {
            val duration = SoundUtils.durationSeconds(
                originalSoundFile!!.sampleRate(),
                originalSoundFile!!.samplesPerFrame(),
                originalSoundFile!!.numFrames()
            )
            allDurationText!!.text = AppInfo.formatTime(duration * 1000L)
        }
    }


    /**
     * Moves the playback cursor only while playing, converting playPosition to a pixel. It always
     * resets offsets to the shared waveformEnd and invalidates to redraw.
     */
    private fun refreshVocalWaveform() {
        if (playing) {
            var playback = vocalWaveform!!.timeToPixel(playPosition)
            vocalWaveform!!.setPlayback(playback)
        }

        vocalWaveform!!.setOffsets(0, waveformEnd, 0)
        vocalWaveform!!.invalidate()
    }

    private fun refreshOriginalWaveform() {
        if (playing) {
            var playback = originalWaveform!!.timeToPixel(playPosition)
            originalWaveform!!.setPlayback(playback)
        }

        originalWaveform!!.setOffsets(0, waveformEnd, 0)
        originalWaveform!!.invalidate()
    }

    private fun refreshAccWaveform() {
        if (playing) {
            var playback = accWaveform!!.timeToPixel(playPosition)
            accWaveform!!.setPlayback(playback)
        }

        accWaveform!!.setOffsets(0, waveformEnd, 0)
        accWaveform!!.invalidate()
    }


    /**
     * Picks label text for the two result tracks from typeKey. Each special key returns early. The
     * spinner quality keys fall through to the default set at the end.
     */
    private fun updateTrackLabels() {
        if (typeKey == "ai_type_purification") {
            accText!!.setText(R.string.p)
            vocalText!!.setText(R.string.z)
            playAccButton!!.setText(R.string.L0)
            playVocalButton!!.setText(R.string.N0)
            accCheckBox!!.setText(R.string.p)
            vocalCheckBox!!.setText(R.string.z)
            return
        }
        if (typeKey == "ai_type_de_reverb") {
            accText!!.setText(R.string.G)
            vocalText!!.setText(R.string.g1)
            playAccButton!!.setText(R.string.L0)
            playVocalButton!!.setText(R.string.U0)
            accCheckBox!!.setText(R.string.G)
            vocalCheckBox!!.setText(R.string.g1)
            return
        }
        if (typeKey == "ai_type_de_echo") {
            accText!!.setText(R.string.F)
            vocalText!!.setText(R.string.N)
            playAccButton!!.setText(R.string.L0)
            playVocalButton!!.setText(R.string.P0)
            accCheckBox!!.setText(R.string.F)
            vocalCheckBox!!.setText(R.string.N)
            return
        }
        if (typeKey == "ai_type_piano_bass") {
            accText!!.setText(R.string.I0)
            vocalText!!.setText(R.string.s)
            playAccButton!!.setText(R.string.T0)
            playVocalButton!!.setText(R.string.M0)
            accCheckBox!!.setText(R.string.I0)
            vocalCheckBox!!.setText(R.string.s)
            return
        }
        if (typeKey == "ai_type_drum_other") {
            accText!!.setText(R.string.M)
            vocalText!!.setText(R.string.D0)
            playAccButton!!.setText(R.string.O0)
            playVocalButton!!.setText(R.string.S0)
            accCheckBox!!.setText(R.string.M)
            vocalCheckBox!!.setText(R.string.D0)
            return
        }
        if (typeKey == "ai_type_guitar_other") {
            accText!!.setText(R.string.Y)
            vocalText!!.setText(R.string.D0)
            playAccButton!!.setText(R.string.R0)
            playVocalButton!!.setText(R.string.S0)
            accCheckBox!!.setText(R.string.Y)
            vocalCheckBox!!.setText(R.string.D0)
            return
        }
        accText!!.setText(R.string.d)
        vocalText!!.setText(R.string.f)
        playAccButton!!.setText(R.string.K0)
        playVocalButton!!.setText(R.string.V0)
        accCheckBox!!.setText(R.string.c)
        vocalCheckBox!!.setText(R.string.O1)
    }

    override fun onBackPressed() {
        confirmExit()
    }

    /**
     * Clears active first so pending decode completions skip their views. The player is a shared
     * singleton, so it is paused here rather than left running. Deleting the AI temp directory
     * removes its contents.
     */
    override fun onDestroy() {
        active = false
        player.pause()
        playerListener = null
        if (presenter != null) {
            presenter.detachView()
        }
        FileUtils.deleteDirectory(File(AppConfig.AI_TEMP_DIR))
        super.onDestroy()
    }

    inner class PlayerListener : AudioPlayer.PlaybackListener {
        /**
         * A report of 0 updates the bar but does not overwrite playPosition, so a reset report
         * does not lose the position to resume from.
         */
        override fun onProgress(progress: Int) {
            if (progress != 0) {
                playPosition = progress
            }
            updateProgress(progress)
        }

        /**
         * Resets state after a track ends. Only the result tracks (types 2 and 3) hide the stop
         * button and redraw; the original leaves the controls as they were.
         */
        override fun onCompletion() {
            if (isFinishing) {
                return
            }

            playing = false
            playPosition = 0
            player.pause()
            if (playbackType == 2 || playbackType == 3) {
                updateProgress(0)
                stopButton!!.visibility = View.GONE
                refreshOriginalWaveform()
                refreshAccWaveform()
                refreshVocalWaveform()
            }
        }

        override fun onStop() {
            if (isFinishing) {
                return
            }
            playing = false
        }

        /**
         * Flips playing, shows the stop button, and seeks to playPosition so a resumed or swapped
         * track continues at the same time. It then sizes the bar to the new track's duration and
         * redraws only that track's waveform.
         */
        override fun onStart() {
            if (isFinishing) {
                return
            }
            playing = !playing
            stopButton!!.visibility = View.VISIBLE
            player.seekTo(playPosition)
            progressBar!!.max = player.duration
            allDurationText!!.text = AppInfo.formatTime(player.duration.toLong())
            if (playbackType == 1) {
                refreshOriginalWaveform()
            }
            if (playbackType == 2) {
                refreshAccWaveform()
            }
            if (playbackType == 3) {
                refreshVocalWaveform()
            }
        }
    }

    companion object Launcher {
        @JvmStatic
        fun launchActivity(fragment: Fragment, item: AudioItem?, audioType: Int, code: Int) {
            val intent = Intent(fragment.context, AIAudioActivity::class.java)
            intent.putExtra("file_audio_model_key", item)
            intent.putExtra("file_ai_audio_type_key", audioType)
            fragment.startActivityForResult(intent, code)
        }
    }
}
