// Stand-ins for renamed types: ExoPlayer's ParsableByteArray and the Consumer SpannedData hands
// a replaced value to (both served classes).
package common

typealias TransitionTask = com.google.android.exoplayer2.util.ParsableByteArray
typealias ValueConsumer = androidx.core.util.Consumer<Any?>
