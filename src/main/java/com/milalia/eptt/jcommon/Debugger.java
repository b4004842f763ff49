/*
 * Writes log lines to a rotating set of debug-N files in one directory and echoes each line to an
 * Observer. output and exception queue lines in a static pending list, and flush writes them to
 * the current file once flushThreshold entries are queued or when asked. Before writing, flush
 * rotates to the next file if the current one is over a day old or over maxFileSize. eventOutput
 * sends event lines to the observer and to EventLogger's pending list, which this instance's
 * EventLogger writes. One instance lives in the inherited out field: create closes the previous
 * one's streams before replacing it, and destroy closes and clears it.
 */
package com.milalia.eptt.jcommon;

import com.milalia.eptt.core.platform.DebugLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * 
 * This version of the Debugger stores events into a different buffer, so they are not flushed to disk by normal
 * timing-based mechanism. They are flushed per specific request or once ten are pending.
 *
 */
public class Debugger extends DebugLog
{
  /**
   * The list is static, so lines queued before create replaces the instance are written by the
   * next instance's flush.
   */
  private static final List<StringBuffer> pendingBuffers = new LinkedList<StringBuffer>();

  /**
   * Closes the event stream under the EventLogger's lock, then the debug stream; queued lines are
   * not written here, so call flush first to keep them.
   */
  public static void destroy()
  {
    if( out != null )
    {
      EventLogger eventWriter = ((Debugger)out).eventWriter;
      synchronized( eventWriter )
      {
        if( eventWriter.stream != null )
        {
          eventWriter.stream.close();
          eventWriter.stream = null;
        }
      }
      ((Debugger)out).closeStream();
    }
    out = null;
  }
  public static void create(String context, Observer observer, int maxDebugFiles, long maxFileSize)
  {
    // The previous instance's streams are closed before out is replaced, so its files are released
    // before the new constructor opens one.
    Debugger lastDbg = getInstance();
    if (lastDbg != null)
    {
      EventLogger eventWriter = lastDbg.eventWriter;
      synchronized( eventWriter )
      {
        if( eventWriter.stream != null )
        {
          eventWriter.stream.close();
          eventWriter.stream = null;
        }
      }
      lastDbg.closeStream();
    }

    out = new Debugger(context, observer, maxDebugFiles, maxFileSize);
    // Each create resets the filter to 255.
    setFilter(255);
  }
  
  public static void create(String context, Observer observer)
  {
    create(context, observer, DEFAULT_maxDebugFiles, DEFAULT_MAX_FILE_SIZE);
  }
  
  public static Debugger getInstance()
  {
    return (Debugger) out;
  }
  
  
  /**
   * Each of these helpers forwards the tag and message at a fixed level number; output later
   * routes 1, 4 and 16 to observer.e, 2 to w, 32 and 96 to s, and 8 and 64 to i.
   */
  public static void e( String tag, String msg)
  {
    debug2( 1, tag, " ", msg);
  }
  
  public static void e( String tag, String msg, Exception except)
  {
    debug4( 1, tag, " ", msg, " ", except);
    // Also prints the trace to standard error, so except must not be null.
    except.printStackTrace();
  }
  
  
  public static void i( String tag, String msg)
  {
    debug2( 8, tag, " ", msg);
  }
  
  
  public static void s( String tag, String msg)
  {
    debug2( 32, tag, " ", msg);
  }
  
  
  public static void sv( String tag, String msg)
  {
    debug2( 96, tag, " ", msg);
  }
  
  public static void v( String tag, String msg)
  {
    debug2( 64, tag, " ", msg);
  }
  
  
  public static void w( String tag, String msg)
  {
    debug2( 2, tag, " ", msg);
  }

  
  public static void w( String tag, String msg, Exception except)
  {
    debug4( 2, tag, " ", msg, " ", except);
  }

  
  public interface Observer
  {
    void e(String msg);    
    void w(String msg);    
    void s(String msg);
    void i(String msg);
    void event(String msg);
    void exception(String msg, Throwable cause);
  }

  public static void dispatchEvent(String eventString)
  {
    // Requires create to have run, because it dereferences the current instance.
    getInstance().observer.event(eventString);
  }
  
  static private final int BUFFER_CAPACITY = 256;
  static private final long DEFAULT_MAX_FILE_SIZE = 1000000L;
  public static final int DEFAULT_maxDebugFiles = 10;
  static private final int DEFAULT_FLUSH_THRESHOLD = 20;
  /**
   * Shared by all instances and changed only through setBufferFlushSize.
   */
  static private int flushThreshold = DEFAULT_FLUSH_THRESHOLD;
  
