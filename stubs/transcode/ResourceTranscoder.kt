// Stand-in for the renamed Glide ResourceTranscoder; it is the served one.
package transcode

typealias ResourceTranscoder = com.bumptech.glide.load.resource.transcode.ResourceTranscoder<*, *>
