/*
 * Base for completion handlers attached to a job. Each node acts as an active incomplete state
 * with no child list, and disposing it asks its job to remove it.
 */
package unnamed

import kotlinx.coroutines.CompletionHandlerBase
import kotlinx.coroutines.classSimpleName
import kotlinx.coroutines.hexAddress

import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Incomplete
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.NodeList

public abstract class JobNode<out J : Job> (
    @JvmField
    @Suppress("LeakingThis")
    val job: J
) : CompletionHandlerBase(), DisposableHandle, Incomplete {
    override fun dispose() = (job as JobSupport).removeNode(this)
    override fun toString(): String = "${classSimpleName(this)}@${hexAddress(this)}[job@${hexAddress(job)}]"
    override val list: NodeList? get() = null
    override val isActive: Boolean get() = true
}
