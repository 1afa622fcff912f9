// Stand-in for the ads SDK's consent information; the code only receives it.
package consent;

public class ConsentInfo {
}
