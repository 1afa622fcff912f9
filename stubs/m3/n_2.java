// Stand-in for the shrunk build's holder of a Glide disk-cache strategy.
package m3;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class n_2 {
    private n_2() {}

    public static final DiskCacheStrategy a = DiskCacheStrategy.ALL;
}
