/*
 * Builds the home screen as a menu button plus eight feature tiles, opens a music or video picker
 * for the chosen tile, and passes picker results to a presenter. A tile click first needs storage
 * permission from the hosting MainActivity, then a presenter check that the tile is not blocked.
 * It then records the tile's InstrumentType in FormatRegistry and starts a list activity for a
 * result. For video results, onActivityResult reads the current instrument back from
 * FormatRegistry to decide what to do. The binding and presenter are only set in onCreateView, so
 * initData and initListeners need that to have run first.
 */
package ui.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import config.FormatRegistry
import app.media2.LocaleUtils
import app.media2.ScreenUtils
import com.alredex.vocalremover.R
import model.InstrumentType
import model.VideoModel
import com.alredex.vocalremover.databinding.FragmentHomeBinding
import com.alredex.vocalremover.ui.main.MainActivity
import com.alredex.vocalremover.ui.music.MusicListActivity
import com.alredex.vocalremover.ui.video.VideoListActivity
import ui.dialog.BaseFragment
import ui.home.contract.HomeContract
import ui.home.contract.HomeView
import java.util.Locale

/**
 * 主页 Fragment
 * 展示所有音频处理功能入口，支持多语言
 */
class HomeFragment : BaseFragment(), HomeView {

    /**
     * The two request codes let onActivityResult tell which picker returned: music results only
     * report a cancellation, and video results may carry a selected model.
     */
    companion object {
        /** 音乐列表请求码 */
        private const val REQUEST_MUSIC_LIST = 5000

        /** 视频列表请求码 */
        private const val REQUEST_VIDEO_LIST = 5005
    }

    // ==================== 依赖注入 ====================

    lateinit var presenter: HomeContract<HomeView>

    // ==================== View Binding ====================

    lateinit var binding: FragmentHomeBinding

    // ==================== 点击监听 ====================

    private val clickListener = View.OnClickListener { view ->
        // 检查存储权限
        if (!(activity as MainActivity).hasStoragePermission()) {
            (activity as MainActivity).showStoragePermissionDialog(true)
            // The permission check comes before the when, so without storage permission even the
            // menu button only shows the dialog. Both casts need the host to be MainActivity.
            return@OnClickListener
        }

        // Matching is by the clicked view against each bound view. A view that matches no branch
        // does nothing.
        when (view) {
            binding.menuButton -> {
                (activity as MainActivity).openDrawer()
            }

            binding.aiOopsItem -> {
                // If the presenter reports blocked, the click ends here: nothing is recorded and
                // no picker opens.
                if (presenter.isBlocked()) return@OnClickListener
                // The type is recorded before the picker starts, so FormatRegistry already holds
                // it when a result comes back.
                FormatRegistry.record(InstrumentType.AI_OOPS)
                MusicListActivity.start(this, REQUEST_MUSIC_LIST)
            }

            binding.aiVocalItem -> {
                if (presenter.isBlocked()) return@OnClickListener
                FormatRegistry.record(InstrumentType.AI_VOCAL)
                MusicListActivity.start(this, REQUEST_MUSIC_LIST)
            }

            binding.videoAiOopsItem -> {
                if (presenter.isBlocked()) return@OnClickListener
                FormatRegistry.record(InstrumentType.VIDEO_AI_OOPS)
                // The two AI video tiles pass 1 as the last argument and the extract-audio tile
                // passes 0, so the same picker is opened in two forms.
                VideoListActivity.startForResult(
                    this, REQUEST_VIDEO_LIST, 1
                )
            }

            binding.videoAiVocalItem -> {
                if (presenter.isBlocked()) return@OnClickListener
                FormatRegistry.record(InstrumentType.VIDEO_AI_VOCAL)
                VideoListActivity.startForResult(
                    this, REQUEST_VIDEO_LIST, 1
                )
            }

            binding.videoExtractAudioItem -> {
                if (presenter.isBlocked()) return@OnClickListener
                FormatRegistry.record(InstrumentType.VIDEO_EXTRACT_AUDIO)
                VideoListActivity.startForResult(
                    this, REQUEST_VIDEO_LIST, 0
                )
            }

            binding.pianoBassItem -> {
                if (presenter.isBlocked()) return@OnClickListener
                FormatRegistry.record(InstrumentType.PIANO_BASS)
                MusicListActivity.start(this, REQUEST_MUSIC_LIST)
            }

            binding.drumOtherItem -> {
                if (presenter.isBlocked()) return@OnClickListener
                FormatRegistry.record(InstrumentType.DRUM_OTHER)
                MusicListActivity.start(this, REQUEST_MUSIC_LIST)
            }

            binding.guitarItem -> {
                if (presenter.isBlocked()) return@OnClickListener
                FormatRegistry.record(InstrumentType.GUITAR)
                MusicListActivity.start(this, REQUEST_MUSIC_LIST)
            }
        }
    }

    // ==================== 初始化 ====================

