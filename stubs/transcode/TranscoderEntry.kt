// Stand-in for Glide's transcoder registry entry: from class, to class and the transcoder.
package transcode

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder

class TranscoderEntry(val fromClass: Class<*>, val toClass: Class<*>, val transcoder: ResourceTranscoder<*, *>)
