/*
 * Runs an Android service that uploads local files over HTTP and reports progress and completion
 * back to a caller by event name. Callers fill an _upload_multipart_data record and pass it to
 * _uploadmultipart (plain file post) or _startupload_multipart_pdf (multipart form post). Each
 * call creates a job keyed by its url in the shared _httpjobs map, with an _uploadjobtag holding
 * the record and the file size. While jobs exist, a one-second timer and a partial wake lock stay
 * on, and _timer1_tick raises EventName_Progress on the Target. _jobdone removes the finished job,
 * releases timer and lock once the map is empty, and raises EventName_Complete.
 */
package belritor.pdftopowerpoint.pdf2pptx.converter;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class upload_multipart extends  android.app.Service{
	/**
	 * Passes any broadcast intent to the service as the extra "b4a_internal_intent", so the
	 * broadcast ends up in the service's normal start handling.
	 */
	public static class upload_multipart_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (upload_multipart) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, upload_multipart.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
            anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; _stoptimerandunlock dereferences it, so that
     * method must only run while the service instance exists.
     */
    static upload_multipart mostCurrent;
	public static BA processBA;
    private anywheresoftware.b4a.objects.ServiceHelper _service; 
    public static Class<?> getObject() {
        return upload_multipart.class;
    }
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        // processBA is shared by the whole process, so the context, globals and handler table are
        // built only on the first onCreate; later instances reuse them.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "belritor.pdftopowerpoint.pdf2pptx.converter", "belritor.pdftopowerpoint.pdf2pptx.converter.upload_multipart");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
		    try {
                // The main module's process globals are initialized by reflection before any
                // handler runs; any failure here aborts service creation with a RuntimeException.
                Class<?> jc = Class.forName(BA.applicationContext.getPackageName() + ".main");
                jc.getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
		        throw new RuntimeException(e);
            }
            // Registers this class's handler methods, which is what lets raiseEvent and the htSubs
            // lookup in handleStart find "service_create", "service_start" and the rest.
            processBA.loadHtSubs(this.getClass());
	        anywheresoftware.b4a.objects.ServiceHelper.init();
        }
        _service = new anywheresoftware.b4a.objects.ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "belritor.pdftopowerpoint.pdf2pptx.converter.upload_multipart", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
        }
		// The helper decides whether service_create can be raised now; if not, onStartCommand
		// queues it so create still comes before start.
		if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (upload_multipart) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the helper does not run the start right away, the queued runnable raises
    	// service_create and then handleStart once layout is ready, then removes itself from the
    	// wait.
    	if (!anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
            	handleStart(intent);
            }})) {
		    anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
			public void run() {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Service (upload_multipart) Create **");
                processBA.raiseEvent(null, "service_create");
				handleStart(intent);
                anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.removeWaitForLayout();
			}
		});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY means the system does not recreate the service with a new start after
		// killing it.
		return android.app.Service.START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);

    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (upload_multipart) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// A start handler that takes a parameter gets the wrapped intent, a zero-argument
    		// handler is called without it, and if no handler is registered nothing is raised.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (upload_multipart) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.collections.Map _httpjobs = null;
public static anywheresoftware.b4a.objects.Timer _ticktimer = null;
public static anywheresoftware.b4a.phone.Phone.PhoneWakeState _wakestate = null;
public b4a.example.dateutils _dateutils = null;
public belritor.pdftopowerpoint.pdf2pptx.converter.main _main = null;
public belritor.pdftopowerpoint.pdf2pptx.converter.starter _starter = null;
public belritor.pdftopowerpoint.pdf2pptx.converter.downloadservice _downloadservice = null;
public belritor.pdftopowerpoint.pdf2pptx.converter.hu2s _hu2s = null;
public belritor.pdftopowerpoint.pdf2pptx.converter.sharelib _sharelib = null;
public belritor.pdftopowerpoint.pdf2pptx.converter.statemanager _statemanager = null;
public belritor.pdftopowerpoint.pdf2pptx.converter.hu2s_uploadmultipart _hu2s_uploadmultipart = null;
public belritor.pdftopowerpoint.pdf2pptx.converter.b4xcollections _b4xcollections = null;
public belritor.pdftopowerpoint.pdf2pptx.converter.httputils2service _httputils2service = null;
public belritor.pdftopowerpoint.pdf2pptx.converter.xuiviewsutils _xuiviewsutils = null;
/**
 * url is both the upload address and the key in _httpjobs; folder and filename locate the file
 * whose size becomes the total; Target and EventName choose where events go; task and bear are
 * sent only by the multipart path.
 */
