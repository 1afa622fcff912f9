// Stand-in for ExoPlayer's DecoderCounters under the shrunk build's names.
package decoder;

public class DecoderStats {
   public int droppedBuffers;
   public int renderedBuffers;
}
