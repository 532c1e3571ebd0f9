/*
 * Builds the list of finished audio works for the work view and helps open them. loadWorkList
 * scans the audio directory on an IO coroutine with scanAudioFiles. That scan keeps non-hidden
 * files whose extension is registered in FormatRegistry or is mid/midi, then sorts them newest
 * first with ModifiedTimeComparator. The list reaches the view on the main thread.
 * findLauncherActivity searches launcher activities for a file manager by its label so the view
 * can open it.
 */
package app.presenter

import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import com.alredex.vocalremover.R
import config.AppConfig
import config.FormatRegistry
import contract.WorkContract
import contract.WorkView
import data.DataManager
import model.AudioFileModel
import com.alredex.vocalremover.ui.base.BasePresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Collections
import java.util.Comparator
import java.util.Locale

open class WorkPresenter<V : WorkView>(dataManager: DataManager) :
    BasePresenter<V>(dataManager),
    WorkContract<V> {
    /**
     * Takes a deleted work out of the media library; nothing is scanned or opened here.
     */
    override fun removeWork(path: String) {
        dataManager.deleteAudio(path)
    }

    override fun loadWorkList() {
        // Each call makes a new scope and list, so overlapping calls run independent scans.
        CoroutineScope(Dispatchers.IO).launch {
            val modelList: MutableList<AudioFileModel> = ArrayList()
            scanAudioFiles(AppConfig.getAudioDir(), modelList)
            // The result is dropped if the view detached while the scan ran; it reaches the
            // view on the main thread.
            withContext(Dispatchers.Main) {
                if (isViewAttached()) {
                    view.showWorkList(modelList)
                }
            }
        }
    }

    override fun findLauncherActivity(path: String, packageManager: PackageManager) {
        // A missing file ends here with the view's load-start message and no app lookup.
        if (!File(path).exists()) {
            view.onLoadStart(R.string.V)
            return
        }
        val intent = Intent("android.intent.action.MAIN", null)
        intent.addCategory("android.intent.category.LAUNCHER")
        var appPackage = ""
        var appActivity = ""
        // Launcher activities are checked in the order the package manager returns them, and the
        // first label equal to one of the three names wins.
        for (info in packageManager.queryIntentActivities(intent, 0)) {
            // trim with it <= ' ' strips spaces and control characters at both ends before
            // comparing.
            val appName = info.activityInfo.loadLabel(packageManager).toString().trim { it <= ' ' }
            // 找到文件管理器类应用即停止
            if (appName == "文件管理" || appName == "Files" || appName == "檔案") {
                appPackage = info.activityInfo.packageName
                appActivity = info.activityInfo.name
                break
            }
        }
        // If no label matched, both strings are still empty when passed to openApp.
        view.openApp(appPackage, appActivity)
    }

    /**
     * 自定义比较器：按文件修改时间从大到小排列（新文件在前）
     */
    class ModifiedTimeComparator : Comparator<AudioFileModel> {
        /**
         * Returning -1 when o1 is newer puts newer files first under Collections.sort.
         */
        override fun compare(o1: AudioFileModel, o2: AudioFileModel): Int {
            return try {
                if (TextUtils.isEmpty(o1.path) && TextUtils.isEmpty(o2.path)) return 0 // 都为空，相等
                if (TextUtils.isEmpty(o1.path)) return -1 // o1 路径为空，排在前面
                if (TextUtils.isEmpty(o2.path)) return 1 // o2 路径为空，排在前面
                // File.lastModified returns 0 for a file that does not exist, so such entries sort
                // after every existing file.
                val src = File(o1.path!!)
                val dest = File(o2.path!!)
                // 按修改时间降序：新文件排在前面，旧文件在后面
                if (src.lastModified() < dest.lastModified()) 1 // src更旧，dest更新，dest排在前面
                else if (src.lastModified() == dest.lastModified()) 0 // 修改时间相同
                else -1 // src更新，src排在前面
            } catch (e: Exception) {
                // Any exception, such as a SecurityException from lastModified, makes the pair
                // compare equal.
                0 // 发生异常时，认为相等
            }
        }
    }

    companion object {
        /**
         * 扫描目录下（不进入子目录）支持格式的音频文件，结果按修改时间排序
         */
        private fun WorkPresenter<*>.scanAudioFiles(rootPath: String?, fileList: MutableList<AudioFileModel>) {
            if (rootPath == null) return
            // listFiles returns null when the path is not a directory or cannot be read, and the
            // list is then left unchanged.
            val files = File(rootPath).listFiles() ?: return

            for (file in files) {
                if (!file.isDirectory) {
                    val absolutePath = file.absolutePath
                    // The extension is the text after the last dot, lowercased:
                    // "/sd/Audio/Song.MP3" gives "mp3".
                    val format = absolutePath.substring(absolutePath.lastIndexOf(".") + 1)
                        .lowercase(Locale.getDefault())
                    if ((FormatRegistry.getInstance().getSupportedFormats().containsKey(format) || format == "mid" || format == "midi")
                        && !file.isHidden
                    ) {
                        // For that same path, name becomes "Song" and parentPath becomes
                        // "/sd/Audio".
                        val startIndex =
                            absolutePath.lastIndexOf(File.separator)
                        val audioName =
                            absolutePath.substring(
                                startIndex + 1,
                                absolutePath.lastIndexOf(".")
                            )
                        val audioModel = AudioFileModel().apply {
                            this.name = audioName
                            this.path = absolutePath
                            this.parentPath = absolutePath.substring(0, startIndex)
                        }
                        fileList.add(audioModel)
                    }
                }
            }
            // Sorting covers the whole list, including any entries it held before the scan.
            Collections.sort(fileList, ModifiedTimeComparator())
        }
    }
}
