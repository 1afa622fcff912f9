package playback;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import batches.EventBatch;

import checks.ItemCheck;
import checks.ValueCheck;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.yandex.div2.a2_2;
import com.yandex.div2.r1_2;
import com.yandex.div2.w1_2;
import com.yandex.div2.x1_2;
import com.yandex.mobile.ads.impl.xn;

import consent.ConsentCallback;
import consent.ConsentInfo;

import crashdata.ReportData;

import fields.ConstantValue;
import fields.TypedValue;

import hooks.ToggleHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.List;
import java.util.UUID;

import logs.EventEncoding;

import mapping.PayloadMapper;

import media.BinaryEncoder;
import media.LoadData;

import reports.ReportCodec;

import serial.JsonSupport;

import settings.AppSettings;

import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * One class serving many interfaces. The kind chosen at construction decides which branch each
 * method takes, so one instance behaves the same on every call.
 */
public final class SwitchHandler implements ListenerSet.Event<Object>, PayloadMapper, ComponentRegistrarProcessor, ConsentCallback, Consumer<Object>, ItemCheck, ValueCheck, SuccessContinuation, xn, com.monetization.ads.exo.drm.g_2.b_2, com.monetization.ads.exo.drm.m_2.c_2, com.vungle.ads.internal.util.m_2, LibraryVersionComponent.VersionExtractor<Context>, ToggleHandler {
    public final int kind;

    public SwitchHandler(int i) {
        this.kind = i;
    }

    /**
     * The cast throws ClassCastException on anything but AppSettings. Otherwise the task completes
     * at once with a null result.
     */
    @Override
    public Task then(Object obj) {
        AppSettings obj2 = (AppSettings) obj;
        return Tasks.forResult(null);
    }

