/*
 * Holds the API host and sets up upload_multipart's process globals, rethrowing any failure
 * unchecked.
 */
package belritor.pdftopowerpoint.pdf2pptx.converter;

public class main {
public static String _apihost = "";
public static void initializeProcessGlobals() {
try {
upload_multipart._process_globals();
} catch (Exception e) {
throw new RuntimeException(e);
}
}
}
