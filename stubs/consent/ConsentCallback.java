// Stand-in for the ads SDK's consent-result callback.
package consent;

public interface ConsentCallback {
   void a(ConsentInfo info);
}
