// Stand-in for a layout library's generated default-value holder; the code only reads it.
package fields;

public class ConstantValue {
}
