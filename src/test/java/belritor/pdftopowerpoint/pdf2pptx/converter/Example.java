/*
 * Drives the upload service end to end against a local UploadServer, then prints what the designer
 * scripts do to placeholder views. The instance is also the upload event target: _upload_progress
 * collects progress pairs and _upload_complete keeps the finished job, which await polls for while
 * pumping the main looper. run sends the same file through the multipart path and then the plain
 * path. LayoutTest and UploadTest reuse its helpers.
 */
package belritor.pdftopowerpoint.pdf2pptx.converter;

import static belritor.pdftopowerpoint.pdf2pptx.converter.upload_multipart.*;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsoluteLayout;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;
import belritor.pdftopowerpoint.pdf2pptx.converter.designerscripts.*;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import uploadserver.UploadServer;

/** Starts the app under Robolectric: mvn -B -ntp test -Dtest=Example [-Dfile=/path/to/file.pdf] */
@RunWith(RobolectricTestRunner.class)
public class Example {
	/**
	 * Order matters: layout gives the nth name the nth placeholder box, so cmd_gohome gets the
	 * first box and xclv the sixth.
	 */
	static final String[] MAIN = {"cmd_gohome", "pnl_bannerads", "btn_downloadmain", "pnl_currentdown", "btn_convert", "xclv"};
	final List<long[]> progress = new ArrayList<>();
	httpjob_upload_multipart_data done;

	/**
	 * Public, because Common's callSub searches only getMethods for the lowercased sub name with a
	 * leading underscore.
	 */
	public void _upload_progress(long count, long total) {
		progress.add(new long[] {count, total});
		System.out.println("Progress " + count + " / " + total);
	}

	public void _upload_complete(httpjob_upload_multipart_data job) {
		System.out.println("Complete " + job.jobName + " success=" + job.success + " " + job.errorMessage);
		done = job;
	}

	/**
	 * Seeding Random with the size means the same size always gives the same bytes. The temp file
	 * is left on disk.
	 */
	static File file(int size) throws Exception {
		byte[] bytes = new byte[size];
		new Random(size).nextBytes(bytes);
		File file = File.createTempFile("upload", ".pdf");
		Files.write(file.toPath(), bytes);
		return file;
	}

	_upload_multipart_data data(String url, File file) throws Exception {
		_upload_multipart_data data = new _upload_multipart_data();
		data.Initialize();
		data.url = url;
		data.folder = file.getAbsoluteFile().getParent();
		data.filename = file.getName();
		data.Target = this;
		data.EventName = "Upload";
		data.task = _random_chu(12);
		// UploadTest expects this token back as "Bearer example-token" in the authorization
		// header.
		data.bear = "example-token";
		return data;
	}

	/**
	 * Checks the condition, then runs 5 ms of main-looper time so posted CallSubDelayed calls and
	 * timer ticks fire. It fails after 60 s of wall-clock time.
	 */
	static void await(BooleanSupplier condition) throws Exception {
		for (long end = System.currentTimeMillis() + 60000; !condition.getAsBoolean(); Thread.sleep(5)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
		}
	}

	/** Plays B4A's layout loader. */
	static Map<String, View> layout(Class<?> script, String... names) throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AbsoluteLayout parent = new AbsoluteLayout(activity);
		activity.setContentView(parent);
		Map<String, ViewWrapperAndAnchor> vw = new HashMap<>();
		Map<String, View> views = new LinkedHashMap<>();
		for (String name : names) {
			View view = new View(activity);
			// Placeholder n (counting from 0) gets left 10n, top 50n, width 200 - 20n and height
			// 40, so the second is 180 x 40 at (10, 50).
			parent.addView(view, new AbsoluteLayout.LayoutParams(200 - 20 * views.size(), 40, 10 * views.size(), 50 * views.size()));
			views.put(name, view);
			vw.put(name, new ViewWrapperAndAnchor(view));
		}
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		// Calls the script's first declared method as a static method, passing the parent, the
		// wrapper map and the screen's pixel size and density; the other arguments are null.
		script.getDeclaredMethods()[0].invoke(null, null, parent, null, null, vw, dm.widthPixels, dm.heightPixels, dm.density);
		shadowOf(Looper.getMainLooper()).idle();
		return views;
	}

	static String bounds(View v) { return "left " + v.getLeft() + " top " + v.getTop() + " width " + v.getWidth() + " height " + v.getHeight(); }

	static void print(Class<?> script, String... names) throws Exception {
		System.out.println(script.getSimpleName() + ":");
		layout(script, names).forEach((name, v) -> System.out.println("  " + name + " " + bounds(v)));
	}

	@Test
	public void run() throws Exception {
		UploadServer server = new UploadServer();
		main._apihost = server.host();
		// The file system property picks a real file; an unset or non-file path falls back to a
		// generated file of 3 << 20 = 3145728 bytes.
		File file = new File(System.getProperty("file", ""));
		if (!file.isFile()) file = file(3 << 20);
		// Creates and starts the service before any upload call uses its state.
		Robolectric.buildService(upload_multipart.class).create().startCommand(0, 0);
		for (String path : new String[] {"/multipart", "/plain"}) {
			_upload_multipart_data data = data("http://" + server.host() + path, file);
			done = null;
			if (path.equals("/plain")) _uploadmultipart(data);
			else _startupload_multipart_pdf(data);
			await(() -> done != null);
			UploadServer.Received r = server.received.get(server.received.size() - 1);
			System.out.println("Stand-in received " + r.file.length + " bytes, equal to the file: " + Arrays.equals(r.file, Files.readAllBytes(file.toPath()))
					+ ", file key " + r.fileKey + ", fields " + r.fields + ", headers " + r.headers);
		}
		server.stop();
		print(LS_1.class, MAIN);
		print(LS_item_dl.class, "lbl_name", "pnl_item");
		print(LS_searchtemplate.class, "lbl_text", "pnl_search");
		print(LS_xml_loading_splash.class, "img_logo_app_loading", "longview_splashing");
	}
}