    override fun initData() {
        super.initData()

        // 设置各功能项的标题、描述和图标
        binding.aiOopsItem.apply {
            // Each tile gets a title, a description and an image. These are the only per-tile
            // differences in how the tiles look.
            setFuncName(R.string.q0)
            setFuncDesc(R.string.r0)
            setFuncImage(R.mipmap.m)
        }
        binding.aiVocalItem.apply {
            setFuncName(R.string.y0)
            setFuncDesc(R.string.z0)
            setFuncImage(R.mipmap.q)
        }
        binding.videoAiOopsItem.apply {
            setFuncName(R.string.u0)
            setFuncDesc(R.string.v0)
            setFuncImage(R.mipmap.o)
        }
        binding.videoAiVocalItem.apply {
            setFuncName(R.string.w0)
            setFuncDesc(R.string.x0)
            setFuncImage(R.mipmap.p)
        }
        binding.videoExtractAudioItem.apply {
            setFuncName(R.string.Q)
            setFuncDesc(R.string.R)
            setFuncImage(R.mipmap.d)
        }
        binding.pianoBassItem.apply {
            setFuncName(R.string.s0)
            setFuncDesc(R.string.t0)
            setFuncImage(R.mipmap.n)
        }
        binding.drumOtherItem.apply {
            setFuncName(R.string.m0)
            setFuncDesc(R.string.n0)
            setFuncImage(R.mipmap.k)
        }
        binding.guitarItem.apply {
            setFuncName(R.string.o0)
            setFuncDesc(R.string.p0)
            setFuncImage(R.mipmap.l)
        }

        // 状态栏适配
        val statusBarHeight = ScreenUtils.getStatusBarHeight(context)
        // A height of zero or less keeps the status bar view's XML layout. A positive height
        // replaces its params with full width and that exact height.
        if (statusBarHeight > 0) {
            binding.statusBar.layoutParams =
                ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, statusBarHeight)
        }

        // 非中文环境隐藏中文标签
        val language = LocaleUtils.getDefaultLanguage()
        // Locale.ROOT makes the lowercase step ignore the device locale's case rules. For example
        // "ZH_TW" becomes "zh_tw" and keeps the tags, while "en" hides them on all eight tiles.
        if (!language.lowercase(Locale.ROOT).startsWith("zh")) {
            binding.aiOopsItem.hideChineseTag()
            binding.aiVocalItem.hideChineseTag()
            binding.videoAiOopsItem.hideChineseTag()
            binding.videoAiVocalItem.hideChineseTag()
            binding.videoExtractAudioItem.hideChineseTag()
            binding.pianoBassItem.hideChineseTag()
            binding.drumOtherItem.hideChineseTag()
            binding.guitarItem.hideChineseTag()
        }
    }

    /**
     * Only delegates to the base class; no extra view setup happens here.
     */
    override fun initViews() {
        super.initViews()
    }

    override fun initListeners() {
        super.initListeners()
        // All nine views share one listener. A view added to the when branches must also be
        // registered here, or its branch never runs.
        binding.menuButton.setOnClickListener(clickListener)
        binding.aiOopsItem.setOnClickListener(clickListener)
        binding.aiVocalItem.setOnClickListener(clickListener)
        binding.videoAiOopsItem.setOnClickListener(clickListener)
        binding.videoAiVocalItem.setOnClickListener(clickListener)
        binding.videoExtractAudioItem.setOnClickListener(clickListener)
        binding.pianoBassItem.setOnClickListener(clickListener)
        binding.drumOtherItem.setOnClickListener(clickListener)
        binding.guitarItem.setOnClickListener(clickListener)
    }

    // ==================== 生命周期 ====================

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request codes other than the two defined ones are ignored.
        when (requestCode) {
            REQUEST_MUSIC_LIST -> {
                // Cancellation is judged only by data being null; resultCode is never checked. A
                // music result that does carry data gets no handling here.
                if (data == null) {
                    presenter.onSelectionCancelled()
                }
            }

            REQUEST_VIDEO_LIST -> {
                if (data == null) {
                    presenter.onSelectionCancelled()
                    return
                }
                // The cast needs the "video_selected_model" extra to be present and to be a
                // VideoModel.
                val videoModel = data.getSerializableExtra("video_selected_model") as VideoModel
                // Only VIDEO_EXTRACT_AUDIO forwards the model. After either AI video tile, a
                // selected video is read and then dropped.
                when (FormatRegistry.currentInstrument()) {
                    InstrumentType.VIDEO_EXTRACT_AUDIO -> presenter.onVideoSelected(videoModel)
                    else -> {}
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attachToParent leaves adding the root view to the fragment framework.
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        val view = binding.root

        // 依赖注入
        getInjector()?.run {
            // Injection has to come before attachView, because presenter is lateinit and would
            // throw if read first. If getInjector() returns null, neither call runs.
            injectHome(this@HomeFragment)
            presenter.attachView(this@HomeFragment)
        }

        return view
    }

    override fun onDestroyView() {
        // This undoes the attachView call in onCreateView, so the presenter holds the fragment
        // only while its view exists. It runs before super.onDestroyView.
        presenter.detachView()
        super.onDestroyView()
    }
}
