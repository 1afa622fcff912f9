/*
 * Implements many callback interfaces in one class, with the int kind fixed at construction
 * selecting the branch taken by each method that switches on it. Those branches turn a ReportData
 * into UTF-8 text bytes or an EventBatch into encoded bytes, range-check boxed numbers, report
 * platform facts for LibraryVersionComponent, and forward calls to a DRM helper callback. The
 * remaining methods return a fixed result, pass their input through, or delegate to a single
 * static call. One kind drives every switch at once, so an instance gives kind-dependent answers
 * in all of them together.
 */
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
import com.yandex.mobile.ads.impl.xn;

import consent.ConsentCallback;
import consent.ConsentInfo;

import crashdata.ReportData;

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

public final class SwitchHandler implements ListenerSet.Event<Object>, PayloadMapper, ComponentRegistrarProcessor, ConsentCallback, Consumer<Object>, ItemCheck, ValueCheck, SuccessContinuation, xn, com.monetization.ads.exo.drm.g_2.b_2, com.monetization.ads.exo.drm.m_2.c_2, com.vungle.ads.internal.util.m_2, LibraryVersionComponent.VersionExtractor<Context>, ToggleHandler {
    /**
     * Shared by invoke, apply, c, extract and accept. For example, kind 13 makes apply write a
     * ReportData and makes c require a non-negative Long.
     */
    public final int kind;

    public SwitchHandler(int kind) {
        this.kind = kind;
    }

    /**
     * Completes immediately with a null result, whatever settings it receives. Input that is not
     * AppSettings fails the cast with ClassCastException.
     */
    @Override
    public Task then(Object obj) {
        AppSettings obj2 = (AppSettings) obj;
        return Tasks.forResult(null);
    }

    /**
     * Every kind only casts the listener to PlaybackCallback. A null listener throws at getClass,
     * and nothing else happens.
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
     * Kind 13 writes a ReportData through JsonSupport.encoder into a StringWriter, and any other
     * kind writes an EventBatch through EventEncoding.encoder into a byte stream. Both targets are
     * in memory, so an IOException is swallowed and whatever was written so far is returned.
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
                // The text is encoded as UTF-8, so a character such as "é" becomes two bytes in
                // the result.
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
                return stream.toByteArray();
            }
        }
    }

    /**
     * Kinds 2, 7 and 8 accept a Long from 0 to 99, kind 27 accepts a Double from 0.0 to 1.0
     * inclusive, and every other kind accepts any non-negative Long. For example, 100 fails for
     * kind 2 but passes for kind 3. A wrongly boxed value throws ClassCastException, and null
     * throws NullPointerException.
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
                return longValue >= 0 && longValue < 100;
            case 3:
                return ((Long) obj).longValue() >= 0;
            case 4:
                return ((Long) obj).longValue() >= 0;
            case 5:
                return ((Long) obj).longValue() >= 0;
            case 6:
                return ((Long) obj).longValue() >= 0;
            case 7:
                long longValue6 = ((Long) obj).longValue();
                return longValue6 >= 0 && longValue6 < 100;
            case 8:
                long longValue7 = ((Long) obj).longValue();
                return longValue7 >= 0 && longValue7 < 100;
            case 9:
                return ((Long) obj).longValue() >= 0;
            case 10:
                return ((Long) obj).longValue() >= 0;
            case 11:
                return ((Long) obj).longValue() >= 0;
            case 12:
                return ((Long) obj).longValue() >= 0;
            case 13:
                return ((Long) obj).longValue() >= 0;
            case 14:
                return ((Long) obj).longValue() >= 0;
            case 15:
                return ((Long) obj).longValue() >= 0;
            case 16:
                return ((Long) obj).longValue() >= 0;
            case 17:
                return ((Long) obj).longValue() >= 0;
            case 18:
                return ((Long) obj).longValue() >= 0;
            case 19:
                return ((Long) obj).longValue() >= 0;
            case 20:
                return ((Long) obj).longValue() >= 0;
            case 21:
                return ((Long) obj).longValue() >= 0;
            case 22:
                return ((Long) obj).longValue() >= 0;
            case 23:
                return ((Long) obj).longValue() >= 0;
            case 24:
                return ((Long) obj).longValue() >= 0;
            case 25:
                return ((Long) obj).longValue() >= 0;
            case 26:
                return ((Long) obj).longValue() >= 0;
            case 27:
                double doubleValue = ((Double) obj).doubleValue();
                return doubleValue >= 0.0d && doubleValue <= 1.0d;
            case 28:
                return ((Long) obj).longValue() >= 0;
            default:
                return ((Long) obj).longValue() >= 0;
        }
    }

    /**
     * Returns the registrar's components as it gives them, with no filtering or wrapping.
     */
    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    public SwitchHandler(MediaPeriodKey periodInfo, LoadEventInfo loadInfo, LoadData loadData, int kind) {
        this.kind = kind;
    }

    @Override
    public void a(ConsentInfo consentInfo) {
    }

    @Override
    public com.monetization.ads.exo.drm.m_2 a(UUID uuid) {
        return com.monetization.ads.exo.drm.n_2.d(uuid);
    }

    /**
     * Kind 0 reports the app's minimum SDK, kind 1 a form-factor label, and any other kind the
     * installer package name. Each falls back to an empty string when the value cannot be found.
     */
    @Override
    public String extract(Context context) {
        String str = "";
        switch (this.kind) {
            case 0:
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                // ApplicationInfo.minSdkVersion exists only from API 24, so older devices and a
                // null ApplicationInfo return an empty string. An app with minSdk 21 on API 30
                // gets "21".
                if (applicationInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    return String.valueOf(applicationInfo.minSdkVersion);
                }
                return str;
            case 1:
                // Features are checked in the order tv, watch, automotive, embedded, and the first
                // one present wins, so a device reporting both tv and automotive gets "tv".
                // Embedded is checked only on API 26 and later. A phone with none of these gets an
                // empty string.
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                    str = "tv";
                } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                    str = "watch";
                } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                    str = "auto";
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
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

    @Override
    public void e(boolean enabled) {
    }

    @Override
    public ObjectInputStream provideObjectInputStream(InputStream inputStream) {
        return com.vungle.ads.internal.util.n_2.a(inputStream);
    }

    @Override
    public void release() {
        com.monetization.ads.exo.drm.x_2.a();
    }

    /**
     * Kind 16 calls c, kind 17 calls b, and every other kind calls a on the received f_2.a_2
     * callback. Any other object type fails the cast.
     */
    @Override
    public void accept(Object obj) {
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
