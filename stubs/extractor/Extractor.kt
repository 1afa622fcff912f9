// Stand-ins for renamed ExoPlayer extractor types: the timestamp seeker a binary-search seek asks,
// and the peekable input it reads, which hands on to a served ExtractorInput.
package extractor

import androidx.appcompat.app.c1_2
import com.google.android.exoplayer2.extractor.ExtractorInput
import java.io.IOException

interface FrameSeeker {
    @Throws(IOException::class)
    fun seek(input: SeekableInput, highBitPayload: Long): c1_2

    fun release()
}

class SeekableInput(private val input: ExtractorInput) {
    fun getPosition() = input.position
    fun peekPosition() = input.peekPosition
    fun getLength() = input.length
    fun advancePeekPosition(length: Int) = input.advancePeekPosition(length)
    fun peekFully(offset: Int, length: Int, target: ByteArray) = input.peekFully(target, offset, length)
    fun peek(offset: Int, length: Int, target: ByteArray) = input.peek(target, offset, length)
    fun resetPeekPosition() = input.resetPeekPosition()
}
