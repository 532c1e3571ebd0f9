/*
 * Shows the user's saved audio works in a list, plays them through the AudioPlayer instance and
 * offers a per-item menu to open with another app, share, open sound settings or delete. Data
 * flows from mPresenter.loadWorkList into showWorkList, which copies the items into workModels and
 * posts refreshList to the UI thread. refreshList hands the list to the adapter and to an
 * activity-scoped MusicWorkViewModel, then hides the loading view. PlayCallback ties player events
 * back to the progress view and the clicked row icon.
 */
package app.work

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.dialog.BaseFragment
import baseadapter.AudioListAdapter
import com.alredex.vocalremover.R
import com.alredex.vocalremover.ui.adapter.WorkAudioAdapter
import com.alredex.vocalremover.ui.widget.PlayProgressView
import contract.WorkPresenter
import contract.WorkView
import app.di.AppInjector
import dialog.TitleDialog
import javax.inject.Inject
import scroll.HidingScrollListener
import listener.ProgressListener
import model.AudioFileModel
import app.audio.AudioPlayer
import popup.WorkDialog
import app.media2.AppInfo
import app.media2.FileShare
import app.media2.FileUtils
import app.media2.ScreenUtils
import viewmodel.MusicWorkViewModel

/**
 * Implements WorkView so the presenter can call back through showWorkList and launchComponent.
 */
class WorkAudioFragment : BaseFragment(), WorkView
{
	// Handed to the adapter as its checked paths in initData.
	private val workPaths = mutableListOf<String>()

	@Inject
	lateinit var mLayoutManager: LinearLayoutManager
	// Positions from row clicks index into this list, and showWorkList replaces its contents.
	private val workModels = mutableListOf<AudioFileModel>()
	// Refilled as a copy of workModels on every showWorkList call.
	private val filteredWorkModels = mutableListOf<AudioFileModel>()
	private lateinit var musicWorkViewModel: MusicWorkViewModel
	private lateinit var tvWorkTitle: TextView
	private lateinit var vStatusBarPlaceholder: View
	private lateinit var layoutLoading: View
	private lateinit var rvWorkAudioList: RecyclerView
	private lateinit var workAudioAdapter: WorkAudioAdapter
	private lateinit var pvPlayProgress: PlayProgressView
	// Taken from AudioPlayer.getInstance() when the fragment is constructed, and used for play,
	// pause, seek and the isPlaying check on scroll.
	private val player: AudioPlayer = AudioPlayer.getInstance()

	// Registered in onAttach, because the Activity Result API requires registration before the
	// fragment reaches STARTED.
	lateinit var settingsLauncher: ActivityResultLauncher<IntentSenderRequest>

	// Injected in onCreateView, attached there and detached in onDestroyView, so presenter
	// callbacks follow the view's lifetime.
	@Inject
	lateinit var mPresenter: WorkPresenter<WorkView>

	/**
	 * 播放状态回调，同步进度条与列表图标
	 */
	class PlayCallback : AudioPlayer.PlaybackListener
	{
		private val fragment: WorkAudioFragment
		private val workModel: AudioFileModel
		private val view: View

		// Keeps the clicked view so onStart and onStop can swap its icon; that view must be an
		// ImageView or the casts throw ClassCastException.
		constructor(fragment: WorkAudioFragment, workModel: AudioFileModel, view: View)
		{
			this.fragment = fragment
			this.workModel = workModel
			this.view = view
		}

		override fun onStart()
		{
			// The player duration serves both as the seek bar maximum and as the formatted total
			// time, so onProgress values line up with the bar when they use the same units.
			fragment.pvPlayProgress.setSeekBarProgressMax(fragment.player.getDuration())
			fragment.pvPlayProgress.setTotalDuration(AppInfo.formatDuration(fragment.player.getDuration()))
			// Marks the playing row; onStop clears the mark by passing an empty path.
			fragment.workAudioAdapter.setSelectedPath(workModel.musicPath)
			(view as ImageView).setImageResource(R.mipmap.ic_pause)
			fragment.setPlayViewVisibility(View.VISIBLE)
			fragment.pvPlayProgress.setAudioPlayVisible(View.VISIBLE)
		}

		override fun onProgress(progress: Int)
		{
			// Callbacks can arrive after the fragment is detached or its activity is finishing;
			// the UI is then left untouched.
			val activity: Activity? = fragment.activity
			if (activity != null && !activity.isFinishing)
			{
				fragment.updatePlayProgress(progress)
			}
		}

		override fun onCompletion()
		{
			// Completion only pauses; it does not reset the icon or the progress bar itself.
			fragment.player.pause()
		}

		override fun onStop()
		{
			val activity: Activity? = fragment.activity
			if (activity != null && !activity.isFinishing)
			{
				fragment.setPlayViewVisibility(View.GONE)
				fragment.workAudioAdapter.setSelectedPath("")
				(view as ImageView).setImageResource(R.mipmap.ic_play)
				// Resetting to 0 puts both the bar and the elapsed text back at the start.
				fragment.updatePlayProgress(0)
				fragment.pvPlayProgress.setAudioPlayVisible(View.GONE)
			}
		}
	}

