// Stand-in for ExoPlayer's renamed FlacFrameReader.SampleNumberHolder: the sample number read.
package values

class LongHolder(@JvmField var value: Long)
