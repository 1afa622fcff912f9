// Stand-in for the value type of ExoPlayer's SpannedData (any value here).
package media

typealias SpannedValue = Any
