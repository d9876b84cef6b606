// Stand-in for B4A's OkHttp library: the request, over the real OkHttp.
package anywheresoftware.b4h.okhttp;

public class OkHttpClientWrapper {
	public static class OkHttpRequest {
		public final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
		public int timeout = 30000;

		public void InitializePost(String url, okhttp3.RequestBody body) { builder.url(url).post(body); }

		public void setTimeout(int timeout) { this.timeout = timeout; }

		public void SetHeader(String name, String value) { builder.header(name, value); }
	}
}
