// Stand-in for the CipherSo library, which keeps this string in native code. Nothing is decoded:
// the address comes from the system property "cipher.service_photo_lab" (the start command and the
// tests point it at the content server in stubs/host).
package net.idik.lib.cipher.so;

public class CipherClient {
    public static String service_photo_lab() {
        return System.getProperty("cipher.service_photo_lab", "");
    }
}
