/*
 * GradientHolder has several constructors, each of which builds an unrelated object. These are a
 * colour holder read from an XML resource, a FLAC frame seeker, an ordered key-to-value store, an
 * RTSP request sender, a stack-trace trimmer and a JSON path builder. Each test builds one of them
 * and checks its behaviour.
 */
package app.core

import android.net.Uri
import androidx.appcompat.app.c1_2
import androidx.core.util.Consumer
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.extractor.*
import com.google.android.exoplayer2.util.Util
import descriptor.Descriptor
import extractor.SeekableInput
import json.PathMarker
import kotlinx.serialization.builtins.*
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.xmlpull.v1.XmlPullParserException
import rtsp.RtspSession
import stacktrace.MiddleTrimmer

@RunWith(RobolectricTestRunner::class)
class GradientHolderTest {
    private val res = RuntimeEnvironment.getApplication().resources

    @Test
    fun selectorColourFollowsTheStateAndOtherTagsFail() {
        // A selector colour resource gives a stateful holder that keeps its current colour in
        // index.
        val holder = GradientHolder.createFromResource(res, androidx.appcompat.R.color.switch_thumb_material_light, null)
        assertTrue(holder.hasStatefulColor)
        assertEquals(0xfff1f1f1.toInt(), holder.index)
        // updateState returns true only when the colour changes, so the same state applied a
        // second time returns false.
        assertTrue(holder.updateState(intArrayOf()))
        assertEquals(0xffbdbdbd.toInt(), holder.index)
        assertFalse(holder.updateState(intArrayOf()))
        assertTrue(holder.updateState(intArrayOf(android.R.attr.state_enabled)))
        // A resource whose root is not a colour selector is rejected with XmlPullParserException.
        assertThrows(XmlPullParserException::class.java) {
            GradientHolder.createFromResource(res, androidx.appcompat.R.layout.abc_action_bar_title_item, null)
        }
    }

    /**
     * Wraps the bytes from the given offset in an extractor input whose reported position starts
     * at that offset, as if the stream had already been read up to there.
     */
    private fun flacInput(bytes: ByteArray, from: Int): SeekableInput {
        val stream = bytes.inputStream(from, bytes.size - from)
        return SeekableInput(DefaultExtractorInput({ b, o, l -> stream.read(b, o, l) }, from.toLong(), bytes.size.toLong()))
    }

    @Test
    fun flacSeekPlacesTheTargetAgainstTwoFrames() {
        // Frames 0, 1 and 2 (4096 samples each) start at bytes 0, 1000 and 2000.
        val bytes = ByteArray(3000)
        for (frame in 0..2) {
            val header = byteArrayOf(0xFF.toByte(), 0xF8.toByte(), 0xC9.toByte(), 0x18, frame.toByte(), 0)
            // Each header's last byte is the CRC-8 of its first five bytes, so the frame headers
            // carry a consistent checksum.
            header[5] = Util.crc8(header, 0, 5, 0).toByte()
            header.copyInto(bytes, frame * 1000)
        }
        val metadata = FlacStreamMetadata(4096, 4096, 16, 2000, 44100, 2, 16, 3 * 4096L, ArrayList(), ArrayList())
        val seeker = GradientHolder(0xFFF8, metadata)
        fun check(result: c1_2, type: Int, position: Long) = assertEquals(listOf(type, position), listOf(result.type, result.position))
        // Sample 100 lies in frame 0 at the input's start, so the result has type 0 at byte 0.
        check(seeker.seek(flacInput(bytes, 0), 100), 0, 0)
        // Sample 5000 lies past frame 0's 4096 samples. The result has type -2 and points at frame
        // 1, byte 1000, with timestamp 4096.
        val over = seeker.seek(flacInput(bytes, 0), 5000)
        check(over, -2, 1000)
        assertEquals(4096L, over.timestamp)
        // Reading starts at byte 1000, whose frame begins after sample 100, so the result has type
        // -1 at 1000.
        check(seeker.seek(flacInput(bytes, 1000), 100), -1, 1000)
    }

