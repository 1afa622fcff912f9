/*
 * Holds several unrelated kinds of data in four shared fields, kind, data, extra and index, whose
 * meaning depends on the constructor that set them. Depending on that constructor, the holder acts
 * as a path stack printed as a string that begins with "$", a key-ordered SparseArray with a
 * callback for replaced values, a FLAC frame scanner used for seeking, a chain of stack trace
 * trimmers, an RTSP request sender that numbers requests, or a shader or color state list built
 * from XML. Each method casts the fields to the types its own constructor stored, so calling it on
 * a holder built another way fails the cast. The RTSP methods share state: newRequest takes the
 * next CSeq from index, and sendRequestAndTrack stores the sent request in data so that
 * resendRequest can repeat it.
 */
package app.core

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.Shader.TileMode
import android.graphics.SweepGradient
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.SparseArray
import android.util.Xml
import androidx.appcompat.app.c1_2
import androidx.core.content.res.ColorStateListInflaterCompat
import androidx.core.util.Consumer
import androidx.recyclerview.widget.t0_2
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource.RtspPlaybackException
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.ParsableByteArray
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import com.google.common.collect.Iterables
import crash.StackTraceTrimmer
import decode.DecodeSource
import descriptor.Descriptor
import descriptor.ListKind
import extractor.FrameSeeker
import extractor.SeekableInput
import factory.PoolFactory
import gradient.ColorStops
import json.PathMarker
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import rtsp.RtspHeaders
import rtsp.RtspRequest
import rtsp.RtspResponseInfo
import rtsp.RtspSerializer
import rtsp.RtspSession
import stacktrace.MiddleTrimmer
import styleable.ColorAttrs
import values.LongHolder
import java.io.IOException
import kotlin.math.max

class GradientHolder : FrameSeeker, StackTraceTrimmer {

    /**
     * Records which constructor set the fields; toString reads it and prints a path only for 14.
     */
    var kind = 0

    var data: Any? = null

    var extra: Any? = null

    /**
     * Its use varies: the last used path slot, a SparseArray cursor, a FLAC frame start marker, a
     * trimming length limit, the next CSeq, or a current color.
     */
    var index = 0

    /**
     * Path stack: eight empty slots, extra set to -1 meaning no element index, and index -1
     * meaning nothing is pushed yet.
     */
    constructor() {
        kind = 14 // composite
        data = arrayOfNulls<Any?>(8)
        extra = IntArray(8) { -1 }
        index = -1
    }

    /**
     * Sorted map mode: the consumer receives each value that put replaces under an equal key, and
     * index -1 marks that put has not yet run.
     */
    constructor(consumer: Consumer<Any?>) {
        kind = 6
        data = SparseArray<Any?>()
        extra = consumer
        index = -1
    }

    constructor(value: DecodeSource?) {
        kind = 1
        extra = com.bumptech.glide.c_2.P0(150, PoolFactory(this, 13))
        data = value
    }

    /**
     * FLAC mode: index is the two-byte frame start marker that scanForFrame compares, and the
     * LongHolder starting at 0 receives the sample number that scanForFrame returns.
     */
    constructor(index: Int, metadata: FlacStreamMetadata) {
        kind = 4
        data = metadata
        this.index = index
        extra = LongHolder(0)
    }

    /**
     * RTSP mode: index 0 is the first CSeq that newRequest hands out, and data holds no request
     * until one is sent.
     */
    constructor(session: RtspSession) {
        kind = 7
        data = null
        extra = session
        index = 0
    }

    constructor(headers: RtspHeaders) {
        kind = 10
        data = headers
        extra = ""
        index = 405
    }

    /**
     * Same as the (index, metadata) constructor, with the arguments in the other order.
     */
    constructor(metadata: FlacStreamMetadata, index: Int) : this(index, metadata)

    constructor(index: Int, response: RtspResponseInfo, list: List<*>) {
        kind = 9
        this.index = index
        data = response
        extra = ImmutableList.copyOf(list)
    }