	override fun onAttach(context: Context)
	{
		super.onAttach(context)
		settingsLauncher = registerSettingsLauncher()
	}

	/**
	 * 加载视图
	 */
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
	{
		val view: View = inflater.inflate(R.layout.fragment_work, container, false)
		// Every later presenter call depends on this injection and attachView succeeding.
		val injector: AppInjector? = getInjector()
		if (injector != null)
		{
			injector.injectWorkAudio(this)
			mPresenter.attachView(this)
		}
		return view
	}

	override fun onDestroyView()
	{
		// Detaching before super stops presenter callbacks from reaching views that are being torn
		// down.
		mPresenter.detachView()
		super.onDestroyView()
	}

	/**
	 * 重新显示时刷新列表
	 */
	override fun onHiddenChanged(hidden: Boolean)
	{
		super.onHiddenChanged(hidden)
		// When hidden is false the fragment has just become visible, so the list is reloaded.
		if (!hidden) mPresenter.loadWorkList()
	}

	/**
	 * 启动指定组件页面
	 *
	 * @param className   Activity 全路径名称
	 * @param packageName 包名
	 */
	override fun launchComponent(packageName: String, className: CharSequence)
	{
		// Failures such as an unknown component are caught and printed; when there is no activity,
		// nothing is started.
		try
		{
			val intent: Intent = Intent()
			intent.setClassName(packageName, className.toString())
			val activity: FragmentActivity? = getActivity()
			if (activity != null)
			{
				activity.startActivity(intent)
			}
		}
		catch (e: Exception)
		{
			onLoadStart(R.string.launch_failed)
			e.printStackTrace()
		}
	}

	private fun refreshList()
	{
		workAudioAdapter.setList(workModels)
		musicWorkViewModel.setWorkList(workModels)
		// The empty view is set only when there are no works and baseActivity exists; it is
		// inflated without a parent.
		if (workModels.size == 0 && baseActivity != null)
		{
			val view: View? = LayoutInflater.from(baseActivity).inflate(R.layout.view_empty_work, null)
			val emptyText: TextView = view!!.findViewById(R.id.tv_empty_hint)
			emptyText.setText(R.string.work_empty_hint)
			workAudioAdapter.setEmptyView(view)
		}
		// Ends the loading state that onSettingsResult, deleteWork and the first load rely on.
		layoutLoading.visibility = View.GONE
	}

	private fun registerSettingsLauncher(): ActivityResultLauncher<IntentSenderRequest>
	{
		return registerForActivityResult(
				ActivityResultContracts.StartIntentSenderForResult()) { result: ActivityResult -> onSettingsResult(result) }
	}

	private fun onSettingsResult(result: ActivityResult)
	{
		// Only RESULT_OK reloads the list; any other result leaves it unchanged.
		if (result.resultCode == Activity.RESULT_OK)
		{
			layoutLoading.visibility = View.VISIBLE
			mPresenter.loadWorkList()
		}
	}

	// This control only pauses and hides the play view; playback is started from list rows.
	private fun onPlayClick(view: View)
	{
		player.pause()
		setPlayViewVisibility(View.GONE)
	}

	/**
	 * 子项点击
	 */
	private fun onItemChildClick(adapter: AudioListAdapter<*, *>, view: View, position: Int)
	{
		// Checks against both the adapter data and workModels, so with 5 items a position of 5 or
		// -1 returns early.
		if (adapter.data == null || position < 0 || position >= adapter.data.size || position >= workModels.size) return

		val workModel = workModels[position]

		val childViewId: Int = view.id
		// A click on R.id.Y starts playback with a new PlayCallback bound to the clicked view, and
		// a click on R.id.w0 opens the item menu.
		if (childViewId == R.id.Y)
		{
			player.play(workModel.musicPath, PlayCallback(this, workModel, view))
		}
		else if (childViewId == R.id.w0)
		{
			// A new dialog is built for each click, and the lambda captures it so onItemMenuClick
			// can dismiss it.
			val workDialog: WorkDialog = WorkDialog(requireActivity())
			workDialog.showMenu(workModel) { v -> onItemMenuClick(workDialog, workModel, v) }
		}
	}

	/**
	 * 菜单点击
	 *
	 * @param dialog   Dialog
	 * @param itemView view
	 */
	private fun onItemMenuClick(dialog: WorkDialog, workModel: AudioFileModel, itemView: View)
	{
		val viewId: Int = itemView.id
		if (viewId == R.id.btn_open_with)
		{
			val packageManager: PackageManager? = requireActivity().packageManager
			if (packageManager != null)
			{
				mPresenter.queryShareComponent(workModel.musicPath, packageManager)
			}
			// The dialog is dismissed even when no package manager is available.
			dialog.dismiss()
		}
		else if (viewId == R.id.btn_share)
		{
			dialog.dismiss()
			FileShare.shareFile(context, workModel.musicPath)
		}
		else if (viewId == R.id.btn_sound_settings)
		{
			dialog.dismiss()
			// If no activity handles the sound settings action, the exception is printed and
			// ignored.
			try
			{
				val intent: Intent = Intent()
				intent.setAction(Settings.ACTION_SOUND_SETTINGS)
				startActivity(intent)
			}
			catch (e: Exception)
			{
				e.printStackTrace()
			}
		}
		else if (viewId == R.id.btn_delete)
		{
			dialog.dismiss()
			// Deletion waits until the user confirms in this dialog.
			val titleDialog: TitleDialog = TitleDialog.newInstance()
			titleDialog.setTitleResId(R.string.delete_work_confirm)
			titleDialog.setConfirmListener { deleteWork(workModel) }
			titleDialog.showDialog(parentFragmentManager)
		}
	}

