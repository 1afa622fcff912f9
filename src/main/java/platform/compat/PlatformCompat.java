/*
 * Static wrappers around newer platform APIs: they set a job's required network, build
 * PrecomputedText parameters, and set an ImageDecoder's memory policy and allocator.
 */
package platform.compat;

import android.app.job.JobInfo;
import android.graphics.ImageDecoder;
import android.net.NetworkRequest;
import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class PlatformCompat {

    public static void applyNetworkRequest(JobInfo.Builder builder, NetworkRequest networkRequest) {
        // The NetworkRequest sets the job's network condition.
        builder.setRequiredNetwork(networkRequest);
    }

    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint textPaint) {
        // The builder starts from the given paint; buildParams turns it into immutable parameters.
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void useDefaultMemoryPolicy(ImageDecoder imageDecoder) {
        imageDecoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_DEFAULT);
    }

    public static void useHardwareAllocator(ImageDecoder imageDecoder) {
        // Hardware bitmaps keep their pixels in graphics memory, so the app cannot read or change
        // those pixels directly.
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }

    public static void useSoftwareAllocator(ImageDecoder imageDecoder) {
        // The software allocator gives a bitmap whose pixels the app can read.
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    public static PrecomputedText.Params buildParams(PrecomputedText.Params.Builder builder) {
        return builder.build();
    }
}