    @Test
    fun spannedDataKeepsKeysInOrderAndHandsOnReplacedValues() {
        val replaced = mutableListOf<Any?>()
        // Keys may not go below the last one. Putting at an equal key hands the old value to the
        // consumer, and getValueAt returns the value of the greatest key not above the position:
        // 15 gives c and 5 gives a.
        val spans = GradientHolder(Consumer<Any?> { replaced.add(it) })
        spans.put(0, "a")
        spans.put(10, "b")
        spans.put(10, "c")
        assertEquals(listOf("b"), replaced)
        assertEquals(listOf("c", "a", "c"), listOf(spans.getValueAt(15), spans.getValueAt(5), spans.getLastValue()))
        // Key 5 is below the last key, 10, so it is refused.
        assertThrows(IllegalArgumentException::class.java) { spans.put(5, "d") }
    }

    @Test
    fun rtspSenderNumbersAuthorisesTracksAndResends() {
        val sent = mutableListOf<List<String>>()
        // The authorization lambda receives the request's method value, which the header shows as
        // 2.
        val session = RtspSession("ua", { sent.add(it) }, "user", { _, _, method -> "auth$method" })
        val sender = GradientHolder(session)
        sender.sendOptions(Uri.parse("rtsp://h/s"), "sid")
        session.sessionId = "s2"
        // The resend uses the next CSeq, 1, and the session id at resend time, s2. Both requests
        // stay pending, so the count is 2.
        sender.resendRequest()
        assertEquals(listOf("DESCRIBE rtsp://h/s RTSP/1.0", "User-Agent: ua", "CSeq: 0", "Session: sid", "Authorization: auth2", "", ""), sent[0])
        assertEquals(listOf("CSeq: 1", "Session: s2"), sent[1].subList(2, 4))
        assertEquals(2, session.pendingRequests.size())

        // When authorization throws ParserException, the error is kept on the session and the
        // request still goes out, without an Authorization header.
        val failing = RtspSession("ua", { sent.add(it) }, "user", { _, _, _ -> throw ParserException.createForMalformedDataOfUnknownType("bad", null) })
        GradientHolder(failing).sendOptions(Uri.parse("rtsp://h/s"), null)
        assertNotNull(failing.error)
        assertEquals(listOf("DESCRIBE rtsp://h/s RTSP/1.0", "User-Agent: ua", "CSeq: 0", "", ""), sent[2])
        // An empty URI is refused with IllegalStateException.
        assertThrows(IllegalStateException::class.java) { GradientHolder(failing).sendOptions(Uri.EMPTY, null) }
    }

    @Test
    fun stackTraceKeepsTheFirstFittingStrategyElseTrimsTheMiddle() {
        val trace = Array(2000) { StackTraceElement("C", "m$it", "F", it) }
        // With limits of 1500 and then 1000, the first result is still longer than 1024, so the
        // second is used and gives 1000 frames.
        assertEquals(1000, GradientHolder(arrayOf(MiddleTrimmer(1500, 0), MiddleTrimmer(1000, 0))).filterStackTrace(trace).size)
        val trimmed = GradientHolder(arrayOf(MiddleTrimmer(1500, 0))).filterStackTrace(trace)
        // A lone 1500 limit leaves more than 1024 frames, so the middle is cut to 1024 while
        // trace[0] and trace[1999] stay at the ends.
        assertEquals(listOf(1024, trace[0], trace[1999]), listOf(trimmed.size, trimmed[0], trimmed[1023]))
        val short = trace.copyOfRange(0, 1024)
        // A trace already at 1024 frames comes back as the same array.
        assertSame(short, GradientHolder(arrayOf(MiddleTrimmer(10, 0))).filterStackTrace(short))
    }

    @Test
    fun jsonPathNamesListIndexesFieldsAndKeys() {
        // Slots in data hold descriptors, keys or markers per depth, extra holds list indexes, and
        // index marks the deepest slot. Here list element 2, field 0 named name and map key key
        // give $[2].name['key']. The SKIP slot and slot 4 add nothing to the output.
        val path = GradientHolder()
        @Suppress("UNCHECKED_CAST") val slots = path.data as Array<Any?>
        val indexes = path.extra as IntArray
        slots[0] = Descriptor(ListSerializer(Int.serializer()).descriptor)
        indexes[0] = 2
        slots[1] = Descriptor(buildClassSerialDescriptor("P") { element("name", String.serializer().descriptor) })
        indexes[1] = 0
        slots[2] = "key"
        slots[3] = PathMarker.SKIP
        slots[4] = slots[0]
        path.index = 4
        assertEquals("$[2].name['key']", path.toString())
    }
}
