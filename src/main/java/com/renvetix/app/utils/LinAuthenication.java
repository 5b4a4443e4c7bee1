/*
 * Produces time-based one-time codes. The current Unix time is cut into 60-second steps counted
 * from startTime. That step number, together with an HMAC-SHA1 keyed by the secret's bytes, is
 * handed to PassCodeGenerator. Crypto failures surface as OtpSourceException.
 */
package com.renvetix.app.utils;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class LinAuthenication {
    private static long startTime = 0;

    /**
     * Floor division by 60, so negative offsets round down: 125 gives 2, while -1 gives (-1-59)/60
     * = -1 rather than 0.
     */
    public static long getTimeStep(long UTCInSec) {
        long delta = UTCInSec - startTime;
        if (delta >= 0)
            return delta / 60;
        else
            return (delta - 59) / 60;
    }

    public static String generateOtp(String secret) throws OtpSourceException {
        return computeOtp(secret, getTimeStep(System.currentTimeMillis() / 1000));
    }

    private static String computeOtp(String secret, long movingFactor) throws OtpSourceException {
        // Null or empty secrets fail with OtpSourceException before createMac is reached.
        if (secret == null || secret.length() == 0) {
            throw new OtpSourceException("Null or empty secret");
        }

        try {
            PassCodeGenerator.MacFunction mac = createMac(secret);
            PassCodeGenerator codeGenerator = new PassCodeGenerator(mac, 8);
            return codeGenerator.generateCode(movingFactor);
        } catch (GeneralSecurityException e) {
            throw new OtpSourceException("Crypto failure", e);
        }
    }

    static PassCodeGenerator.MacFunction createMac(String secret) {
        try {
            // The key bytes come from the platform default charset, so a non-ASCII secret can
            // yield different keys on devices whose defaults differ.
            byte[] keyBytes = secret.getBytes();

            final Mac mac = Mac.getInstance("HMACSHA1");

            mac.init(new SecretKeySpec(keyBytes, ""));
            return new PassCodeGenerator.MacFunction() {
                @Override
                public byte[] compute(byte[] message) {
                    return mac.doFinal(message);
                }
            };
        } catch (Exception e) {
            return null;
        }
    }

    public static class OtpSourceException extends Exception {
        public OtpSourceException(String error) {
            super(error);
        }

        public OtpSourceException(String error, Throwable cause) {
            super(error, cause);
        }
    }
}