  static private final String FILE_NAME_PREFIX = "debug-";
  static private final long ONE_DAY_MILLIS = 24L * 60L * 60L * 1000L;

  static private final String timestampPattern = "MM-dd HH:mm:ss.SSS z";
  static final private SimpleDateFormat formatter = new SimpleDateFormat(timestampPattern, Locale.US);

  private final int maxDebugFiles;
  private final long maxFileSize;
  
	private final Observer observer;
  
	private PrintStream outputStream = null;
	
	private File currentFile = null;
	private final String directory;
	private final EventLogger eventWriter;
	private long lastOpenedMillis = 0;
	/**
	 * Index of the next file to open, not of the open one, because openNewFile advances it right
	 * after opening.
	 */
	private int currentFileIndex = 0;

  private Debugger(String context, Observer observer, int maxDebugFiles, long maxFileSize)
	{
		this.observer = observer;
		this.directory = context;
		this.maxDebugFiles = maxDebugFiles;
		this.maxFileSize = maxFileSize;
		this.eventWriter = new EventLogger(context);
		// Without a directory no file is opened here and shouldAppend is skipped.
		if (context == null)
		{
			w("","Fail directory null");
			return;
		}
		
		File dir = new File(context);
		dir.mkdirs();
		if (!dir.exists()){
			observer.w("Fail invalid directory");
		}
		openNewFile(shouldAppend());
	}
  
	/*
	 * opens the next file using the round robin.  If the file already exists, it is appended to or overwritten.
	 */
	synchronized private void openNewFile(boolean append)
	{
		observer.i(Debugger.getTime() + ": openNewFile: " + currentFileIndex + ", append: " + append 
        + ", 0x" + Integer.toHexString(getFilter()).toUpperCase(Locale.getDefault()));
		
		// Example with 10 files: index 9 opens debug-9 and leaves the index at 0.
		currentFile = getDebugFile(currentFileIndex);

		try
		{
			if (outputStream != null) { outputStream.close(); }
			outputStream = new PrintStream(new FileOutputStream(currentFile, append));
			lastOpenedMillis = System.currentTimeMillis();
			currentFileIndex = ((currentFileIndex+1) % maxDebugFiles);
		}
		catch (FileNotFoundException e)
		{
			// On failure the index and lastOpenedMillis stay unchanged.
			observer.e("FAILURE OPENING NEW FILE: " + currentFile);
		}
	}

	synchronized private void closeStream()
  {
	  if( outputStream != null )
	  {
	    outputStream.close();
	    outputStream = null;
	  }
  }

	public static String getTime()
	{
    return formatter.format(Calendar.getInstance().getTime());
	}

	public File getDebugFile(int i)
	{
	    return new File(getDebugFileName(i));
	}

  public File getEventFile(int i)
	{
    // Built from EventLogger's directory, not from this instance's.
    return new File(eventWriter.directory + "/event-" + i);
	}
	
  public String getDebugFileName(int i)
	{
		return directory + "/" + FILE_NAME_PREFIX + i;
	}
  
	public String getEventFileName(int i)
	{
    return eventWriter.directory + "/event-" + i;
	}
	
  public File getFile( String fileName )
  {
    return new File( directory + "/" + fileName );
  }

  public String getDebugDirectory()
  {
    return directory;
  }

  public int getMaxDebugFiles()
  {
    return maxDebugFiles;
  }

  public int getMaxEventFiles()
  {
    // Fixed at two, independent of maxDebugFiles.
    return 2;
  }
  
	// Continues with the most recently modified file; returns false when that file is full and the next one is used.
	private boolean shouldAppend()
	{
		// Starting below any real timestamp makes file 0 win when no file exists, since
		// File.lastModified returns 0 for missing files.
		long lastModified = Long.MIN_VALUE;
		long fileSize = 0;
		int file = -1;
		boolean openNew = false;
		
		for (int i = 0; i < maxDebugFiles; ++i)
		{
			File currentFile = getDebugFile(i);
			if (currentFile == null) continue;
			
			long current = currentFile.lastModified();
			if (current > lastModified)
			{
				lastModified = current;
				fileSize = currentFile.length();
				file = i;
			}
		}
		
		if (file != -1) currentFileIndex = file;
		
		// Example: if debug-4 is newest at 1,200,000 bytes with the default limit, the index moves
		// to 5 and false is returned, so debug-5 is overwritten.
		if (fileSize > maxFileSize) openNew = true;
		if (openNew) currentFileIndex = ((currentFileIndex+1) % maxDebugFiles);
		
		return !openNew;
		
	}

