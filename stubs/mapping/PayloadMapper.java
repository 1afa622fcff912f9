// Stand-in for Firebase datatransport's Transformer: maps an event payload to bytes.
package mapping;

public interface PayloadMapper {
   Object apply(Object value);
}
