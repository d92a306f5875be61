/*
 * Downloads cloth zip archives by URL and unzips them into a suit's directory. One shared
 * ClothTask per URL is kept in a concurrent map, so repeated or concurrent requests reuse it.
 * downloadCloth runs on the IO dispatcher and first answers from a mapped task's state; otherwise
 * it fetches the zip with a blocking xUtils request and hands it to unzipTask. A failed unzip or
 * download goes through advanceTask, which either reruns downloadCloth on the same mapped task or,
 * once the step count reaches three, marks it failed so the caller can notify listeners and unmap
 * it.
 */
package unnamed

import android.annotation.SuppressLint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.xutils.http.RequestParams
import org.xutils.x
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object ClothDownloader {

    // Task state: 0 downloading, 1 unzipped, 2 failed, 3 retrying
    private val clothTasks = ConcurrentHashMap<String, ClothTask>()

    // Gives up after three attempts, otherwise starts the download again
    suspend fun advanceTask(task: ClothTask, onComplete: (() -> Unit)?) {
        if (task.step >= 3) {
            task.state = 2
            onComplete?.invoke()
        } else {
            // State 3 matches none of downloadCloth's early-return checks, so the rerun finds this
            // same mapped task and downloads again; passing null listeners keeps its existing
            // listeners from being added twice.
            task.state = 3
            task.refresh()
            downloadCloth(task.url, task.suitId, task.rootDir, null, null)
        }
    }


    @SuppressLint("CheckResult")
    suspend fun unzipTask(task: ClothTask, destDir: String) {
        val succeed = ZipUtils.unzip(task.zipPath, destDir)
        if (succeed == true) {
            Logger2.info("ClothDownloader", "unzip onComplete: " + task.name)
            task.state = 1
            task.finishWithSuccess()
        } else {
            Logger2.info("ClothDownloader", "unzip onError")
            // Deleting the zip makes the retried downloadCloth find no file, so it fetches the
            // archive again instead of unzipping the same one.
            task.file?.delete()
            advanceTask(task) {
                // onComplete only runs when advanceTask gives up, so only a task in state 2 is
                // failed and unmapped here.
                if(task.state ==  2){
                    task.error = Exception("解压失败~")
                    task.finishWithError()
                    clothTasks.remove(task.url)
                }
            }
        }
    }

    suspend fun downloadCloth(
        url: String?,
        suitId: String,
        rootDir: String,
        onSuccess: ((String?) -> Unit)?,
        onError: ((Exception?) -> Unit)?
    ) = withContext(Dispatchers.IO) {
        if (url.isNullOrEmpty()) {
            onError?.invoke(Exception("衣服获取失败"))
            Logger2.debug("ClothDownloader", "下载失败直接返回：$url")
            return@withContext
        }
        val task = clothTasks[url]
        val retry = task?.step ?: 0
        // A finished task answers from its stored path only while its step count is zero or less;
        // otherwise the call goes on and processes it again.
        if (task != null && task.state == 1 && retry <= 0) {
            onSuccess?.invoke(task.filePath)
            Logger2.debug("ClothDownloader", "已经下载直接返回：$url")
            return@withContext
        }
        if (task != null && task.state == 2) {
            onError?.invoke(task.error)
            Logger2.debug("ClothDownloader", "下载失败直接返回：$url")
            return@withContext
        }
        // Another call is already fetching this URL, so this one joins its listeners instead of
        // downloading twice, and returns once that download has ended. The task is mapped before
        // any I/O, so concurrent calls see it.
        if (task != null && task.state == 0) {
            suspendCoroutine<Unit> { waiter ->
                task.errorListeners.add { onError?.invoke(it); waiter.resume(Unit) }
                task.successListeners.add { onSuccess?.invoke(it); waiter.resume(Unit) }
            }
            Logger2.debug("ClothDownloader", "正在下载直接返回：$url")
            return@withContext
        }

        val zipName = url.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().last()

        // A task reaching here (for example one in state 3) is reused. A new task is mapped with
        // putIfAbsent, and if another call mapped one first, this call only joins that task's
        // listeners.
        val managerTask = (task?.apply {
            onError?.let { this.errorListeners.add(it) }
            onSuccess?.let { this.successListeners.add(it) }
        } ?: ClothTask().apply {
            this.suitId = suitId
            this.rootDir = rootDir
            this.fileName = zipName
            this.url = url
            onError?.let { this.errorListeners.add(it) }
            onSuccess?.let { this.successListeners.add(it) }
        }.also {
            val existing = clothTasks.putIfAbsent(url, it)
            if (existing != null) {
                onError?.let { l -> existing.errorListeners.add(l) }
                onSuccess?.let { l -> existing.successListeners.add(l) }
                Logger2.debug("ClothDownloader", "正在下载直接返回：$url")
                return@withContext
            }
        })

        // Every ".zip" is removed ignoring case, so "Shirt.ZIP" gives the folder name "Shirt".
        val clothPath = ClothUtil.getClothDirInSuit(
            suitId,
            rootDir,
            zipName.replace(".zip", "", true)
        )


        if (clothPath.isEmpty()) {
            Logger2.info("ClothDownloader", "衣服下载路径获取失败 $managerTask")
            // The failed task tells its waiters and stays mapped, so later calls for this URL fail
            // at the state-2 check without retrying.
            managerTask.state = 2
            managerTask.error = Exception("衣服路径获取失败")
            managerTask.finishWithError()
            return@withContext
        }
        val zipDir = clothPath
        val zipFile = File(zipDir, zipName)

        if (!zipFile.exists()) {

            Logger2.debug("ClothDownloader", "downloadClothZip: ${zipFile.path}")
            val request = RequestParams(url).also {
                it.isAutoRename = true
                it.saveFilePath = zipFile.path
            }
            try {
                // getSync blocks the thread, which the IO dispatcher allows.
                val result = x.http().getSync(
                    request, File::class.java
                )
                if (result != null && result.exists()) {
                    // 下载的文件
                    Logger2.info("ClothDownloader", "download onSuccess")
                    managerTask.dirPath = zipDir
                    managerTask.file = result
                    unzipTask(managerTask, zipDir)
                } else {
                    // No retry here: the task fails at once and is unmapped, so the next call for
                    // this URL starts a new task.
                    managerTask.state = 2
                    managerTask.error = Exception("衣服文件获取失败")
                    managerTask.finishWithError()
                    clothTasks.remove(managerTask.url)
                    Logger2.info("ClothDownloader", "onSuccess: result为null")
                }
            } catch (t: Throwable) {
                // The library reporting that the download already exists is treated as a finished
                // download of zipFile.
                if (t.localizedMessage?.contains("download exists:") == true) {
                    managerTask.dirPath = zipDir
                    managerTask.file = zipFile
                    unzipTask(managerTask, zipDir)
                } else {
                    t.printStackTrace()
                    // Retries up to the step limit; the error and the removal happen only once
                    // advanceTask gives up.
                    advanceTask(managerTask) {
                        if(managerTask.state ==  2){
                            managerTask.error = Exception(t.localizedMessage)
                            managerTask.finishWithError()
                            clothTasks.remove(managerTask.url)
                        }
                    }
                }
            }
        } else {
            managerTask.file = zipFile
            managerTask.dirPath = zipDir
            unzipTask(managerTask, zipDir)

            Logger2.debug("ClothDownloader", "压缩包存在直接返回：$url")
        }
    }
}