    /**
     * variant is ignored; the result is the same as the single-argument session constructor.
     */
    constructor(session: RtspSession, variant: Int) : this(session)

    /**
     * The three general constructors below differ only in parameter order, and the last one types
     * extra as String, so a call's argument types decide which one runs.
     */
    constructor(data: Any?, index: Int, extra: Any?, kind: Int) {
        this.kind = kind
        this.data = data
        this.index = index
        this.extra = extra
    }

    constructor(data: Any?, extra: Any?, index: Int, kind: Int) {
        this.kind = kind
        this.data = data
        this.extra = extra
        this.index = index
    }

    constructor(data: Any?, extra: String?, index: Int, kind: Int) {
        this.kind = kind
        this.index = index
        this.data = data
        this.extra = extra
    }

    /**
     * Trimming mode: traces longer than 1024 frames go through the strategies and then, if still
     * too long, through a MiddleTrimmer built with 1024 and 1.
     */
    constructor(strategies: Array<StackTraceTrimmer>) {
        kind = 12
        index = 1024
        data = strategies
        extra = MiddleTrimmer(1024, 1)
    }

    @Throws(IOException::class)
    override fun seek(input: SeekableInput, highBitPayload: Long): c1_2 {
        val position = input.getPosition()
        val firstSample = scanForFrame(input)
        val firstPeekPosition = input.peekPosition()
        input.advancePeekPosition(max(6, (data as FlacStreamMetadata).minFrameSize))
        val nextSample = scanForFrame(input)
        val nextPeekPosition = input.peekPosition()
        return if (firstSample <= highBitPayload && nextSample > highBitPayload)
            c1_2.b(firstPeekPosition)
        else if (nextSample <= highBitPayload)
            c1_2(-2, nextSample, nextPeekPosition)
        else
            c1_2(-1, firstSample, position)
    }

    override fun filterStackTrace(stackTrace: Array<StackTraceElement>): Array<StackTraceElement> {
        // A trace already within the limit is returned unchanged, and no strategy runs.
        if (stackTrace.size <= index) {
            return stackTrace
        }
        var trace = stackTrace
        @Suppress("UNCHECKED_CAST")
        val strategies = data as Array<StackTraceTrimmer>
        var strategyIndex = 0

        while (true) {
            // Strategies run in order until one result fits the limit. For example, a 3000-frame
            // trace cut to 1500 by the first strategy and to 900 by the second returns 900, and
            // any later strategies are not run.
            if (strategyIndex < strategies.size) {
                if (trace.size <= index) {
                    break
                }
                // each strategy works on the untrimmed trace
                trace = strategies[strategyIndex].filterStackTrace(stackTrace)
                strategyIndex++
                continue
            }
            break
        }

        // The middle trimmer runs only when even the last strategy's result is still longer than
        // the limit.
        return if (trace.size > index) (extra as MiddleTrimmer).filterStackTrace(trace) else trace
    }

    override fun release() = Unit

    fun put(key: Int, value: Any) {
        // The first put requires an empty array and moves the cursor from -1 to 0 so that
        // getValueAt can use it.
        if (index == -1) {
            @Suppress("UNCHECKED_CAST")
            Assertions.checkState((data as SparseArray<Any?>).size() == 0)
            index = 0
        }

        @Suppress("UNCHECKED_CAST")
        val values = data as SparseArray<Any?>

        if (values.size() > 0) {
            val lastKey = values.keyAt(values.size() - 1)
            // Keys must be non-decreasing; a smaller key fails the argument check before anything
            // is stored.
            Assertions.checkArgument(key >= lastKey)

            // the value being replaced is handed to the callback first
            if (lastKey == key)
                (extra as Consumer<Any?>).accept(values.valueAt(values.size() - 1))
        }

        // With an equal key, append replaces the last value rather than adding a second entry. For
        // example, after keys 0 and 5, put(5, v) first passes the old value at 5 to the consumer
        // and then stores v.
        values.append(key, value)
    }