  @Override
  public synchronized void output(int type, StringBuffer sb)
  {
    String typeString = getLevelName(type);
    int length = sb.length();
    // The line is capped at the level name's length plus 1026 characters before the timestamp is
    // added; a 5-character name allows 1031.
    if(length > typeString.length() + 1026){
      sb.setLength(typeString.length() + 1026);
    }
    // Types not listed here reach no observer callback but are still queued.
    switch (type)
    {
      case 1:
      case 4:
      case 16:
        observer.e(sb.toString());
        break;
      case 2:
        observer.w(sb.toString());
        break;
      case 32:
      case 96:
        observer.s(sb.toString());
        break;
      case 8:
      case 64:
        observer.i(sb.toString());
        break;
    }
    
    String timestamp = Debugger.getTime();
    
    try
    {
      // The timestamp is added after the observer call, so observer output has no timestamp while
      // the file lines do.
      sb.insert(0, timestamp + ": "); // insert can throw StringIndexOutOfBounds
    }
    catch(StringIndexOutOfBoundsException e){
      // the line is kept without a timestamp
    }
    synchronized( pendingBuffers )
    {
    pendingBuffers.add(sb);
    // flush runs while this thread holds both this monitor and the list's lock, and it takes both
    // again reentrantly.
    if( pendingBuffers.size() >= flushThreshold )
    {
      flush();
    }
    }
  }

  public static void setBufferFlushSize( int bufferSize )
  {
    // Applies to all instances; a value of 1 or less flushes after every line.
    flushThreshold = bufferSize;
  }
  
  public synchronized void flush()
  {
    // An open made here uses append false, which truncates whatever file the index points at.
    if(outputStream == null || currentFile == null) { openNewFile(false); }
    else if ((System.currentTimeMillis() - lastOpenedMillis > ONE_DAY_MILLIS) || currentFile.length() > maxFileSize)
    {
      // After a day, or once the file passes maxFileSize, the next file in the rotation is
      // truncated and reused.
      openNewFile(false);
    }
    int i, n;
    // The pending list is shared by all instances: a new instance's flush must not clear it while
    // another one writes it out.
    synchronized( pendingBuffers )
    {
    if(outputStream != null)
    {
      for( i = 0, n = pendingBuffers.size(); i < n; i++ )
      {
        StringBuffer sb = pendingBuffers.get( i);
        try{
          // Each entry goes on its own line; an exception on one entry is swallowed so the rest
          // are still written.
          outputStream.append(sb.toString());
          outputStream.append( "\n" );
        }
        catch(Exception e){}
      }
      outputStream.flush();
    }
    else
    {
      observer.e("DEBUGGER: FLUSH FAILURE. CLEARING BUFFERS");
    }
    // The list is cleared in both branches, so lines queued while no stream is open are dropped
    // after the observer error.
    pendingBuffers.clear();
    }
  }
  
  public void flush(boolean flushEvents)
  {
    if (flushEvents)
    {
      // Event lines are flushed before the debug lines.
      eventWriter.flush();
    }
    flush();
  }

  @Override
  public synchronized StringBuffer allocateStringBuffer()
  {
    return new StringBuffer( BUFFER_CAPACITY );
  }
  
  @Override
  public void eventOutput(StringBuffer sb)
  {
    try{
      // Uses EventLogger's own timestamp format, followed by two spaces.
      sb.insert(0, EventLogger.timestampFormat.format(Calendar.getInstance().getTime()) + "  "); // insert can throw StringIndexOutOfBounds
    }
    catch(StringIndexOutOfBoundsException e){
      // The event is still dispatched and queued, without the time.
      w("EventLogger", "Failed to insert time into message: " 
          + BUFFER_CAPACITY + ": " + sb.length() + ": " + sb);
    }
    dispatchEvent(sb.toString());
    EventLogger.pendingLines.add(sb);
    // Events flush at a fixed count of 10, independent of flushThreshold.
    if (EventLogger.pendingLines.size() >= 10)
    {
      eventWriter.flush();
    }
  }
  
  @Override
  public void exception(int type, StringBuffer sb, Throwable except)
  {
    synchronized (this){
      // sb may be null, in which case the observer gets a null message.
      observer.exception(sb != null ? sb.toString() : null, except);
      pendingBuffers.add( sb );
      if(except != null)
      {
        synchronized( this )
        {
          StringWriter sba = new StringWriter();
          PrintWriter pw = new PrintWriter( sba );
          
          except.printStackTrace( pw );
          pw.flush();
          pw.close();
          // The stack trace text becomes its own entry, right after the message entry.
          pendingBuffers.add( sba.getBuffer() );
        }
      }
      if( pendingBuffers.size() >= flushThreshold )
      {
        flush();
      }
    }
  }
}
