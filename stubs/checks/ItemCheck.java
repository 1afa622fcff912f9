// Stand-in for the layout library's list validator: says whether an item is valid.
package checks;

public interface ItemCheck {
   boolean c(Object value);
}
