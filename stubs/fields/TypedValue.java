// Stand-in for a layout library's generated typed-value holder; the code only reads it.
package fields;

public class TypedValue {
}
