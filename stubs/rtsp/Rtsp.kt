// Stand-ins for ExoPlayer's RTSP pieces (exoplayer-rtsp is not served): headers, request, the
// request serialiser, the play response's timing (a type only here) and the client session the
// request sender works for.
package rtsp

import android.net.Uri
import android.util.Log
import android.util.SparseArray
import androidx.recyclerview.widget.t0_2
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource.RtspPlaybackException
import com.google.common.collect.ImmutableListMultimap

class RtspHeaders(builder: t0_2) {
    val multimap: ImmutableListMultimap<String, String> = builder.build()

    /** The last value of a header, or null. */
    fun headerValue(name: String): String? = multimap.get(name).lastOrNull()
}

class RtspRequest(val uri: Uri?, val method: Int, val headers: RtspHeaders, val messageBody: String)

class RtspResponseInfo

object RtspSerializer {
    private val METHODS = listOf("", "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY",
        "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN")

    /** The request line, one line per header, an empty line, then the body. */
    fun toLines(request: RtspRequest): List<String> =
        listOf("${METHODS[request.method]} ${request.uri} RTSP/1.0") +
            request.headers.multimap.entries().map { "${it.key}: ${it.value}" } + "" + request.messageBody
}

class RtspSession(
    val userAgent: String,
    val messageChannel: MessageChannel,
    val userInfo: Any? = null,
    val authInfo: AuthInfo? = null,
) {
    val pendingRequests = SparseArray<RtspRequest>()
    var sessionId: String? = null
    var error: RtspPlaybackException? = null

    fun interface MessageChannel {
        fun send(lines: List<String>)
    }

    fun interface AuthInfo {
        @Throws(ParserException::class)
        fun authorizationValue(userInfo: Any?, uri: Uri?, method: Int): String
    }

    companion object {
        @JvmStatic
        fun logMessage(session: RtspSession, lines: List<String>) {
            Log.d("RtspClient", lines.joinToString("\n"))
        }

        @JvmStatic
        fun dispatchError(session: RtspSession, error: RtspPlaybackException) {
            session.error = error
        }
    }
}
