// Stand-in for the shrunk build's merged pool factory: makes the pooled decode-job slots of a
// Glide job pool, each tied to the factory's owner.
package factory

import com.bumptech.glide.util.pool.FactoryPools
import com.bumptech.glide.util.pool.StateVerifier

class PoolFactory(val owner: Any, val kind: Int) : FactoryPools.Factory<PoolFactory.Job> {
    override fun create() = Job(owner)

    class Job(val owner: Any) : FactoryPools.Poolable {
        private val verifier = StateVerifier.newInstance()
        override fun getVerifier() = verifier
    }
}
