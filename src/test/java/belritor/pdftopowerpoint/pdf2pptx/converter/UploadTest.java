/*
 * Runs the upload service under Robolectric against a fresh local UploadServer for each test, with
 * one Example instance as event target. The tests cover the receiver starting the service, a held
 * multipart upload with progress, timer and wake lock, a plain upload, an upload with no server,
 * cancelling unknown, pending and running jobs, and two string helpers.
 */
package belritor.pdftopowerpoint.pdf2pptx.converter;

import static belritor.pdftopowerpoint.pdf2pptx.converter.Example.*;
import static belritor.pdftopowerpoint.pdf2pptx.converter.upload_multipart.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Semaphore;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import uploadserver.UploadServer;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {
	final Example app = new Example();
	UploadServer server;

	@Before
	public void startService() throws Exception {
		server = new UploadServer();
		processBA = null; // a new process
		main._apihost = server.host();
		Robolectric.buildService(upload_multipart.class).create().startCommand(0, 0);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	_upload_multipart_data data(String path, int size) throws Exception {
		return app.data("http://" + server.host() + path, file(size));
	}

	/**
	 * True once this url's job has its counter attached and at least one byte written. The url
	 * must already be a key of _httpjobs, or job is null.
	 */
	static boolean sending(String url) {
		httpjob_upload_multipart_data job = (httpjob_upload_multipart_data) _httpjobs.Get(url);
		return job.countingStream.IsInitialized() && job.countingStream.getCount() > 0;
	}

	@Test
	public void receiverStartsServiceWithTheReceivedIntent() {
		Intent received = new Intent("some.action");
		new upload_multipart_BR().onReceive(RuntimeEnvironment.getApplication(), received);
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(upload_multipart.class.getName(), start.getComponent().getClassName());
		// The service is started with the received intent itself carried as the
		// b4a_internal_intent extra.
		assertSame(received, start.getParcelableExtra("b4a_internal_intent"));
		Robolectric.buildService(upload_multipart.class, start).create().startCommand(0, 0).destroy();
		assertNull(mostCurrent);
		assertNull(processBA.service);
	}

	@Test
	public void multipartUploadReportsProgressAndCompletes() throws Exception {
		_upload_multipart_data d = data("/upload", 300000);
		// With no permits the server blocks each request before reading its body, so the upload
		// stalls mid-send until release.
		server.hold = new Semaphore(0);
		_startupload_multipart_pdf(d);
		_timer1_tick();
		// This call uses the same url while the first upload is pending, so _httpjobs still holds
		// one job.
		_startupload_multipart_pdf(data("/upload", 1));
		assertEquals(1, _httpjobs.getSize());
		await(() -> sending(d.url));
		assertTrue(_ticktimer.getEnabled() && ShadowPowerManager.getLatestWakeLock().isHeld());
		// A second of main-looper time lets the tick timer report progress; its total is the
		// 300000-byte file size.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(300000, app.progress.get(0)[1]);
		server.hold.release();
		await(() -> app.done != null);
		assertTrue(app.done.errorMessage, app.done.success);
		assertArrayEquals(new long[] {300000, 300000}, app.progress.get(app.progress.size() - 1));
		assertFalse(_ticktimer.getEnabled() || ShadowPowerManager.getLatestWakeLock().isHeld());
		assertEquals(1, server.received.size());
		UploadServer.Received r = server.received.get(0);
		assertEquals("file", r.fileKey);
		assertArrayEquals(Files.readAllBytes(new java.io.File(d.folder, d.filename).toPath()), r.file);
		// The server keeps fields in part order; one chunk shows up as chunk 0 of 1.
		assertEquals("{name=" + d.filename + ", chunk=0, chunks=1, task=" + d.task + ", preview=1, v=web.0}", r.fields.toString());
		assertEquals("Bearer example-token " + server.host() + " application/json", r.headers.get("authorization") + " " + r.headers.get("host") + " " + r.headers.get("accept"));
		assertTrue(r.headers.get("origin").startsWith("https://") && r.headers.get("referer").startsWith("https://") && r.headers.get("user-agent").startsWith("Mozilla/"));
	}

	@Test
	public void plainUploadPostsTheFileAsBody() throws Exception {
		_upload_multipart_data d = data("/plain", 1000);
		_uploadmultipart(d);
		await(() -> app.done != null);
		assertTrue(app.done.success);
		assertArrayEquals(Files.readAllBytes(new java.io.File(d.folder, d.filename).toPath()), server.received.get(0).file);
	}

	@Test
	public void uploadToNothingCompletesWithError() throws Exception {
		// Stopping the server first makes the connection fail, so the job ends with the
		// exception's text as errorMessage.
		server.stop();
		_uploadmultipart(data("/", 10));
		await(() -> app.done != null);
		assertFalse(app.done.success);
		assertFalse(app.done.errorMessage.isEmpty());
		assertFalse(_ticktimer.getEnabled());
	}

	@Test
	public void cancelJob() throws Exception {
		_canceljob("http://unknown/");
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("B4A");
		assertEquals("Ignoring cancel request.", logs.get(logs.size() - 1).msg);

		// The job is still pending when cancelled, because SubmitJob is only posted to the main
		// looper, which has not run yet.
		_uploadmultipart(data("/pending", 10));
		_canceljob("http://" + server.host() + "/pending");
		await(() -> app.done != null);
		assertFalse(app.done.success);

		app.done = null;
		// A 32 MiB file keeps the upload sending long enough for the cancel to arrive while the
		// server is still held.
		_upload_multipart_data running = data("/running", 32 << 20);
		server.hold = new Semaphore(0);
		_uploadmultipart(running);
		await(() -> sending(running.url));
		_canceljob(running.url);
		server.hold.release();
		await(() -> app.done != null);
		assertFalse(app.done.success);
		assertTrue(server.received.isEmpty());
	}

	@Test
	public void randomChuAndGetFileName() throws Exception {
		assertTrue(_random_chu(50).matches("[a-z]{50}"));
		assertEquals("doc.pdf", _getfilename("/sdcard/files/doc.pdf"));
	}
}
