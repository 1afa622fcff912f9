// Stand-in for Glide's renamed GlideExecutor thread factory settings: whether network access is
// forbidden on its threads, and the served strategy for a task's uncaught throwable.
package threading

import com.bumptech.glide.load.engine.executor.GlideExecutor

class PolicyHolder(val strictMode: Boolean, val exceptionHandler: GlideExecutor.UncaughtThrowableStrategy)
