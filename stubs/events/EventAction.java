// Stand-in for ExoPlayer's util.Consumer under the shrunk build's name.
package events;

public interface EventAction {
   void a(Object value);
}
