// Stand-in for the layout library's value validator: says whether a value is valid.
package checks;

public interface ValueCheck {
   boolean c(Object value);
}