    /**
     * Every kind only casts and null-checks the callback. getClass throws NullPointerException on
     * null and has no other effect.
     */
    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((PlaybackCallback) obj).getClass();
                return;
            case 1:
                ((PlaybackCallback) obj).getClass();
                return;
            default:
                ((PlaybackCallback) obj).getClass();
                return;
        }
    }

    /**
     * Kind 13 writes a ReportData as JSON text in UTF-8. Every other kind writes an EventBatch
     * through the binary encoder.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 13: {
                ReportData report = (ReportData) obj;
                ReportCodec.instance.getClass();
                com.google.android.material.internal.b_2 encoder = JsonSupport.encoder;
                encoder.getClass();
                StringWriter writer = new StringWriter();
                try {
                    encoder.d(report, writer);
                } catch (IOException e) {
                    // in-memory output, failure ignored
                }
                // If the encoder throws partway, the text written before the failure is still
                // returned.
                return writer.toString().getBytes(Charset.forName("UTF-8"));
            }
            default: {
                EventBatch batch = (EventBatch) obj;
                batch.getClass();
                BinaryEncoder encoder = EventEncoding.encoder;
                encoder.getClass();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                try {
                    encoder.encode(batch, stream);
                } catch (IOException e) {
                    // in-memory output, failure ignored
                }
                // As above, a failed encode returns whatever bytes reached the stream, possibly
                // none.
                return stream.toByteArray();
            }
        }
    }

    /**
     * Range check chosen by kind. Most kinds accept any non-negative Long. Kinds 2, 7 and 8 also
     * require less than 100, and kind 27 expects a Double. A value of the wrong boxed type throws
     * ClassCastException, and null throws NullPointerException.
     */
    @Override
    public boolean c(Object obj) {
        switch (this.kind) {
            case 0:
                return ((Long) obj).longValue() >= 0;
            case 1:
                return ((Long) obj).longValue() >= 0;
            case 2:
                long longValue = ((Long) obj).longValue();
                // Upper bound is exclusive, so 99 passes and 100 fails.
                return longValue >= 0 && longValue < 100;
            case 3:
                long longValue2 = ((Long) obj).longValue();
                ConstantValue bVar = r1_2.k;
                return longValue2 >= 0;
            case 4:
                long longValue3 = ((Long) obj).longValue();
                ConstantValue bVar2 = r1_2.k;
                return longValue3 >= 0;
            case 5:
                long longValue4 = ((Long) obj).longValue();
                ConstantValue bVar3 = r1_2.k;
                return longValue4 >= 0;
            case 6:
                long longValue5 = ((Long) obj).longValue();
                ConstantValue bVar4 = r1_2.k;
                return longValue5 >= 0;
            case 7:
                long longValue6 = ((Long) obj).longValue();
                ConstantValue bVar5 = r1_2.k;
                return longValue6 >= 0 && longValue6 < 100;
            case 8:
                long longValue7 = ((Long) obj).longValue();
                ConstantValue bVar6 = r1_2.k;
                return longValue7 >= 0 && longValue7 < 100;
            case 9:
                long longValue8 = ((Long) obj).longValue();
                TypedValue bVar7 = w1_2.i;
                return longValue8 >= 0;
            case 10:
                long longValue9 = ((Long) obj).longValue();
                TypedValue bVar8 = w1_2.i;
                return longValue9 >= 0;
            case 11:
                long longValue10 = ((Long) obj).longValue();
                TypedValue bVar9 = w1_2.i;
                return longValue10 >= 0;
            case 12:
                long longValue11 = ((Long) obj).longValue();
                TypedValue bVar10 = w1_2.i;
                return longValue11 >= 0;
            case 13:
                long longValue12 = ((Long) obj).longValue();
                TypedValue bVar11 = w1_2.i;
                return longValue12 >= 0;
            case 14:
                long longValue13 = ((Long) obj).longValue();
                TypedValue bVar12 = w1_2.i;
                return longValue13 >= 0;
            case 15:
                long longValue14 = ((Long) obj).longValue();
                ConstantValue cVar = x1_2.h;
                return longValue14 >= 0;
            case 16:
                long longValue15 = ((Long) obj).longValue();
                ConstantValue cVar2 = x1_2.h;
                return longValue15 >= 0;
            case 17:
                long longValue16 = ((Long) obj).longValue();
                ConstantValue cVar3 = x1_2.h;
                return longValue16 >= 0;
            case 18:
                long longValue17 = ((Long) obj).longValue();
                ConstantValue cVar4 = x1_2.h;
                return longValue17 >= 0;
            case 19:
                long longValue18 = ((Long) obj).longValue();
                ConstantValue cVar5 = x1_2.h;
                return longValue18 >= 0;
            case 20:
                long longValue19 = ((Long) obj).longValue();
                ConstantValue cVar6 = x1_2.h;
                return longValue19 >= 0;
            case 21:
                long longValue20 = ((Long) obj).longValue();
                ConstantValue cVar7 = x1_2.h;
                return longValue20 >= 0;
            case 22:
                long longValue21 = ((Long) obj).longValue();
                ConstantValue cVar8 = x1_2.h;
                return longValue21 >= 0;
            case 23:
                long longValue22 = ((Long) obj).longValue();
                ConstantValue cVar9 = x1_2.h;
                return longValue22 >= 0;
            case 24:
                long longValue23 = ((Long) obj).longValue();
                ConstantValue cVar10 = x1_2.h;
                return longValue23 >= 0;
            case 25:
                long longValue24 = ((Long) obj).longValue();
                ConstantValue cVar11 = x1_2.h;
                return longValue24 >= 0;
            case 26:
                long longValue25 = ((Long) obj).longValue();
                ConstantValue cVar12 = x1_2.h;
                return longValue25 >= 0;
            case 27:
                double doubleValue = ((Double) obj).doubleValue();
                TypedValue bVar13 = a2_2.f;
                // Both ends are inclusive. NaN fails both comparisons and is rejected.
                return doubleValue >= 0.0d && doubleValue <= 1.0d;
            case 28:
                long longValue26 = ((Long) obj).longValue();
                TypedValue bVar14 = a2_2.f;
                return longValue26 >= 0;
            default:
                long longValue27 = ((Long) obj).longValue();
                TypedValue bVar15 = a2_2.f;
                return longValue27 >= 0;
        }
    }

    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    /**
     * Only the kind is kept, so instances built here behave like those from the one-argument
     * constructor.
     */
    public SwitchHandler(MediaPeriodKey periodInfo, LoadEventInfo timeline, LoadData windowInfo, int i) {
        this.kind = i;
    }

    /**
     * Consent results are accepted and ignored.
     */
    @Override
    public void a(ConsentInfo consentInformation2) {
    }

    @Override
    public com.monetization.ads.exo.drm.m_2 a(UUID uuid) {
        return com.monetization.ads.exo.drm.n_2.d(uuid);
    }

    /**
     * Returns a descriptive string for the context, chosen by kind. It gives an empty string when
     * nothing applies.
     */
    @Override
    public String extract(Context context) {
        String str = "";
        int i2 = this.kind;
        switch (i2) {
            case 0:
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                // ApplicationInfo.minSdkVersion exists only from API 24, so older devices and a
                // missing ApplicationInfo yield "".
                if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
                    return String.valueOf(applicationInfo.minSdkVersion);
                }
                return str;
            case 1:
                // Features are checked in order and the first match wins, so a device reporting
                // both tv and watch gives "tv". A phone gives "".
                int i3 = Build.VERSION.SDK_INT;
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                    str = "tv";
                } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                    str = "watch";
                } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                    str = "auto";
                } else if (i3 >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                    str = "embedded";
                }
                return str;
            default:
                // A null result means no installer is recorded and gives "". Any other name has
                // blanks and slashes made underscores (FirebaseCommonRegistrar's private safeValue).
                String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                if (installerPackageName != null) {
                    return installerPackageName.replace(' ', '_').replace('/', '_');
                }
                return "";
        }
    }

    /**
     * Toggle changes are ignored.
     */
    @Override
    public void e(boolean z) {
    }

    @Override
    public ObjectInputStream provideObjectInputStream(InputStream inputStream) {
        return com.vungle.ads.internal.util.n_2.a(inputStream);
    }

    /**
     * Delegates to x_2.a whatever the kind.
     */
    @Override
    public void release() {
        com.monetization.ads.exo.drm.x_2.a();
    }

    @Override
    public void accept(Object obj) {
        // Kind 16 calls c(), kind 17 calls b(), and every other kind calls a() on the same
        // argument.
        switch (this.kind) {
            case 16:
                ((com.monetization.ads.exo.drm.f_2.a_2) obj).c();
                return;
            case 17:
                ((com.monetization.ads.exo.drm.f_2.a_2) obj).b();
                return;
            default:
                ((com.monetization.ads.exo.drm.f_2.a_2) obj).a();
                return;
        }
    }
}
