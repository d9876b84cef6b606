/*
 * Starts a new thread for each job and sends it through a client derived from one shared OkHttp
 * client. A job whose tag has an empty url fails as "Cancelled" without a request. A non-2xx
 * answer puts its code and body text in errorMessage, and any exception puts its toString there.
 * JobDone is posted in every case.
 */
package belritor.pdftopowerpoint.pdf2pptx.converter;

import anywheresoftware.b4a.keywords.Common;
import java.util.concurrent.TimeUnit;

// Runs each upload job with OkHttp on a background thread and hands it back to its target's JobDone.
public class hu2s_uploadmultipart {
public static final okhttp3.OkHttpClient _hc = new okhttp3.OkHttpClient();
public static String _submitjob(final httpjob_upload_multipart_data _job) throws Exception{
new Thread(() -> {
try {
// a pending job is cancelled by clearing its url
if (((upload_multipart._uploadjobtag) _job.tag).Data.url.length() == 0) {
throw new java.io.IOException("Cancelled");
}
// This timeout is in milliseconds and bounds only reads and writes; the connect timeout stays the
// shared client's.
int _timeout = _job.getRequest().timeout;
try (okhttp3.Response _res = _hc.newBuilder().readTimeout(_timeout, TimeUnit.MILLISECONDS).writeTimeout(_timeout, TimeUnit.MILLISECONDS).build().newCall(_job.getRequest().builder.build()).execute()) {
_job.success = _res.isSuccessful();
if (_job.success == Common.False) {
_job.errorMessage = _res.code() + " " + _res.body().string();
}
}
} catch (Exception _e) {
_job.success = false;
_job.errorMessage = _e.toString();
}
Common.CallSubDelayed2(_job.ba, _job.target, "JobDone", _job);
}).start();
return "";
}
}
