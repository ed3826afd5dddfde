package unnamed;

import java.security.cert.Certificate;

/**
 * Static holder of the optional server certificate that HTTPS fetches check for.
 */
public class CertificateHolder {

   static Certificate certificate;
}