    @Throws(IOException::class)
    fun scanForFrame(input: SeekableInput): Long {
        // The scan stops six bytes before the end; for a 1000-byte input the last candidate start
        // is byte 993.
        while (input.peekPosition() < input.getLength() - 6L) {
            val streamMetadata = data as FlacStreamMetadata
            val frameStartMarker = index
            val sampleNumber = extra as LongHolder
            val peekPosition = input.peekPosition()

            val scratch = ByteArray(2)
            var frameFound = false
            input.peekFully(0, 2, scratch)

            // the first two bytes must equal the expected marker
            if ((((scratch[0].toInt() and 0xff) shl 8) or (scratch[1].toInt() and 0xff)) == frameStartMarker) {
                val frameHeader = ParsableByteArray(16)
                System.arraycopy(scratch, 0, frameHeader.data, 0, 2)

                val headerBytes = frameHeader.data
                var bytesPeeked = 0
                // Up to 14 more header bytes are read after the marker into the 16-byte buffer; a
                // -1 from peek ends the read early, and the limit set afterwards keeps the parse
                // within the bytes actually read.
                while (bytesPeeked < 14) {
                    val peeked = input.peek(2 + bytesPeeked, 14 - bytesPeeked, headerBytes)
                    if (peeked == -1)
                        break
                    bytesPeeked += peeked
                }

                frameHeader.setLimit(bytesPeeked)

                // Resets the peek position and moves it back to the candidate start. For example,
                // with the read position at 100, a candidate at 130 and the peek position at 146
                // after reading the header, this leaves it at 130, so the step below moves it to
                // 131.
                input.resetPeekPosition()
                input.advancePeekPosition((peekPosition - input.getPosition()).toInt())

                // The header buffer, the metadata, the marker and the sample holder go to e_2.g,
                // and a true result ends the scan at this candidate.
                frameFound =
                    com.bumptech.glide.e_2.g(
                        frameHeader,
                        streamMetadata,
                        frameStartMarker,
                        sampleNumber
                    )
            } else {
                input.resetPeekPosition()
                input.advancePeekPosition((peekPosition - input.getPosition()).toInt())
            }

            if (frameFound)
                break

            input.advancePeekPosition(1)
        }

        // Reaching the tail means no frame was found, so the whole remainder is skipped and the
        // stream's total sample count is returned.
        if (input.peekPosition() >= input.getLength() - 6L) {
            input.advancePeekPosition((input.getLength() - input.peekPosition()).toInt())
            return (data as FlacStreamMetadata).totalSamples
        }
        // On a match, the result is whatever value the LongHolder holds after the header check.
        return (extra as LongHolder).value
    }

    @Suppress("UNCHECKED_CAST")
    fun getValueAt(pos: Int): Any? {
        if (index == -1)
            index = 0

        // check is time to rollback
        while (index > 0 && pos < ((data as SparseArray<Any?>).keyAt(index))) {
            --index
        }

        while (
            index < (data as SparseArray<Any?>).size() - 1 &&
            pos >= ((data as SparseArray<Any?>).keyAt(index + 1))
        ) {
            ++index
        }

        return (data as SparseArray<Any?>).valueAt(index)
    }

    @Suppress("UNCHECKED_CAST")
    fun getLastValue(): Any? {
        // Returns the value for the highest key, since put only appends in key order; an empty
        // array has no valid position here.
        return (data as SparseArray<Any?>).valueAt((data as SparseArray<Any?>).size() - 1)
    }

    override fun toString() = when (kind) {
        14 -> buildPath()
        else -> super.toString()
    }

