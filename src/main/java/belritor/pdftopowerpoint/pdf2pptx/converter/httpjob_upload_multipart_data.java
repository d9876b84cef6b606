/*
 * Builds one HTTP POST and hands it to hu2s_uploadmultipart to send. The body is either a
 * multipart form of text fields and file parts, or one raw file. _initialize must run first, since
 * _send passes ba to the delayed SubmitJob call. The sender later fills success and errorMessage
 * and raises JobDone on target.
 */
package belritor.pdftopowerpoint.pdf2pptx.converter;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.randomaccessfile.CountingStreams;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import okhttp3.*;

public class httpjob_upload_multipart_data {
public BA ba;
public String jobName = "";
public boolean success;
public String errorMessage = "";
public Object target;
/**
 * hu2s_uploadmultipart reads this as an upload_multipart._uploadjobtag. A tag of any other type,
 * or null, makes the job fail with that exception instead of sending.
 */
public Object tag;
public CountingStreams.CountingOutput countingStream = new CountingStreams.CountingOutput();
private final OkHttpClientWrapper.OkHttpRequest _req = new OkHttpClientWrapper.OkHttpRequest();

public String _initialize(BA _ba, String _name, Object _target) throws Exception{
ba = _ba;
jobName = _name;
target = _target;
return "";
}
/**
 * Text parts come first, in the map's iteration order, with each key and value turned into a
 * string by String.valueOf. Every list item must be a httpjob._multipartfiledata, or the cast
 * throws.
 */
public void initMultipart(String _link, anywheresoftware.b4a.objects.collections.Map _namevalues, anywheresoftware.b4a.objects.collections.List _files) {
MultipartBody.Builder _b = new MultipartBody.Builder().setType(MultipartBody.FORM);
for (java.util.Map.Entry<Object, Object> _e : _namevalues.entrySet()) {
_b.addFormDataPart(String.valueOf(_e.getKey()), String.valueOf(_e.getValue()));
}
for (int _i = 0; _i < _files.getSize(); _i++) {
httpjob._multipartfiledata _fd = (httpjob._multipartfiledata) _files.Get(_i);
_b.addFormDataPart(_fd.KeyName, _fd.FileName, _filebody(_fd.Dir, _fd.FileName));
}
_send(_link, _b.build());
}
/**
 * Sends the file itself as the whole body, with no form wrapping or field names.
 */
public void postFile(String _link, String _dir, String _filename) {
_send(_link, _filebody(_dir, _filename));
}
public OkHttpClientWrapper.OkHttpRequest getRequest() {
return _req;
}
// posted, so that the headers set right after this call are sent too
private void _send(String _link, RequestBody _body) {
_req.InitializePost(_link, _body);
Common.CallSubDelayed2(ba, hu2s_uploadmultipart.class, "SubmitJob", this);
}
// the file's bytes go through countingStream
private RequestBody _filebody(final String _dir, final String _filename) {
return new RequestBody() {
public MediaType contentType() {
return MediaType.get("application/octet-stream");
}
public long contentLength() {
return Common.File.Size(_dir, _filename);
}
public void writeTo(okio.BufferedSink _sink) throws java.io.IOException {
countingStream.Initialize(_sink.outputStream());
java.nio.file.Files.copy(new java.io.File(_dir, _filename).toPath(), countingStream);
}
};
}
}
