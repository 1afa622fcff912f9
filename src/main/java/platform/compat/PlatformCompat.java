package platform.compat;

import android.app.job.JobInfo;
import android.graphics.ImageDecoder;
import android.net.NetworkRequest;
import android.text.PrecomputedText;
import android.text.TextPaint;

/**
 * Static one-line wrappers over platform APIs; the class holds no state.
 */
public abstract class PlatformCompat {

    public static void applyNetworkRequest(JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }

    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void useDefaultMemoryPolicy(ImageDecoder imageDecoder) {
        // 1 is ImageDecoder.MEMORY_POLICY_DEFAULT; 0 would be the low-RAM policy.
        imageDecoder.setMemorySizePolicy(1);
    }

    public static void useHardwareAllocator(ImageDecoder imageDecoder) {
        // 3 is ImageDecoder.ALLOCATOR_HARDWARE.
        imageDecoder.setAllocator(3);
    }

    public static void useSoftwareAllocator(ImageDecoder imageDecoder) {
        // 1 is ImageDecoder.ALLOCATOR_SOFTWARE, which gives a bitmap whose pixels the app can
        // read.
        imageDecoder.setAllocator(1);
    }

    public static PrecomputedText.Params buildParams(PrecomputedText.Params.Builder builder) {
        return builder.build();
    }
}