    @Suppress("UNCHECKED_CAST")
    fun buildPath(): String {
        var result = "$"

        for (idx in 0..index) {
            val key = (data as Array<Any?>)[idx]

            if (key is Descriptor) {

                if (key.kind() == ListKind.INSTANCE) {
                    if ((extra as IntArray)[idx] == -1)
                        continue // skip
                    result += "[${(extra as IntArray)[idx]}]"
                } else {
                    // key/value block - in that case value given

                    if ((extra as IntArray)[idx] < 0)
                        continue // skip

                    result += ".${key.elementName((extra as IntArray)[idx])}"
                }

            } else {

                // if value "placeholder" skip
                if (key === PathMarker.SKIP)
                    continue

                // custom key - just use it
                result += "['$key']"
            }
        }

        return result
    }

    companion object {

        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun createFromResource(
            resources: Resources,
            resourceId: Int,
            theme: Resources.Theme?
        ): GradientHolder {
            // Skips everything before the first start tag; a document with no start tag ends in an
            // exception.
            val parser = resources.getXml(resourceId)
            val attrs = Xml.asAttributeSet(parser)
            var eventType: Int
            do {
                eventType = parser.next()
            } while (eventType != XmlPullParser.START_TAG &&
                eventType != XmlPullParser.END_DOCUMENT
            )
            if (eventType != XmlPullParser.START_TAG) {
                throw XmlPullParserException("No start tag found")
            }
            val name = parser.name
            if (name != "gradient") {
                // A selector root becomes a color state list holder: data is null, extra is the
                // list, and index starts at its default color for updateState to compare against.
                if (name == "selector") {
                    val csl = ColorStateListInflaterCompat.createFromXmlInner(resources, parser, attrs, theme)
                    return GradientHolder(null, /*shader*/csl /*sl*/, csl.defaultColor, 0)
                }
                throw XmlPullParserException(
                    parser.positionDescription +
                            ": unsupported complex color tag " + name
                )
            }

            val gradientType = parser.name
            if (gradientType != "gradient") {
                throw XmlPullParserException(
                    parser.positionDescription +
                            ": invalid gradient color tag " + gradientType
                )
            }
            // The gradient's own attributes are read from a single typed array, which is recycled
            // before the child items are parsed.
            val a = com.bumptech.glide.d_2.o0(
                resources, theme, attrs, ColorAttrs.GRADIENT
            )
            val startX = com.bumptech.glide.d_2.e0(a, parser, "startX", 8, 0f)
            val startY = com.bumptech.glide.d_2.e0(a, parser, "startY", 9, 0f)
            val endX = com.bumptech.glide.d_2.e0(a, parser, "endX", 10, 0f)
            val endY = com.bumptech.glide.d_2.e0(a, parser, "endY", 11, 0f)
            var centerX = com.bumptech.glide.d_2.e0(a, parser, "centerX", 3, 0f)
            var centerY =
                com.bumptech.glide.d_2.e0(a, parser, "centerY", 4, 0f)
            val type = com.bumptech.glide.d_2.f0(a, parser, "type", 2, 0)
            // Each optional color is read only when l0 reports it for the parser, and is otherwise
            // transparent.
            val startColor = if (com.bumptech.glide.d_2.l0(parser, "startColor"))
                a.getColor(0, Color.TRANSPARENT) else Color.TRANSPARENT
            val hasCenterColor = com.bumptech.glide.d_2.l0(parser, "centerColor")
            val centerColor = if (hasCenterColor)
                a.getColor(7, Color.TRANSPARENT) else Color.TRANSPARENT
            val endColor = if (com.bumptech.glide.d_2.l0(parser, "endColor"))
                a.getColor(1, Color.TRANSPARENT) else Color.TRANSPARENT
            val tileMode = com.bumptech.glide.d_2.f0(a, parser, "tileMode", 6, 0)
            val gradientRadius = com.bumptech.glide.d_2.e0(a, parser, "gradientRadius", 5, 0f)
            a.recycle()
            // Only item tags that are direct children of the gradient are used. For example, with
            // the gradient at depth 1, items at depth 2 are read, deeper tags are skipped, and the
            // gradient's end tag at depth 1 ends the loop.
            val innerDepth = parser.depth + 1
            val colorStops = ArrayList<Float>(20)
            val colorList = ArrayList<Int>(20)

            while (true) {
                val innerType = parser.next()
                if (innerType == XmlPullParser.END_DOCUMENT) {
                    break
                }
                val depth = parser.depth
                if (depth < innerDepth && innerType == XmlPullParser.END_TAG) {
                    break
                }
                if (innerType != XmlPullParser.START_TAG || depth > innerDepth || parser.name != "item") {
                    continue
                }
                val aa = com.bumptech.glide.d_2.o0(
                    resources, theme, attrs, ColorAttrs.GRADIENT_ITEM
                )
                val hasColor = aa.hasValue(0)
                val hasOffset = aa.hasValue(1)
                // Each item must have both a color and an offset, or parsing stops with an
                // exception; the colors and offsets stay paired by position in the two lists.
                if (hasColor && hasOffset) {
                    val color = aa.getColor(0, Color.TRANSPARENT)
                    val offset = aa.getFloat(1, 0f)
                    aa.recycle()
                    colorList.add(color)
                    colorStops.add(offset)
                } else {
                    throw XmlPullParserException(
                        parser.positionDescription +
                                ": <item> tag requires a 'color' attribute and a 'offset' " + "attribute!"
                    )
                }
            }
            // Any item stops replace the start, center and end colors completely; without items,
            // the center color is included only when the attribute is present, giving three stops
            // instead of two.
            val data = if (colorList.size > 0) ColorStops(colorList, colorStops) else null
            val colors = data ?: if (hasCenterColor) {
                ColorStops(
                    startColor,
                    centerColor,
                    endColor
                )
            } else ColorStops(startColor, endColor)

            val shader: Shader
            when (type) {
                GradientDrawable.RADIAL_GRADIENT -> {
                    // A radial gradient requires a radius greater than 0, and the exception is
                    // thrown before any shader is built.
                    if (gradientRadius <= 0) {
                        throw XmlPullParserException(
                            "<gradient> tag requires 'gradientRadius' " +
                                    "attribute with radial type"
                        )
                    }
                    shader = RadialGradient(
                        centerX, centerY, gradientRadius,
                        colors.colors as IntArray, colors.offsets as FloatArray?,
                        when (tileMode) {
                            1 -> TileMode.REPEAT
                            2 -> TileMode.MIRROR
                            else -> TileMode.CLAMP
                        }
                    )
                }
                GradientDrawable.SWEEP_GRADIENT -> {
                    shader = SweepGradient(centerX, centerY, colors.colors as IntArray, colors.offsets as FloatArray?)
                }
                else -> {
                    shader = LinearGradient(
                        startX, startY, endX, endY, colors.colors as IntArray, colors.offsets as FloatArray?,
                        when (tileMode) {
                            1 -> TileMode.REPEAT
                            2 -> TileMode.MIRROR
                            else -> TileMode.CLAMP
                        }
                    )
                }
            }

            // Gradient holders keep the shader in data with extra null, so hasStatefulColor and
            // updateState always return false for them.
            return GradientHolder(shader, null as Any?, 0, 0)
        }
    }

