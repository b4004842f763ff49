/*
 * Reports the channel selected on a Sonim channel-selector accessory to a ChannelKeyListener, on
 * the four Sonim models accepted by isManufacturerMatch. init stores the Context and creates the
 * CSMServiceProvider. setup then disables voice announcements if the service is not yet connected,
 * registers csmEventListener and reports the current channel. A connect or a new listener
 * registration produces onPress followed by onChannelKey, and a disconnect produces onCancel.
 * close releases the provider, and isAvailable recreates it on demand after it has been dropped.
 */
package com.milalia.eptt.android.common.sonim;



import app.voice.LogHelper;

import android.content.Context;


import com.milalia.eptt.android.common.ChannelKeyListener;
import com.milalia.eptt.android.common.ChannelSetup;
import com.milalia.eptt.android.common.tunable.PlatformTunables;
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.android.common.tunable.platforms.SonimXP10;
import com.milalia.eptt.android.common.tunable.platforms.SonimXP5P;
import com.milalia.eptt.android.common.tunable.platforms.SonimXP5S;
import com.milalia.eptt.android.common.tunable.platforms.SonimXP8;
import com.milalia.eptt.jcommon.Debugger;
import com.britetia.csmlib.CSMEventListener;
import com.britetia.csmlib.CSMManager;
import com.britetia.csmlib.CSMServiceProvider;
import com.britetia.spccservice.aidl.RSMInfo;

public class SonimChannelSelector extends ChannelSetup implements SonimSpccManager.ConnectionListener {

	private static final String TAG = "SCS";

	/**
	 * Read by the CSM callbacks, setup and registerChannelKeyListener; while null, events are only
	 * logged.
	 */
	private ChannelKeyListener listener;
	private Context ctx;
	/**
	 * Null until init supplies a Context, and again after close or after isAvailable catches an
	 * exception; methods that need the manager then behave as if none were present.
	 */
	private CSMServiceProvider csp;
	
	public SonimChannelSelector() {
		super();
		listener = null;
		ctx = null;
		csp = null;		
	}
	
    /**
     * Listener object to report events from the CSMServiceProvider.
     */
    private final CSMEventListener csmEventListener = new CSMEventListener() {
    	
        /**
         * Report changes to the channel number.
         */
        @Override
        public void onCSMChannelChanged(final int currentChannel) {
            // Only onChannelKey is sent for a plain change; onPress is sent only on connect, in
            // setup and on listener registration.
            LogHelper.logWarnInt("onCSMChannelChanged=", currentChannel, TAG);
        	
            final ChannelKeyListener l = listener;
            if (l != null) {
            	l.onChannelKey(SonimChannelSelector.this, currentChannel);
            }

        	super.onCSMChannelChanged(currentChannel);
        }

        @Override
        public void onCSMChannelOff() {
            Debugger.i(TAG, "CSMEventListener: CSM Channel Off");
        	super.onCSMChannelOff();
        }

        @Override
        public void onCSMChannelOn() {
            Debugger.i(TAG, "CSMEventListener: CSM Channel On");
        	super.onCSMChannelOn();
        }

        @Override
        public void onCSMConnected(final RSMInfo rsminfo) {
        	
            // The current channel is read from the manager rather than from rsminfo. With no
            // provider, this step is skipped and only the superclass is told.
            final CSMManager csm = csp!=null ? csp.get(ctx) : null;
        	if (csm != null) {
        		final int currentChannel = csm.getCurrentChannel();
        		LogHelper.logInfoInt("CSMEventListener: CSM Connected, current channel=", currentChannel, TAG);
        		
        		// onPress is sent before onChannelKey so the listener treats the connect as a
        		// fresh selection. The second call reads the field again instead of the local
        		// copy.
        		final ChannelKeyListener l = listener;
                if (l != null) {
                	l.onPress();
                	listener.onChannelKey(SonimChannelSelector.this, currentChannel);
                }
        	}    
        	
        	super.onCSMConnected(rsminfo);
        }

        @Override
        public void onCSMDisconnected() {
            Debugger.i(TAG, "CSMEventListener: CSM Disconnected");
            
            // A disconnect reaches the listener as onCancel.
            final ChannelKeyListener l = listener;
            if (l != null) {
            	l.onCancel();
            }
            
        	super.onCSMDisconnected();
        }
    };

    /**
     * Does nothing if a provider already exists or init has not yet set a Context. setup catches
     * its own exceptions, so only a throwing CSMServiceProvider.get ends in this catch and leaves
     * csp null.
     */
    private void createCsp() {
        if (csp == null && ctx != null) {
            try {
                csp = CSMServiceProvider.get(ctx,
                        connected -> Debugger.w(TAG, "onServiceConnectionResult=" + connected));
                setup();
            } catch (final Exception e) {
                Debugger.e(TAG, "Failed createCsp: " + e.toString());
                csp = null;
            }
        }
    }

    @Override
	public boolean isManufacturerMatch() {
		// True only for the XP8, XP5S, XP5P and XP10 tunables types or their subclasses.
		final PlatformTunables tunables = PlatformTunablesHelper.tunables();
		
		boolean result = tunables instanceof SonimXP8;
		result = result || tunables instanceof SonimXP5S;
		result = result || tunables instanceof SonimXP5P;
		result = result || tunables instanceof SonimXP10;
		
		return result;
	}