public static class _upload_multipart_data{
public boolean IsInitialized;
public String chedo;
public String maid;
public String outputformat;
public String url;
public String folder;
public String filename;
public Object Target;
public String EventName;
public String task;
public String bear;
public void Initialize() {
IsInitialized = true;
chedo = "";
maid = "";
outputformat = "";
url = "";
folder = "";
filename = "";
Target = new Object();
EventName = "";
task = "";
bear = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
}
/**
 * Stored as the job's tag. Progress is read from the job's own countingStream, not from the
 * CountingStream field created here.
 */
public static class _uploadjobtag{
public boolean IsInitialized;
public _upload_multipart_data Data;
public anywheresoftware.b4a.randomaccessfile.CountingStreams.CountingOutput CountingStream;
public long Total;
public void Initialize() {
IsInitialized = true;
Data = new upload_multipart._upload_multipart_data();
CountingStream = new anywheresoftware.b4a.randomaccessfile.CountingStreams.CountingOutput();
Total = 0L;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
}

public static String  _canceljob(String _tag) throws Exception{
belritor.pdftopowerpoint.pdf2pptx.converter.httpjob_upload_multipart_data _job = null;
belritor.pdftopowerpoint.pdf2pptx.converter.upload_multipart._uploadjobtag _data = null;
// Jobs are keyed by url, so the tag given here must be that url; an unknown tag only logs.
if (_httpjobs.ContainsKey((Object)(_tag))==Common.False) { 
Common.LogImpl("513500418","Ignoring cancel request.",0);}
else {
_job = (belritor.pdftopowerpoint.pdf2pptx.converter.httpjob_upload_multipart_data)(_httpjobs.Get((Object)(_tag)));
_data = (belritor.pdftopowerpoint.pdf2pptx.converter.upload_multipart._uploadjobtag)(_job.tag);
// a running upload is aborted by closing its stream, a pending one by clearing its url
if (_job.countingStream.IsInitialized()) { 
_job.countingStream.Close();
 }else {
// Before the stream exists, the url in the shared data record is blanked; the job itself stays in
// _httpjobs until _jobdone removes it.
_data.Data.url = "";
 };
 };
return "";
}
public static String  _getfilename(String _path) throws Exception{
// For "a/b/c.pdf" lastIndexOf gives 3, so the result is "c.pdf"; with no slash it gives -1, so the
// whole string is returned.
return _path.substring(_path.lastIndexOf("/") + 1);
}
public static String  _jobdone(belritor.pdftopowerpoint.pdf2pptx.converter.httpjob_upload_multipart_data _job) throws Exception{
belritor.pdftopowerpoint.pdf2pptx.converter.upload_multipart._uploadjobtag _data = null;
// The removal only matches the map entry if jobName equals the url used as the key in Put.
_httpjobs.Remove(_job.jobName);
_data = (belritor.pdftopowerpoint.pdf2pptx.converter.upload_multipart._uploadjobtag)(_job.tag);
// Only the last job to finish stops the timer and releases the lock; while other jobs remain, both
// stay on.
if (_httpjobs.getSize()==0) { 
_stoptimerandunlock();
 };
if (_job.success) { 
// On success a final progress event with the byte count and Total is queued ahead of Complete, so
// listeners see the final value first; on failure only the error is logged and Complete is sent,
// and the listener has to check job.success.
Common.CallSubDelayed3(processBA,_data.Data.Target,_data.Data.EventName+"_Progress",(Object)(_job.countingStream.getCount()),(Object)(_data.Total));
Common.CallSubDelayed2(processBA,_data.Data.Target,_data.Data.EventName+"_Complete",(Object)(_job));
 }else {
Common.LogImpl("513631498",_job.errorMessage,0);
Common.CallSubDelayed2(processBA,_data.Data.Target,_data.Data.EventName+"_Complete",(Object)(_job));
 };
return "";
}
/**
 * The map and timer created here are only usable after _service_create initializes them.
 */
public static String  _process_globals() throws Exception{
_httpjobs = new anywheresoftware.b4a.objects.collections.Map();
_ticktimer = new anywheresoftware.b4a.objects.Timer();
_wakestate = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
return "";
}
/**
 * Appends n letters, one per pass with i running 1 to n; n of 0 or less gives an empty string.
 * Rnd's upper bound is exclusive, so codes are 97 to 122.
 */
public static String  _random_chu(int _n) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _i1 = 0;
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
{
final int step4 = 1;
final int limit4 = _n;
_i1 = (int) (1) ;
for (;(step4 > 0 && _i1 <= limit4) || (step4 < 0 && _i1 >= limit4) ;_i1 = ((int)(0 + _i1 + step4))  ) {
// random lowercase letter a..z
_sb.Append(BA.ObjectToString(Common.Chr(Common.Rnd((int) (97),(int) (123)))));
 }
};
return _sb.ToString();
}
public static String  _service_create() throws Exception{
_httpjobs.Initialize();
// The "timer1" prefix routes each 1000 ms tick to _timer1_tick; the timer stays off until the
// first job enables it.
_ticktimer.Initialize(processBA,"timer1",(long) (1000));
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _starttimerandlock(Object _target) throws Exception{
_ticktimer.setEnabled(Common.True);
_wakestate.PartialLock(processBA);
return "";
}
public static String  _startupload_multipart_pdf(belritor.pdftopowerpoint.pdf2pptx.converter.upload_multipart._upload_multipart_data _data) throws Exception{
belritor.pdftopowerpoint.pdf2pptx.converter.httpjob_upload_multipart_data _job = null;
belritor.pdftopowerpoint.pdf2pptx.converter.httpjob._multipartfiledata _mfd = null;
// A second request for a url already in flight is dropped, so that caller never receives events.
if (_httpjobs.ContainsKey((Object)(_data.url))) { 
Common.LogImpl("513434882","Ignoring duplicate request.",0);
return "";
 }else {
_job = new belritor.pdftopowerpoint.pdf2pptx.converter.httpjob_upload_multipart_data();
_job._initialize(processBA,_data.url,getObject());
_uploadjobtag _tag = new belritor.pdftopowerpoint.pdf2pptx.converter.upload_multipart._uploadjobtag();
_tag.Initialize();
// The file size is read once before the upload and sent as the second value of every progress
// event.
_tag.Total = Common.File.Size(_data.folder,_data.filename);
_tag.Data = _data;
_job.tag = (Object)(_tag);
_httpjobs.Put((Object)(_data.url),(Object)(_job));
_mfd = new belritor.pdftopowerpoint.pdf2pptx.converter.httpjob._multipartfiledata();
_mfd.Initialize();
_mfd.KeyName = "file";
_mfd.Dir = _data.folder;
_mfd.FileName = _data.filename;
// The whole file is sent as one chunk (chunk "0" of "1") under the form key "file", with task and
// the other fields as form values.
_job.initMultipart(_data.url,Common.createMap(new Object[] {(Object)("name"),(Object)(_data.filename),(Object)("chunk"),(Object)("0"),(Object)("chunks"),(Object)("1"),(Object)("task"),(Object)(_data.task),(Object)("preview"),(Object)("1"),(Object)("v"),(Object)("web.0")}),Common.ArrayToList(new Object[] {(Object)(_mfd)}));
// 10,000,000 ms is about 2.8 hours, so long uploads are not cut off by the request timeout.
_job.getRequest().setTimeout((int) (10000000));
_job.getRequest().SetHeader("Accept","application/json");
// The record's bear value is sent after "Bearer " as the authorization token.
_job.getRequest().SetHeader("authorization","Bearer "+_data.bear);
// The Host header comes from main._apihost and has to match the host in url.
_job.getRequest().SetHeader("Host",belritor.pdftopowerpoint.pdf2pptx.converter.main._apihost);
_job.getRequest().SetHeader("Origin","https://www.ilovepdf.com");
_job.getRequest().SetHeader("Referer","https://www.ilovepdf.com/pdf_to_powerpoint");
_job.getRequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/80.0.3987.87 Safari/537.36");
// Only the first job enables the timer and takes the lock; later jobs share them until _jobdone
// finds the map empty.
if (_ticktimer.getEnabled()==Common.False) { 
_starttimerandlock(_data.Target);
 };
 };
return "";
}
public static String  _stoptimerandunlock() throws Exception{
// Relies on mostCurrent, so calling this after onDestroy would throw a NullPointerException.
mostCurrent._service.StopForeground((int) (1));
_ticktimer.setEnabled(Common.False);
_wakestate.ReleasePartialLock();
return "";
}
public static String  _timer1_tick() throws Exception{
BA.IterableList _values = null;
int _i = 0;
belritor.pdftopowerpoint.pdf2pptx.converter.httpjob_upload_multipart_data _job = null;
belritor.pdftopowerpoint.pdf2pptx.converter.upload_multipart._uploadjobtag _data = null;
_values = _httpjobs.Values();
{
final int step2 = 1;
final int limit2 = _values.getSize()-1;
// Walks a list of the map's values each second; jobs whose counting stream is not open yet are
// skipped, and the rest raise progress right away with CallSubNew3 instead of queuing it.
for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
_job = (belritor.pdftopowerpoint.pdf2pptx.converter.httpjob_upload_multipart_data)(_values.Get(_i));
_data = (belritor.pdftopowerpoint.pdf2pptx.converter.upload_multipart._uploadjobtag)(_job.tag);
if (_job.countingStream.IsInitialized()) { 
Common.LogImpl("513565955",BA.NumberToString(_job.countingStream.getCount()),0);
Common.CallSubNew3(processBA,_data.Data.Target,_data.Data.EventName+"_Progress",(Object)(_job.countingStream.getCount()),(Object)(_data.Total));
 };
 }
};
return "";
}
public static String  _uploadmultipart(belritor.pdftopowerpoint.pdf2pptx.converter.upload_multipart._upload_multipart_data _data) throws Exception{
belritor.pdftopowerpoint.pdf2pptx.converter.httpjob_upload_multipart_data _job = null;
if (_httpjobs.ContainsKey((Object)(_data.url))) { 
Common.LogImpl("513238274","Ignoring duplicate request.",0);
return "";
 }else {
_job = new belritor.pdftopowerpoint.pdf2pptx.converter.httpjob_upload_multipart_data();
_job._initialize(processBA,_data.url,getObject());
_uploadjobtag _tag = new belritor.pdftopowerpoint.pdf2pptx.converter.upload_multipart._uploadjobtag();
_tag.Initialize();
_tag.Total = Common.File.Size(_data.folder,_data.filename);
_tag.Data = _data;
_job.tag = (Object)(_tag);
_httpjobs.Put((Object)(_data.url),(Object)(_job));
// The file is posted as the raw request body, with no form fields or extra headers, unlike the
// multipart path.
_job.postFile(_data.url,_data.folder,_data.filename);
if (_ticktimer.getEnabled()==Common.False) { 
_starttimerandlock(_data.Target);
 };
 };
return "";
}
}