    val hasStatefulColor: Boolean
        get() {
            // True only for a selector holder whose color state list has state-dependent colors.
            return (data as Shader?) == null && (extra as ColorStateList?)?.isStateful == true
        }

    /**
     * Returns true only when the color for stateSet differs from the one stored in index, and then
     * stores it. For example, with red stored, a pressed state that maps to blue stores blue and
     * returns true, and the same state again returns false.
     */
    fun updateState(stateSet: IntArray?): Boolean {
        @Suppress("NAME_SHADOWING")
        val data = data as Shader?
        val extra = extra as ColorStateList?
        if (data == null) {
            if (extra != null && extra.isStateful) {
                val color = extra.getColorForState(stateSet, extra.defaultColor)

                if (color != index) {
                    index = color
                    return true
                }
            }
        }

        return false
    }

    @Suppress("UNCHECKED_CAST")
    fun grow() {
        // Both arrays are resized to twice index, and slots past the new size are dropped.
        data = (data as Array<Any?>).copyOf(index * 2)
        // New slots start at -1, "no element index", as the constructor's do.
        extra = (extra as IntArray).let { old -> old.copyOf(index * 2).also { it.fill(-1, old.size) } }
    }

    /**
     * Repeats the last sent request with a new CSeq: every header other than the four excluded
     * ones is copied using its last value, and newRequest adds a fresh Authorization header from
     * the session. A request must have been sent already, or the null check fails.
     */
    fun resendRequest() {
        Assertions.checkNotNull(data as RtspRequest?)

        val headers = (data as RtspRequest).headers.multimap
        val map = HashMap<String, String>()

        @Suppress("UNCHECKED_CAST")
        for (headerName in headers.keySet() as ImmutableSet<String>) {
            // these headers are not copied into the new request
            if ("CSeq" == headerName || "User-Agent" == headerName || "Session" == headerName || "Authorization" == headerName) {
                continue
            }

            map[headerName] = Iterables.getLast(headers.get(headerName))
        }

        val lastRequest = data as RtspRequest

        sendRequestAndTrack(
            newRequest(lastRequest.method, (extra as RtspSession).sessionId, map, lastRequest.uri)
        )
    }