	/**
	 * Releases the provider if the object is garbage-collected without an explicit close.
	 */
	@Override
	public void finalize() {
        Debugger.i(TAG, "finalize");
        close();
	}

	/**
	 * A second call finds csp null and only logs.
	 */
	public void close() {
		LogHelper.appendAndLog(new StringBuilder("close, csp!=null? "), csp != null, TAG);
		if (csp != null) {
			csp.close();
			csp = null;
		}
	}
	
	@Override
	public void init(final Context c) {
        Debugger.i(TAG, "init");
        this.ctx = c;
        createCsp();
	}
	
    /**
     * Registers the CSM event listener and reports the current channel.
     */
    private void setup() {
    	// setup runs after creation and again from onServiceConnectionResult. If csp is null at
    	// that point, the resulting NullPointerException lands in the catch below and is only
    	// logged.
    	try {
    		final boolean connected = csp.isServiceConnected(); 
            Debugger.i(TAG, "init, service connected=" + connected);
    		final CSMManager csm = csp.get(ctx);
    		if (csm != null) {
    			
                // Voice announcements are switched off only when the service reports not
                // connected. A connected service here means setup is running again, and audio is
                // left as it is.
                if (!connected) {
                    Debugger.i(TAG, "disable audio (voice announcement)");
                    csm.setAudioEnabled(false);
                } else {
                	Debugger.w(TAG, "Perhaps service died and restarted?");
                }
                Debugger.i(TAG, "register csm listener");
                Debugger.i(TAG, "csm registered: " + csm.registerCSMEventListener(csmEventListener));

		        // An accessory that is already connected gets the same onPress then onChannelKey
		        // pair that onCSMConnected would send.
		        if (csm.isCSMConnected()) {
        			final int currentChannel = csm.getCurrentChannel();
        			Debugger.i(TAG, "got current channel=" + currentChannel);
        			
        			final ChannelKeyListener l = listener;
    		        if (l != null) {
    		        	l.onPress();
    		        	listener.onChannelKey(SonimChannelSelector.this, currentChannel);
    		        }
        		} else {
        			Debugger.w(TAG, "Fail init: csm not connected");
        		}
    		} else {
    			Debugger.w(TAG, "Fail init: csm null");
    		}
    		
    	} catch (final Exception e) {
    		Debugger.w(TAG, "Fail init: " + e);
    	}
    }

    @Override
    public boolean isInfinite() {
        return false;
    }

	@Override
	public boolean isSequential() {
		return true;
	}
	
	@Override
	public int getChannel() {
        final CSMManager csm = csp!=null ? csp.get(ctx) : null;
		// -1 means no manager is available.
		return csm!=null ? csm.getCurrentChannel() : -1;
	}
	
	@Override
	public boolean isAvailable() {
		boolean result = false;
		// Lets availability checks recover after close or an earlier exception, as long as init
		// has supplied a Context.
		if (csp==null && ctx!=null) {
            createCsp();
        }
		try {
            final CSMManager csm = csp!=null ? csp.get(ctx) : null;
            if (csm != null) {
            	final boolean connected = csm.isCSMConnected();
            	
                if (connected) {
                	final String currentModel = csm.getRSMModelID();
                	final int chanCount = csm.getTotalAvailableChannels();
                	
                    Debugger.v(TAG, "isAvailable" +
                    		", connected=" + csm.isCSMConnected() +
                    		", on=" + csm.isCSMSwitchedOn() +
                    		", model=" + currentModel);

                	// Requires at least one channel and a model ID that is exactly built-in_CSK_1
                	// or ends in 02. For example, 16 channels with model ID ABC02 gives true,
                	// while 0 channels gives false whatever the model.
                	result = chanCount>0 && currentModel != null &&
                			(currentModel.equals("built-in_CSK_1") ||
                			 currentModel.endsWith("02"));
                }
                
                // Returns here whenever a manager exists, so the fallback below is reached only
                // with no manager or after an exception.
                return result;
            } else {
                Debugger.w(TAG, "Fail isAvailable: csm null");
            }
		} catch (final Exception e) {
		    // Dropping csp lets the next isAvailable call build a new provider through createCsp.
		    Debugger.e(TAG, "Exception getting SCS status. null it.");
            csp = null;
        }

        Debugger.v(TAG, "isAvailable, connected=false");
		
		return false;
	}

	/**
	 * Called as a SonimSpccManager.ConnectionListener; it reruns setup, which registers the event
	 * listener again and re-reports the channel.
	 */
	@Override
	public void onServiceConnectionResult(final boolean connected) {
        Debugger.i(TAG, "onServiceConnectionResult");
        setup();
	}

	/**
	 * Stores the listener and reports the current channel to it when the CSM is connected.
	 */
	@Override
	public void registerChannelKeyListener(final ChannelKeyListener l) {
		listener = l;
		if (l != null) {
            Debugger.i(TAG, "registerChannelKeyListener");
		
            final CSMManager csm = csp!=null ? csp.get(ctx) : null;
			
	        // Nothing is reported while the accessory is not connected; the listener then waits
	        // for onCSMConnected.
	        if (csm != null && csm.isCSMConnected()) {
	            final int currentChannel = csm.getCurrentChannel();
	            Debugger.i(TAG, "got current channel=" + currentChannel);
	            
	        	l.onPress();
	        	l.onChannelKey(this, currentChannel);
	        }
		}
	}
}