	// 删除本地作品
	private fun deleteWork(workModel: AudioFileModel)
	{
		// The file is deleted first, then the presenter is told and the list reloaded with loading
		// shown; showWorkList later hides it, and the view model is notified last.
		FileUtils.deleteFile(workModel.musicPath)
		mPresenter.removeWork(workModel.musicPath)
		layoutLoading.visibility = View.VISIBLE
		mPresenter.loadWorkList()
		musicWorkViewModel.notifyWorkDeleted(workModel.musicPath)
	}

	/**
	 * 刷新列表
	 */
	private fun postRefresh()
	{
		// Posting keeps the view updates on the UI thread whatever thread the presenter delivers
		// on.
		postOnUiThread { this.refreshList() }
	}

	private fun setPlayViewVisibility(visibility: Int)
	{
		pvPlayProgress.setPlayViewVisibility(visibility)
	}

	private fun updatePlayProgress(progress: Int)
	{
		// The same position drives both the bar and the formatted elapsed text.
		pvPlayProgress.setSeekBarProgress(progress)
		pvPlayProgress.setPlayDuration(AppInfo.formatDuration(progress))
	}

	/**
	 * 展示作品列表
	 */
	override fun showWorkList(workModelList: List<AudioFileModel>)
	{
		// Clearing and refilling keeps the same list objects that the adapter and view model were
		// given.
		workModels.clear()
		workModels.addAll(workModelList)
		filteredWorkModels.clear()
		filteredWorkModels.addAll(workModels)
		postRefresh()
	}

	override fun initData()
	{
		super.initData()

		// Scoped to the activity, so other fragments of that activity share this instance;
		// NewInstanceFactory needs a no-argument constructor.
		musicWorkViewModel = ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(
				MusicWorkViewModel::class.java)

		/**
		 * 设置作品列表
		 */
		mLayoutManager.setOrientation(RecyclerView.VERTICAL)
		rvWorkAudioList.setLayoutManager(mLayoutManager)
		workAudioAdapter = WorkAudioAdapter(R.layout.item_work_audio)
		workAudioAdapter.setCheckedPaths(workPaths)
		rvWorkAudioList.setAdapter(workAudioAdapter)
		// This is the first load, and the list stays empty until showWorkList arrives.
		mPresenter.loadWorkList()

		// 设置占位高度
		val statusBarHeight = ScreenUtils.getStatusBarHeight(context)
		// Only a positive height overrides the placeholder; otherwise the layout's own size stays.
		if (statusBarHeight > 0)
		{
			val layoutParams: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
			                                                             statusBarHeight)
			vStatusBarPlaceholder.setLayoutParams(layoutParams)
		}
	}

	override fun initListeners()
	{
		super.initListeners()

		// Scrolling hides the play view when onStop fires and shows it again on onStart only while
		// audio is playing.
		rvWorkAudioList.addOnScrollListener(
				object : HidingScrollListener()
				{
					override fun onStop()
					{
						super.onStop()
						setPlayViewVisibility(View.GONE)
					}

					override fun onStart()
					{
						super.onStart()
						if (player.isPlaying())
						{
							setPlayViewVisibility(View.VISIBLE)
						}
					}
				})

		pvPlayProgress.setAudioPlayListener { view -> onPlayClick(view) }

		pvPlayProgress.setSeekBarProgressListener(
				object : ProgressListener()
				{
					override fun onProgressChanged(seekBar: SeekBar,
					                               progress: Int,
					                               fromUser: Boolean)
					{
						// Progress changes made from code report fromUser false and are ignored
						// here, so playback updates never seek the player.
						if (fromUser) player.seekTo(progress)
					}
				})

		// Child clicks in each row are routed to onItemChildClick with the row position.
		workAudioAdapter.setOnItemChildClickListener { adapter, view, i -> this.onItemChildClick(adapter as AudioListAdapter<*, *>, view, i) }
	}

	override fun initViews()
	{
		super.initViews()

		// initViews must run before initData and initListeners, which use these lateinit views.
		vStatusBarPlaceholder = contentView.findViewById(R.id.v_status_bar_placeholder)

		tvWorkTitle = contentView.findViewById(R.id.tv_title)
		tvWorkTitle.setText(R.string.work_title)

		rvWorkAudioList = contentView.findViewById(R.id.rv_work_audio_list)
		layoutLoading = contentView.findViewById(R.id.layout_loading)
		pvPlayProgress = contentView.findViewById(R.id.pv_play_progress)
	}
}