    /**
     * Sends a request of method 2 with no additional headers, passing publicSupportedMethods to
     * newRequest.
     */
    fun sendOptions(requestUri: Uri, publicSupportedMethods: String?) {
        sendRequestAndTrack(
            newRequest(2, publicSupportedMethods, ImmutableMap.of(), requestUri)
        )
    }

    /**
     * Registers the request under its CSeq and sends it.
     */
    fun sendRequestAndTrack(request: RtspRequest) {
        // The request must have a numeric CSeq header; if it is missing or not a number, this
        // throws before anything is registered or sent.
        val sequenceNumber = request.headers.headerValue("CSeq")!!.toInt()

        // A CSeq that is already pending fails the state check, so the same sequence number is
        // never registered twice.
        Assertions.checkState((extra as RtspSession).pendingRequests.get(sequenceNumber) == null)

        (extra as RtspSession).pendingRequests.append(sequenceNumber, request)

        // The request is serialized once, and the same lines are logged and then sent on the
        // message channel.
        val lines = RtspSerializer.toLines(request)
        RtspSession.logMessage(extra as RtspSession, lines)
        (extra as RtspSession).messageChannel.send(lines)

        // Kept so that resendRequest can rebuild this request later.
        data = request
    }

    fun newRequest(requestMethod: Int, publicSupportedMethods: String?,
                   additionalHeaders: Map<String, String>, rtspUri: Uri?): RtspRequest {
        val rtspClient = extra as RtspSession

        // Takes the current counter value as CSeq and then increments it, so a fresh session
        // numbers its requests 0, 1, 2 and so on.
        val cSeq = index++
        val requestMessage =
            t0_2(rtspClient.userAgent, publicSupportedMethods, cSeq)

        // Authorization is added only when the session has auth info, and that also requires user
        // info to be present.
        if (rtspClient.authInfo != null) {
            Assertions.checkNotNull(rtspClient.userInfo)

            try {
                requestMessage.e(
                    "Authorization",
                    rtspClient.authInfo!!.authorizationValue(rtspClient.userInfo, rtspUri, requestMethod)
                )
            } catch (e: ParserException) {
                // A ParserException is reported to the session as an RtspPlaybackException, and
                // the request is still built without an Authorization header.
                RtspSession.dispatchError(rtspClient, RtspPlaybackException(e))
            }
        }

        // Caller headers are added after Authorization, in the map's iteration order.
        for ((headerName, headerValue) in additionalHeaders) {
            requestMessage.e(headerName, headerValue)
        }

        return RtspRequest(rtspUri, requestMethod, RtspHeaders(requestMessage), "")
    }

}
