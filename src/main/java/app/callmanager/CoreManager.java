/*
 * Builds the core's modules, wires them together, and then drives them from configuration and
 * session-state changes. The constructor starts the event queue on its own thread and creates the
 * modules in dependency order: signaling links, STP transaction managers, registration, presence,
 * list sync, transaction processors, list cache and call manager. configureFeatures pushes a
 * Configuration into the call manager, URLs, list cache and location and messaging modules.
 * setSessionState filters requested session transitions, remembers the state held before going
 * offline and reports the outcome through serviceBridge, while updateReadyState notifies listeners
 * only when readiness flips. reset and stopModules tear everything down to state 0 but keep one
 * queued startup event.
 */
package app.callmanager;


import app.call2.CallInstance;
import app.call2.CallManager;
import app.call2.ListCacheAdapter;

import com.milalia.eptt.android.service.LogUtil;
import app.isolation.IsolationState;
import callstate.CallState2;

import app.client.ClientState;

import app.callbacks2.MessagingListener;

import com.milalia.eptt.android.common.LocationTracker;
import com.milalia.eptt.android.service.CallNotifier;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.PttListener;
import com.milalia.eptt.android.service.ServiceEventHandler;
import com.milalia.eptt.core.common.CallManagerState;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.DndState;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.List;
import com.milalia.eptt.core.common.PlatformInfo;
import com.milalia.eptt.core.common.Presence;
import com.milalia.eptt.core.common.ServiceStates;
import com.milalia.eptt.core.common.SessionState;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.Debugger;
import com.milalia.eptt.jcommon.NetworkPlatform;
import com.milalia.eptt.jcommon.RealJsonParser;
import com.milalia.eptt.jcommon.VoicePrivacy;

import app.contacts.ContactListChecker;

import app.queue.Controller;
import app.queue.Task;

import app.listcache.ListCache;

import app.talnedor.bridge.ListenerRegistry;

import app.listsync.ListProtocol;

import location.LocationManager2;
import registration.PresenceManager;

import app.voice.storage.PlaybackSink;

import messaging.task.GetMessageListTask;
import messaging.task.MessageManager;

import listeners.ListenerNotifier;

import app.messagedb.DbKeyGuard;
import app.messagedb.EcDsaKeyStore;
import app.messagedb.TimerScheduler;

import app.text.Intrinsics;

import app.location.LocationReporter;
import registration.RegistrationProcessor;

import app.session.DeviceRegistrar;

import app.signaling.LocationConfig;
import app.signaling.SignalingConnection;
import app.signaling.SignalingHandler;
import app.signaling.TransactionManager;

import radio.status.RegistrationState;

import states.RegistrationStateBase;

import sync.SyncState;

import app.transaction.TransactionProcessor;

import app.voice.ServiceTimer;
import app.voice.AudioController;

import java.util.HashMap;
import java.util.Vector;

/**
 * All state is public, and each handler built in the constructor (SessionHandler, ManagerRef,
 * CallEventHandler, PresenceHandler and others) receives this instance.
 */
public final class CoreManager {
    /**
     * The constructor sets a CoreListener on it, and setSessionState asks it whether the lower
     * layer is connected.
     */
    public final NetworkPlatform transport;
    public final EcDsaKeyStore certificateManager;
    public final RealJsonParser jsonParser;
    public final TimerScheduler scheduler;
    /**
     * Run by the "EpttCore" thread; its events vector is the monitor that hasStartupEvent and
     * reset lock while they scan or rewrite the queue.
     */
    public final Controller eventQueue;
    public final ManagerRef eventHandler;
    public final SessionHandler coreListener;
    /**
     * Link index 0; configureFeatures copies the signaling type-of-service into its ttl, and the
     * same value into secondaryLink.
     */
    public final SignalingConnection primaryLink;
    public final SignalingConnection secondaryLink;
    public final SignalingHandler networkLayer;
    public final PresenceManager idleLocationModule;
    /**
     * Created paused. setSessionState resumes it for states 4 to 8 with the lower layer up, and
     * pauses it when the layer is down or on state 1. The list cache sends through it, so list
     * traffic waits for a session.
     */
    public final TransactionProcessor transactionManager;
    public final DeviceRegistrar messageChannel;
    public final ListProtocol lowPowerModule;
    public final RegistrationProcessor idleProcessor;
    /**
     * Tagged "STP-I"; the presence manager and the list protocol share it, while the secondary
     * "STP-C" channel goes to the call manager.
     */
    public final TransactionManager stpPrimaryChannel;
    public final TransactionManager stpSecondaryChannel;
    /**
     * Resumed at once so the device registrar and the debug-upload manager can send before any
     * session exists; reset keeps only its type 20480 transactions.
     */
    public final TransactionProcessor requestManager;
    public final ListCache listController;
    public final CallManager callManager;
    public final SupportManager urlManager;
    public LocationReporter locationTracker;
    public LocationManager2 locationManager;
    public ContactListChecker listManager;
    public MessageManager messageManager;
    public ServiceEventHandler serviceBridge;
    /**
     * Set by registerLocation. It goes to the idle modules only under feature key 27 and to the
     * call manager only under feature key 26.
     */
    public LocationTracker location = null;
    /**
     * Becomes the call manager's status listener when featureKeyInts[6] is positive, and null
     * otherwise.
     */
    public PlaybackSink locationFix = null;
    public boolean deviceStopping;
    /**
     * Values are named by SessionState.getName. setSessionState treats 11, 12 and 13 as the
     * offline states and 4 as idle.
     */
    public int sessionState;
    /**
     * The state to return to once the lower layer is back; written while offline or on entering an
     * offline state, never with 0 or an offline value.
     */
    public int lastOfflineState;
    /**
     * setSessionState sends the initial location report only when this is not 1; registerLocation
     * sends it only when this is 0.
     */
    public int callManagerState;
    public Configuration.ProvisionInfo provisionInfo;
    public Configuration configuration;
    public PlatformInfo platformInfo;
    public ServiceStates serviceStates;
    /**
     * Last readiness reported to listeners; updateReadyState changes it and notifies only when it
     * flips.
     */
    public boolean readyState;
    public int pendingCount;
    public ContactList contactList;
    /**
     * Presence per list index, valid only for the list version held in contactListVersion;
     * checkContactPresence copies them into the entries.
     */
    public int[] contactPresences;
    /**
     * Starts at -1, and reset sets it back to -1.
     */
    public int contactListVersion;
    public GroupList groupList;
    public int[] groupPresences;
    public int groupListVersion;
    public final HashMap requestMap;
    /**
     * While false, setSessionState ignores every request. reset clears it last, so its own
     * setSessionState(0) still goes through.
     */
    public boolean coreRunning;
    public boolean syncReady;
    public boolean syncEnabled;
    /**
     * Marks that the first message sync is still owed. setSessionState runs it once on entering
     * state 4, and only while syncReady and syncEnabled are both set.
     */
    public boolean firstSyncPending;
    public boolean locationActive;
    public boolean listFetchPending;
    public boolean listenerReady;
    public int provisionAttempts;
    /**
     * ServiceTimer(11, this), armed for 60000 ms on entering state 10. It is cancelled and nulled
     * on entering 4, on leaving 10 for 15, and in reset.
     */
    public ServiceTimer provisionTimer;
    // Set once messaging or location is both supported by the server and allowed, when the
    // service is told that the feature started.
    public boolean messagingStarted;
    public boolean locationStarted;
    public int listSyncerVersion;

    /**
     * Creates the modules in dependency order and hands each the listener that routes its events
     * back here. It finally binds every call instance the new call manager already holds to one
     * CallStateListener.
     */
    public CoreManager(DbKeyGuard keyGuard, NetworkPlatform transport, TimerScheduler scheduler, AudioController voiceAudio, EcDsaKeyStore certificateManager, RealJsonParser jsonParser) {
        // Both handlers are built first because idleProcessor is later given coreListener as its
        // state handler.
        this.coreListener = new SessionHandler(this);
        this.eventHandler = new ManagerRef(this);
        this.serviceBridge = null;
        this.sessionState = 0;
        this.lastOfflineState = 0;
        this.callManagerState = 0;
        this.provisionInfo = null;
        this.configuration = null;
        this.platformInfo = null;
        this.serviceStates = null;
        this.readyState = false;
        this.pendingCount = 5;
        this.contactList = null;
        this.contactPresences = null;
        this.contactListVersion = -1;
        this.groupList = null;
        this.groupPresences = null;
        this.groupListVersion = -1;
        this.requestMap = new HashMap<>();
        this.coreRunning = false;
        this.syncReady = false;
        this.syncEnabled = false;
        this.firstSyncPending = false;
        this.locationActive = false;
        this.listFetchPending = false;
        this.listenerReady = false;
        this.provisionAttempts = 0;
        this.provisionTimer = null;
        this.transport = transport;
        transport.setListener(new CoreListener(this));
        this.scheduler = scheduler;
        this.certificateManager = certificateManager;
        this.jsonParser = jsonParser;
        this.eventQueue = new Controller(scheduler);
        // The owner is attached before the thread starts, so the first event the thread takes
        // already has a handler.
        this.eventQueue.owner = new CallEventHandler(this);
        // The event queue runs on its own thread at the highest priority, started
        // before the modules that post to it are built.
        Thread coreThread = new Thread(this.eventQueue, "EpttCore");
        coreThread.setPriority(Thread.MAX_PRIORITY);
        coreThread.start();
        this.primaryLink = new SignalingConnection(0, this.eventQueue, transport, scheduler, certificateManager);
        this.secondaryLink = new SignalingConnection(1, this.eventQueue, transport, scheduler, certificateManager);
        this.networkLayer = new SignalingHandler(transport, scheduler, certificateManager, voiceAudio);
        // Only the low five bits of the audio controller's size are kept, so the format is 0 to
        // 31; for example, a size of 35 gives 3.
        this.networkLayer.vocoderFormat = voiceAudio.size() & 31;
        this.stpPrimaryChannel = new TransactionManager(transport, scheduler);
        // Each STP manager gets its own StateListener bound to it, so a state change identifies
        // which channel changed.
        this.stpPrimaryChannel.listeners.add(new StateListener(this, this.stpPrimaryChannel));
        this.stpPrimaryChannel.tag = "STP-I";
        this.stpSecondaryChannel = new TransactionManager(transport, scheduler);
        this.stpSecondaryChannel.listeners.add(new StateListener(this, this.stpSecondaryChannel));
        this.stpSecondaryChannel.tag = "STP-C";
        // The registration processor gets both signaling links and reports its state through
        // coreListener.
        this.idleProcessor = new RegistrationProcessor(scheduler, transport, this.eventQueue, this.networkLayer, certificateManager, this.primaryLink, this.secondaryLink);
        this.idleProcessor.stateHandler = this.coreListener;
        this.idleLocationModule = new PresenceManager(scheduler, transport, this.networkLayer, this.stpPrimaryChannel);
        this.idleLocationModule.registrar = new PresenceHandler(this);
        this.lowPowerModule = new ListProtocol(scheduler, this.networkLayer, this.stpPrimaryChannel);
        this.lowPowerModule.machine = new CallEventHandler(this);
        this.requestManager = new TransactionProcessor(this.eventQueue, transport, scheduler, certificateManager);
        this.requestManager.stateListener = new TransactionStateListener(this, 1);
        // Resumed immediately, unlike transactionManager below, which stays paused until a session
        // is up.
        this.requestManager.resume();
        this.messageChannel = new DeviceRegistrar(certificateManager, jsonParser, this.requestManager);
        this.messageChannel.listener = new ConfigErrorHandler(this);
        this.urlManager = new SupportManager(this.requestManager);
        this.urlManager.errorHandler = new CallEventHandler(this);
        this.transactionManager = new TransactionProcessor(this.eventQueue, transport, scheduler, certificateManager);
        this.transactionManager.stateListener = new TransactionStateListener(this, 0);
        this.transactionManager.pause();
        this.listController = new ListCache(this.eventQueue, keyGuard, transport, certificateManager, jsonParser, this.transactionManager);
        this.listController.listeners.add(new ListCacheAdapter(1, this));
        // The call manager signals over the secondary STP channel and reads groups through the
        // list cache.
        this.callManager = new CallManager(this.eventQueue, scheduler, transport, voiceAudio, this.networkLayer, certificateManager, this.listController, this.stpSecondaryChannel);
        CallStateListener stateListener = new CallStateListener(this);
        this.callManager.callIndicator = stateListener;
        CallInstance[] channelCalls;
        CallInstance[] activeChannels;
        // Both lists are copied under one lock on activeChannels, so the loops below run without
        // holding it while staying consistent with each other. The same pattern recurs in later
        // methods.
        synchronized(this.callManager.activeChannels) {
            channelCalls = this.callManager.channelCalls.toArray(new CallInstance[0]);
            activeChannels = this.callManager.activeChannels.toArray(new CallInstance[0]);
        }

        int len;
        int i;
        CallInstance channel;
        len = channelCalls.length;

        // Every call instance, whether an idle channel call or an active one, gets the same
        // listener as the manager's callIndicator.
        for(i = 0; i < len; ++i) {
            channel = channelCalls[i];
            channel.context = stateListener;
        }

        len = activeChannels.length;

        for(i = 0; i < len; ++i) {
            channel = activeChannels[i];
            channel.context = stateListener;
        }

    }

    /**
     * Requires configuration and platformInfo to be set, since both are read without a null check.
     * It applies QoS, resizes the call pool, copies the local identity and timers, and derives the
     * debug-upload URL and list endpoint. It then re-derives every location, list and message
     * module setting from the new configuration.
     */
    public final void configureFeatures() {
        DebugLog.debug0(8, "CM: configFeatures");
        // QoS values are skipped entirely when platformId equals 2147483646.
        if (this.platformInfo.platformId != 2147483646) {
            Configuration.QosInfo qosInfo = this.configuration.qosInfo;
            if (qosInfo != null) {
                int signalingToS = qosInfo.signalingToS;
                // Only 1 to 255 is applied; 0, a negative value or 256 leaves both links' ttl as
                // it was.
                if (signalingToS > 0 && signalingToS < 256) {
                    DebugLog.debug1(8, "CM: set signalingToS=", signalingToS);
                    // A chained assignment: the primary link's ttl is set first, and that same
                    // value is then given to the secondary link.
                    int typeOfService = this.primaryLink.ttl = this.configuration.qosInfo.signalingToS;
                    this.secondaryLink.ttl = typeOfService;
                }

                int voiceToS = this.configuration.qosInfo.voiceToS;
                if (voiceToS > 0 && voiceToS < 256) {
                    DebugLog.debug1(8, "CM: set voiceToS=", voiceToS);
                    int callVoiceToS = this.configuration.qosInfo.voiceToS;
                    CallInstance[] channelCalls;
                    CallInstance[] activeChannels;
                    synchronized(this.callManager.activeChannels) {
                        channelCalls = this.callManager.channelCalls.toArray(new CallInstance[0]);
                        activeChannels = this.callManager.activeChannels.toArray(new CallInstance[0]);
                    }

                    for (CallInstance call : channelCalls) {
                        call.voiceToS = callVoiceToS;
                    }

                    for (CallInstance call : activeChannels) {
                        call.voiceToS = callVoiceToS;
                    }
                }
            }
        }

        CallManager cm = this.callManager;
        int maxCalls;
        // The pool size is the platform's maxCalls only when feature key 23 (inChannelMode) is on
        // and single channel isolation is off; otherwise it is 1. For example, maxCalls 4 with
        // isolation on gives 1.
        if (this.configuration.featureKeys[23] && !this.isSingleChannelIsolation()) {
            maxCalls = this.platformInfo.maxCalls;
        } else {
            maxCalls = 1;
        }

        boolean inChannelMode = this.configuration.featureKeys[23];
        boolean singleChannelIsolation = this.isSingleChannelIsolation();
        // The count, both flags and any resizing happen under one lock so no call is added or
        // removed meanwhile.
        synchronized(cm.activeChannels) {
            int callCount = cm.getCallCount();
            DebugLog.debug7(8, "CMI: setMaxCalls from ", callCount, " to ", maxCalls, ". inChannelMode=", inChannelMode, ", isSingleChannelIsolation=", singleChannelIsolation);
            cm.multiCallIsolation = inChannelMode;
            cm.singleChannelIsolation = singleChannelIsolation;
            // Active calls are never destroyed here. If they alone exceed the new maximum, keep is
            // 0 and every channel call goes. Otherwise only enough channel calls remain to fill
            // the gap: with max 3 and 2 active, keep is 1.
            if (callCount > maxCalls) {
                int keep;
                if (cm.activeChannels.size() > maxCalls) {
                    DebugLog.debug2(1, "CMI: There are ", cm.activeChannels.size(), " active calls. Ignore new max.");
                    keep = 0;
                } else {
                    DebugLog.debug2(8, "CMI: Need to destroy ", callCount - maxCalls, " calls.");
                    keep = maxCalls - cm.activeChannels.size();
                }

                while (cm.channelCalls.size() > keep) {
                    // The oldest channel call goes first. It is stopped and its group listener
                    // detached from its contact fetcher before it leaves the list.
                    CallInstance call = cm.channelCalls.firstElement();
                    call.stopCall();
                    call.contactFetcher.listeners.remove(call.groupUpdateListener);
                    cm.channelCalls.remove(call);
                }
            } else if (callCount < maxCalls) {
                // Grows the pool by the difference; for example, 1 call with max 4 creates 3.
                int count = maxCalls - callCount;
                DebugLog.debug2(8, "CMI: Need to create ", count, " new calls.");
                cm.createChannels(count);
            }
        }

        int userId = this.configuration.userId;
        String username = this.configuration.username;
        String firstname = this.configuration.firstname;
        String lastname = this.configuration.lastname;
        cm.localUserId = userId;
        cm.localName = username;
        cm.localFirstName = firstname;
        cm.localLastName = lastname;
        CallInstance[] channelCalls;
        CallInstance[] activeChannels;
        synchronized(cm.activeChannels) {
            channelCalls = cm.channelCalls.toArray(new CallInstance[0]);
            activeChannels = cm.activeChannels.toArray(new CallInstance[0]);
        }

        // The local identity goes to every call instance as well as to the manager.
        for (CallInstance call : channelCalls) {
            call.myUserId = userId;
            call.myName = username;
            call.myFirstName = firstname;
            call.myLastName = lastname;
        }

        for (CallInstance call : activeChannels) {
            call.myUserId = userId;
            call.myName = username;
            call.myFirstName = firstname;
            call.myLastName = lastname;
        }

        this.callManager.channelTimers = this.configuration.callTimers;
        // The debug-upload URL replaces "handset.php" and everything after it. For example,
        // "a/b/handset.php" becomes "a/b/debugUpload.php". An index of 0 or a missing marker
        // leaves the URL unchanged.
        if (this.configuration.serverUrl != null) {
            int i = this.configuration.serverUrl.indexOf("handset.php");
            if (i > 0) {
                DebugLog.debug1(32, "SM: set url to ", this.urlManager.url = this.configuration.serverUrl.substring(0, i) + "debugUpload.php");
            }
        } else if (this.provisionInfo != null && this.provisionInfo.configUrl != null) {
            int i = this.provisionInfo.configUrl.indexOf("device.php");
            if (i > 0) {
                DebugLog.debug1(32, "SM: set url to ", this.urlManager.url = this.provisionInfo.configUrl.substring(0, i) + "debugUpload.php");
            }
        } else {
            // No server or config url yet: choose the provisioning server from the activation code prefix
            ServiceEventHandler relay = this.serviceBridge;
            String password;
            // The password is looked up as in prepareConfiguration: the activation code, then the
            // saved configuration's password, then the serial number; it is null when the relay is
            // released.
            if (relay.released) {
                password = null;
            } else {
                Debugger.i("MO", "getPassword");
                password = relay.service.getActivationCode();
                if (password == null) {
                    Debugger.e("MO", "activation code was null in shared preferences. try using config.password");
                    Configuration savedConfig = relay.service.getConfiguration();
                    if (savedConfig != null) {
                        password = savedConfig.password;
                        if (password == null) {
                            Debugger.w("MO", "could not get password from config. Use serial number");
                            password = relay.service.getSerialNumber();
                        }
                    } else {
                        Debugger.w("MO", "could not get password from config. Use serial number");
                        password = relay.service.getSerialNumber();
                    }
                }
            }

            // The prefix is compared case-insensitively. Only two prefixes pick a provisioning
            // URL; any other password, or a null one, leaves the URL unchanged.
            if (password != null) {
                if (password.toLowerCase().startsWith("0pt")) {
                    this.urlManager.url = "https://provision-b.vendor.example/provision/handset.php";
                    DebugLog.debug1(32, "SM: set url to ", "https://provision-b.vendor.example/provision/handset.php");
                } else if (password.toLowerCase().startsWith("1lp")) {
                    this.urlManager.url = "https://localprovision.vendor.example/provision/handset.php";
                    DebugLog.debug1(32, "SM: set url to ", "https://localprovision.vendor.example/provision/handset.php");
                }
            }
        }

        // The device token reaches transactionManager only when provision info exists; the log
        // prints "<hidden>" rather than the token.
        if (this.provisionInfo != null) {
            String deviceToken = this.provisionInfo.deviceToken;
            DebugLog.debug2(32, "TP", ": setDeviceToken=", deviceToken != null ? "<hidden>" : null);
            this.transactionManager.deviceToken = deviceToken;
        }

        DebugLog.debug1(32, "CM: list url: ", this.configuration.listUrl);
        ListCache lc = this.listController;
        String listUrl = this.configuration.listUrl;
        String listUser = this.configuration.username;
        lc.loader.endpoint = listUrl;
        if (listUrl != null && listUrl.length() > 7 && listUser != null && listUser.length() > 0) {
            lc.hasConfig = true;
        }

        this.updateLocationRegistration();
        this.updateListUrl();
        this.updateLocationUrl();
        this.updateMessageManager();
        this.updateLocationReporter();
        // The status listener is attached last, after the location helpers above have run.
        this.callManager.setStatusListener(this.configuration.featureKeyInts[6] > 0 ? this.locationFix : null);
    }

    /**
     * Filters a requested transition before storing it: offline bookkeeping, idle-entry checks,
     * the provisioning rules and ignored requests all return early with only a readiness refresh.
     * Requests are ignored entirely while the core is not running.
     */
    public final void setSessionState(int newState) {
        DebugLog.debug5(4, "CM: SessionStateChange: ", SessionState.getName(this.sessionState), "->", SessionState.getName(newState), ", deviceStopping: ", String.valueOf(this.deviceStopping));
        if (!this.coreRunning) {
            DebugLog.debug0(1, "CM: Core not running. Cannot change states.");
            return;
        }

        int currentState = this.sessionState;
        // A repeated request changes nothing, but states 0 and 1 are reported to the service
        // again.
        if (newState == currentState) {
            if (currentState == 1 || currentState == 0) {
                this.serviceBridge.reportCode(currentState);
            }

            DebugLog.debug0(2, "CM.setState: newState == state");
            this.updateReadyState();
            return;
        }

        // Module states are sampled once, before any decision, so every check below sees the same
        // snapshot.
        RegistrationState registrationState = (RegistrationState) this.idleProcessor.stateMachine.getState();
        ClientState clientState = this.stpPrimaryChannel.state;
        SyncState syncState = (SyncState) this.lowPowerModule.state.getState();
        boolean lowerLayerUp = this.transport.updateConnected(false);
        TransactionProcessor tm = this.transactionManager;
        int tmState = tm.state;
        // With the lower layer up, states 4 to 8 resume a paused transactionManager (state 2 or
        // 3). A down layer or state 1 pauses it. Any other state leaves it as it is.
        if (lowerLayerUp && newState >= 4 && newState < 9) {
            if (tmState == 2 || tmState == 3) {
                tm.resume();
            }

            if (newState == 4) {
                // The first message sync runs once, since firstSyncPending is cleared here. The
                // list fetch is queued only when an app observer other than the default is set,
                // starting at that observer's sequence; otherwise firstSync stays marked for
                // later.
                if (this.messageManager != null && this.syncReady && this.syncEnabled && this.firstSyncPending) {
                    DebugLog.debug0(8, "CM: do first time mesg sync");
                    this.firstSyncPending = false;
                    MessageManager mm = this.messageManager;
                    mm.firstSync = true;
                    MessagingListener observer = mm.serviceBridge;
                    if (observer != null && observer != mm.defaultObserver) {
                        long time = observer.getSequence();
                        mm.taskQueue.enqueue(new GetMessageListTask(mm, time));
                    } else {
                        DebugLog.debug0(2, "MM: wait for app observer to do first message list fetch");
                    }
                }

                // On entering idle, a location update is requested only when the reporter's config
                // is enabled.
                LocationReporter tracker = this.locationTracker;
                if (tracker != null) {
                    LocationConfig config = tracker.config;
                    if (config != null && config.enabled) {
                        tracker.requestUpdate();
                    }
                }
            }
        } else if (!lowerLayerUp || newState == 1) {
            tm.pause();
        }

        int previousState = this.sessionState;
        // While offline with the layer down, a non-offline, non-zero target is only stored in
        // lastOfflineState and the state stays offline. With the layer up, an offline target is
        // swapped for lastOfflineState. For example, lastOfflineState 4 and a request for 11 yield
        // 4.
        if (previousState == 11 || previousState == 12 || previousState == 13) {
            DebugLog.debug3(2, "CM.setState: offline: lowerLayerUp: ", String.valueOf(lowerLayerUp), ", ", SessionState.getName(this.lastOfflineState));
            if (newState != 0 && newState != 11 && newState != 12 && newState != 13 && !lowerLayerUp) {
                this.lastOfflineState = newState;
                this.updateReadyState();
                return;
            }

            if (lowerLayerUp) {
                if (newState != 11 && newState != 12 && newState != 13) {
                    // A remembered state of 1 is kept, not overwritten by the newer target.
                    if (this.lastOfflineState != 1) {
                        this.lastOfflineState = newState;
                    }
                } else {
                    // Back online: resume the state saved when going offline
                    newState = this.lastOfflineState;
                }
            }

            DebugLog.debug3(4, "CM.setState: offline: ", SessionState.getName(newState), ":", SessionState.getName(this.lastOfflineState));
        }

        // 7 replaces a request for idle while the STP client is busy; 2 replaces it while
        // registration is in progress.
        int alteredState = 7;
        if (newState == 4) {
            this.cancelProvisionTimer();
            // The provision timer is already cancelled, but idle is refused while the list
            // protocol is syncing, and the state stays put.
            if (syncState == SyncState.LIST_SYNC) {
                DebugLog.debug0(2, "CM.setState: LP not idle so not going to idle state");
                this.updateReadyState();
                return;
            }

            if (registrationState != RegistrationState.REGISTERING && clientState != ClientState.BUSY) {
                this.sessionState = 4;
                // Registered: the session keys that list requests are signed with now exist. The
                // list cache fetches only with hasConfig and hasKeys (stop clears both), so the
                // requests it held back go out now.
                ListCache keyedCache = this.listController;
                if (!keyedCache.hasKeys) {
                    keyedCache.hasKeys = true;
                    keyedCache.processRequests();
                }
                // The initial location report needs a registered tracker and a call manager state
                // other than 1.
                if (this.location != null && this.callManagerState != 1) {
                    this.idleLocationModule.sendInitialLocationReport();
                }
            } else {
                if (registrationState == RegistrationState.REGISTERING) {
                    alteredState = 2;
                }

                if (alteredState == this.sessionState) {
                    DebugLog.debug0(2, "CM.setState: altered newState == state");
                    this.updateReadyState();
                    return;
                }

                this.sessionState = alteredState;
            }
        } else {
            int oldState = this.sessionState;
            // From state 10, only 15 is accepted; every other request is ignored.
            if (oldState == 10) {
                if (newState != 15) {
                    this.updateReadyState();
                    return;
                }

                this.cancelProvisionTimer();
                this.sessionState = newState;
            } else if (newState == 1) {
                // Going back to state 1 owes a new first message sync when sync is ready and
                // enabled.
                if (this.syncReady && this.syncEnabled) {
                    this.firstSyncPending = true;
                }

                // Leaving offline for 1, unless the device is stopping, reports the change
                // directly and returns.
                if ((oldState == 12 || oldState == 11 || oldState == 13) && !this.deviceStopping) {
                    DebugLog.debug0(4, "CM.setState: OFFLINE -> UNREGISTERED");
                    this.sessionState = newState;
                    this.serviceBridge.reportCode(newState);
                    this.updateReadyState();
                    return;
                }

                this.sessionState = newState;
            } else {
                if (newState != 12 && newState != 11 && newState != 13) {
                    // The timer is created once and reused. It is scheduled for 60000 ms each time
                    // state 10 is entered.
                    if (newState == 10) {
                        if (this.provisionTimer == null) {
                            this.provisionTimer = new ServiceTimer(11, this);
                        }

                        DebugLog.debug0(8, "CM: start provision timer");
                        this.scheduler.schedule(this.provisionTimer, 60000L);
                    } else if (newState == 7 && oldState != 4) {
                        DebugLog.debug1(8, "CM: ignore stp busy state in non-idle session state=", SessionState.getName(oldState));
                        this.updateReadyState();
                        return;
                    }
                } else {
                    DebugLog.debug3(4, "CM.setState: NETWORK_OFFLINE: ", SessionState.getName(oldState), " -> ", SessionState.getName(newState));
                    // Only a non-zero, non-offline state is remembered. For example, 4 → 12 → 11
                    // with the layer down still leaves lastOfflineState at 4.
                    int stateBeforeOffline = this.sessionState;
                    if (stateBeforeOffline != 0 && stateBeforeOffline != 11 && stateBeforeOffline != 12 && stateBeforeOffline != 13) {
                        this.lastOfflineState = stateBeforeOffline;
                    }
                }

                this.sessionState = newState;
            }
        }

        // The readiness is reported before the state: state 0 or 1 ends the service on its event thread,
        // after which the relay passes nothing on.
        this.updateReadyState();
        this.serviceBridge.reportCode(this.sessionState);
    }

    /**
     * Acts only when the tracker changes, and it reapplies the tracker to the idle modules and the
     * reporter first. A non-null tracker then either sends the initial report (call manager state
     * 0, feature key 27) or, during active PTT with feature key 26, asks the tracker for a fix.
     */
    public final void registerLocation(LocationTracker listener) {
        if (this.location != listener) {
            DebugLog.debug1(8, "CM: register location: null? ", listener == null ? "Yes" : "No");
            this.location = listener;
            this.updateLocationRegistration();
            this.updateLocationReporter();
            if (listener != null) {
                if (this.callManagerState == 0 && this.configuration != null && this.configuration.featureKeys[27]) {
                    this.idleLocationModule.sendInitialLocationReport();
                    return;
                }

                if (this.callManager.isPttActive() && this.configuration != null && this.configuration.featureKeys[26]) {
                    listener.updateCurrentLocation();
                }
            }
        }

    }


    /**
     * Completes an incoming configuration before use. A missing password is taken from the current
     * configuration or looked up through the service, and feature keys are forced by the platform.
     * this.configuration is read only when config.password is null; platformInfo is always read.
     */
    public final void prepareConfiguration(Configuration config) {
        if (config.password == null) {
            if (this.configuration.password != null && !this.configuration.password.isEmpty()) {
                config.password = this.configuration.password;
            } else {
                DebugLog.debug0(8, "CM: password null in config. Get from upper layer");
                ServiceEventHandler relay = this.serviceBridge;
                String password;
                if (relay.released) {
                    password = null;
                } else {
                    Debugger.i("MO", "getPassword");
                    CoreServiceManager service = relay.service;
                    password = service.getActivationCode();
                    if (password == null) {
                        Debugger.e("MO", "activation code was null in shared preferences. try using config.password");
                        Configuration savedConfig = service.getConfiguration();
                        if (savedConfig != null) {
                            password = savedConfig.password;
                            if (password == null) {
                                Debugger.w("MO", "could not get password from config. Use serial number");
                                password = service.getSerialNumber();
                            }
                        } else {
                            Debugger.w("MO", "could not get password from config. Use serial number");
                            password = service.getSerialNumber();
                        }
                    }
                }

                config.password = password;
            }
        }

        // Mode forcing applies only when key 12 or 23 was already on. Mode 1 forces key 12 on and
        // turns keys 23 to 25 off; mode 2 turns 23 on and 12 off.
        if (config.featureKeys[12] || config.featureKeys[23]) {
            if (this.platformInfo.forceGroupOrChannelMode == 1) {
                config.featureKeys[12] = true;
                config.featureKeys[23] = false;
                config.featureKeys[24] = false;
                config.featureKeys[25] = false;
            } else if (this.platformInfo.forceGroupOrChannelMode == 2) {
                config.featureKeys[12] = false;
                config.featureKeys[23] = true;
            }
        }

        // Applied after mode forcing and so overrides it. Mode 1 with forced isolation ends with
        // 12 off and 23 and 24 on.
        if (this.platformInfo.forceSingleChanelIsolation) {
            config.featureKeys[12] = false;
            config.featureKeys[23] = true;
            config.featureKeys[24] = true;
        }

        // Key 24 always turns key 22 on, whichever step set it.
        if (config.featureKeys[24]) {
            config.featureKeys[22] = true;
        }

    }

    /**
     * The failure flag is only logged; readiness is recomputed from the primary link and the
     * session state.
     */
    public final void onIdleNetworkFailure(boolean failed) {
        DebugLog.debug5(2, "CM: idleNetworkFailure: ss=", SessionState.getName(this.sessionState), ", cms=", CallManagerState.getName(this.callManagerState), ": ", String.valueOf(failed));
        this.updateReadyState();
    }

    /**
     * Derives the list manager URL from listUrl, cut at "list.php": "a/list.php?x" becomes
     * "a/listmanager.php". Contact and group editing follow feature keys 3 and 4. It does nothing
     * until both the list manager and a configuration exist.
     */
    public final void updateListUrl() {
        if (this.listManager != null && this.configuration != null) {
            if (this.configuration.listUrl != null) {
                int ix = this.configuration.listUrl.indexOf("list.php");
                if (ix > 0) {
                    this.listManager.url = this.configuration.listUrl.substring(0, ix) + "listmanager.php";
                }
            }

            boolean featureKey22 = this.configuration.featureKeys[22];
            this.listManager.contactEditing = this.configuration.featureKeys[3];
            this.listManager.groupEditing = this.configuration.featureKeys[4];
        }

    }

    /**
     * Brings both STP channels from STOPPED to OFFLINE with the two links attached, then starts
     * the list protocol and every call. It returns false if the list protocol won't start, or,
     * after all calls have been tried, if any failed. Only then is registration started, if
     * requested, and its result returned.
     */
    public final boolean tryStartIdleModules(boolean startRegistration) {
        TransactionManager stpPc = this.stpPrimaryChannel;
        SignalingConnection pl = this.primaryLink;
        SignalingConnection sl = this.secondaryLink;
        if (stpPc.state == ClientState.STOPPED) {
            stpPc.primary = pl;
            stpPc.secondary = sl;
            stpPc.setState(ClientState.OFFLINE);
        }

        stpPc = this.stpSecondaryChannel;
        if (stpPc.state == ClientState.STOPPED) {
            stpPc.primary = pl;
            stpPc.secondary = sl;
            stpPc.setState(ClientState.OFFLINE);
        }

        if (!this.lowPowerModule.state.start()) {
            return false;
        }

        boolean idle = true;
        CallManager cm = this.callManager;
        CallInstance[] channelCalls;
        CallInstance[] activeChannels;
        synchronized(cm.activeChannels) {
            channelCalls = cm.channelCalls.toArray(new CallInstance[0]);
            activeChannels = cm.activeChannels.toArray(new CallInstance[0]);
        }

        // Every call is tried even after one fails, so all stopped calls leave STOPPED before the
        // result is decided.
        for (CallInstance call : channelCalls) {
            if (!startCall(call)) {
                idle = false;
            }
        }

        for (CallInstance call : activeChannels) {
            if (!startCall(call)) {
                idle = false;
            }
        }

        if (!idle) {
            return false;
        }

        DebugLog.debug0(8, "IP: start");
        if (startRegistration) {
            return this.idleProcessor.stateMachine.start(this.configuration, this.platformInfo, this.serviceStates);
        }

        return true;
    }

    /**
     * A stopped call is started (its STOPPED state's start event, isTransmitting, takes it OFFLINE); a call that was
     * started before must not be busy: false for a call in progress.
     */
    private static boolean startCall(CallInstance call) {
        app.call2.BaseCallState state = call.callProcessor.currentState;
        CallState2 current = state.getState();
        return current == CallState2.STOPPED ? state.isTransmitting() : current == CallState2.IDLE || current == CallState2.OFFLINE;
    }

    /**
     * Feature key 27 gives the tracker to the registration processor and presence manager; feature
     * key 26 gives it to the call manager. Without the key, each module gets null.
     */
    public final void updateLocationRegistration() {
        PresenceManager idle = this.idleLocationModule;
        RegistrationProcessor rp = this.idleProcessor;
        if (this.configuration != null && this.configuration.featureKeys[27]) {
            DebugLog.debug0(8, "CM: register location to idle modules");
            LocationTracker current = this.location;
            rp.location = current;
            if (current == null) {
                // active is computed from the previous locationSource before it is overwritten
                // below, so it records whether a source was attached.
                idle.presenceActive = false;
                idle.active = idle.locationSource != null;
            }

            idle.locationSource = current;
        } else {
            DebugLog.debug0(8, "CM: remove location from idle modules");
            rp.location = null;
            idle.presenceActive = false;
            idle.active = idle.locationSource != null;
            idle.locationSource = null;
        }

        if (this.configuration != null && this.configuration.featureKeys[26]) {
            DebugLog.debug0(8, "CM: register location to call module");
            this.callManager.setPlatform(this.location);
        } else {
            DebugLog.debug0(8, "CM: remove location from call module");
            this.callManager.setPlatform(null);
        }

    }

    /**
     * Derives the location manager URL from listUrl in the same way, cut at "list.php" and ending
     * in "locmanager.php". It copies locationActive and takes gpsEnabled from feature key 1.
     */
    public final void updateLocationUrl() {
        if (this.locationManager != null && this.configuration != null) {
            if (this.configuration.listUrl != null) {
                int ix = this.configuration.listUrl.indexOf("list.php");
                if (ix > 0) {
                    this.locationManager.url = this.configuration.listUrl.substring(0, ix) + "locmanager.php";
                }
            }

            this.locationManager.locationActive = this.locationActive;
            this.locationManager.gpsEnabled = this.configuration.featureKeys[1];
        }

    }

    public final void updateLocationReporter() {
        LocationReporter tracker = this.locationTracker;
        // Read once: a sign-out on another thread may clear the field while the reporter is set up.
        final Configuration configuration = this.configuration;
        if (tracker != null && configuration != null) {
            if (this.locationManager != null) {
                tracker.manager = this.locationManager;
            }

            // An OS-driven platform cancels the reporter's own scheduled update task.
            tracker.osDriven = this.platformInfo.locationOsDriven;
            if (tracker.osDriven) {
                tracker.scheduler.cancel(tracker.updateTask);
            }

            // Under feature key 27, the provider is set, or tracking is stopped and the provider
            // cleared when there is no tracker. A new config is then built from featureKeyInts 1
            // and 2 and feature key 19. Without the key, tracking stops and the config becomes
            // null.
            if (configuration.featureKeys[27]) {
                if (this.location == null) {
                    if (tracker.provider != null && tracker.tracking) {
                        tracker.stopTracking();
                    }

                    tracker.provider = null;
                } else {
                    tracker.provider = this.location;
                    LocationConfig config = tracker.config;
                    if (config != null && config.enabled) {
                        tracker.startTracking();
                    }
                }

                this.locationTracker.setConfig(new LocationConfig(configuration.featureKeyInts[1], configuration.featureKeyInts[2], configuration.featureKeys[19]));
            } else {
                if (tracker.provider != null && tracker.tracking) {
                    tracker.stopTracking();
                }

                tracker.provider = null;
                this.locationTracker.setConfig(null);
            }

        }
    }

    /**
     * Derives the message manager URL ("msgmanager.php") and pushes the sync flags to it; it does
     * nothing without both a message manager and a configuration.
     */
    public final void updateMessageManager() {
        if (this.messageManager != null && this.configuration != null) {
            if (this.configuration.listUrl != null) {
                int ix = this.configuration.listUrl.indexOf("list.php");
                if (ix > 0) {
                    String url = this.configuration.listUrl.substring(0, ix) + "msgmanager.php";
                    DebugLog.debug1(32, "MM: setUrl: ", url);
                    this.messageManager.url = url;
                }
            }

            MessageManager mm = this.messageManager;
            mm.synchronizationReady = this.syncReady;
            // Only a change of feature key 7 touches firstSyncPending: turning it on owes a first
            // sync, turning it off cancels it, and an unchanged key leaves the flag alone.
            if (this.configuration.featureKeys[7] != this.syncEnabled) {
                if (this.configuration.featureKeys[7]) {
                    this.syncEnabled = true;
                    this.firstSyncPending = true;
                } else {
                    this.syncEnabled = false;
                    this.firstSyncPending = false;
                }
            }

            mm.fetchEnabled = mm.syncEnabled = this.syncEnabled;
            mm.extraFeatureEnabled = this.configuration.featureKeys[28];
        }

    }


    /**
     * Always true while the core is running. Otherwise it is true only when the running or a
     * queued event is a StartTask or CoreStartTask. The scan holds the events lock, the same
     * monitor reset uses.
     */
    public final boolean hasStartupEvent() {
        if (!this.coreRunning) {
            Controller queue = this.eventQueue;
            Vector events = queue.events;
            synchronized(events) {
                Task current = queue.currentEvent;
                if (!(current instanceof StartTask) && !(current instanceof CoreStartTask)) {
                    for (Task event : (Vector<Task>)queue.events) {
                        if (!(event instanceof StartTask) && !(event instanceof CoreStartTask)) {
                            continue;
                        }

                        DebugLog.debug0(8, "EQ: hasStartupEvent found queue event=" + event);
                        return true;
                    }

                    return false;
                }

                DebugLog.debug0(8, "EQ: hasStartupEvent found currentEvent=" + queue.currentEvent);
            }
        }

        return true;
    }

    /**
     * Return codes: 1 applied, 2 no list, 3 no presences, 4 list older than presences (a fetch is
     * needed), 5 presences older than the list and dropped. For example, list version 7 against
     * presence version 5 returns 5 and nulls the presences.
     */
    public final int checkContactPresence() {
        List list = this.contactList;
        if (list == null) {
            DebugLog.debug0(2, "CM: Contact List null");
            return 2;
        } else if (this.contactPresences == null) {
            DebugLog.debug0(2, "CM: Contact presence null");
            return 3;
        } else if (list.version > this.contactListVersion) {
            DebugLog.debug3(2, "CM: Drop contactPresence because ", list.version, " > ", this.contactListVersion);
            this.contactPresences = null;
            return 5;
        } else if (list.version < this.contactListVersion) {
            DebugLog.debug3(2, "CM: Need to fetch new contact list because ", list.version, " < ", this.contactListVersion);
            return 4;
        } else {
            // Walks the presence array by index; a null entry at an index is logged and skipped.
            for(int i = 0; i < this.contactPresences.length; ++i) {
                ContactList.Entry entry = this.contactList.getEntry(i);
                if (entry == null) {
                    DebugLog.debug1(2, "CM: ContactList presence mismatch at index ", i);
                } else {
                    entry.presence = this.contactPresences[i];
                    DebugLog.debug5(96, "CM: ContactPresence: ", i, ": ", entry.username, "=", Presence.getName(entry.presence));
                }
            }

            return 1;
        }
    }

    /**
     * Same codes as checkContactPresence, but entries are matched by server index.
     */
    public final int checkGroupPresence() {
        List list = this.groupList;
        if (list == null) {
            DebugLog.debug0(2, "CM: Group List null");
            return 2;
        } else if (this.groupPresences == null) {
            DebugLog.debug0(2, "CM: Group presence null");
            return 3;
        } else if (list.version > this.groupListVersion) {
            DebugLog.debug3(2, "CM: Drop groupPresence because ", list.version, " > ", this.groupListVersion);
            this.groupPresences = null;
            return 5;
        } else if (list.version < this.groupListVersion) {
            DebugLog.debug3(2, "CM: Need to fetch new group list because ", list.version, " < ", this.groupListVersion);
            return 4;
        } else {
            // The loop covers the shorter of the two arrays. Ten entries with eight presences
            // apply eight, and six entries with eight presences apply six.
            int count = list.entries.length;
            if (this.groupPresences.length != count) {
                DebugLog.debug3(2, "CM: mismatch between group list entries array and group presence array, ", count, "!=", this.groupPresences.length);
                if (count > this.groupPresences.length) {
                    count = this.groupPresences.length;
                }
            }

            for(int i = 0; i < count; ++i) {
                GroupList.Entry entry = this.groupList.getEntryByServerIndex(i);
                if (entry == null) {
                    DebugLog.debug1(2, "CM: GroupList.Entry null at presence index ", i);
                } else {
                    entry.presence = this.groupPresences[i];
                    DebugLog.debug5(96, "CM: GroupPresence: ", i, ": ", entry.name, "=", Presence.getName(entry.presence));
                }
            }

            return 1;
        }
    }

    /**
     * Ready only when the primary registration link is ready and the session state is outside the
     * listed set of 0, 1, 3 and 9 to 15. The field changes even when the relay is released, but
     * listeners are then not told.
     */
    public final boolean updateReadyState() {
        boolean newReadyState = this.idleProcessor.lsPrimary.isReady(true);
        if (newReadyState && (this.sessionState == 0 || this.sessionState == 1 || this.sessionState == 3 || this.sessionState == 15 || this.sessionState == 9 || this.sessionState == 10 || this.sessionState == 11 || this.sessionState == 13 || this.sessionState == 12 || this.sessionState == 14)) {
            DebugLog.debug1(8, "CM: primary indicates ready but session state=", SessionState.getName(this.sessionState));
            newReadyState = false;
        }

        if (this.readyState != newReadyState) {
            this.readyState = newReadyState;
            ServiceEventHandler relay = this.serviceBridge;
            if (!relay.released) {
                ListenerRegistry registry = relay.listeners;
                PttListener[] listeners;
                synchronized(registry) {
                    // Listeners are copied under the registry lock and notified outside it, each
                    // through a DelayedAction posted to the relay's handler.
                    listeners = (PttListener[])registry.snapshotItems().toArray(new PttListener[0]);
                }

                for (PttListener listener : listeners) {
                    Debugger.v("MO", "readyStateChange state=" + newReadyState);
                    // The provision status is written inside the listener loop, so it is saved
                    // only when at least one listener is registered.
                    if (newReadyState && !Intrinsics.getUserProvisionStatus(relay.context)) {
                        Debugger.v("MO", "readyStateChange saveProvisionStatusToDes true");
                        Intrinsics.saveProvisionStatus(relay.context, true);
                    }

                    relay.handler.post(new ui.DelayedAction(4, listener, newReadyState));
                }
            }
        }

        return this.readyState;
    }

    /**
     * Returns the core to a stopped state. Flags and lists are cleared, only type 20480 and type 2
     * transactions are kept, and the list cache and modules are stopped. State 0 is reported, and
     * the queue is emptied except for its last startup event.
     */
    public final void reset() {
        this.syncReady = false;
        this.syncEnabled = false;
        this.firstSyncPending = false;
        this.locationActive = false;
        this.listFetchPending = false;
        this.messagingStarted = false;
        this.locationStarted = false;
        this.cancelProvisionTimer();
        this.locationManager = null;
        this.listManager = null;
        this.listenerReady = false;
        this.provisionAttempts = 0;
        this.configuration = null;
        this.serviceStates = null;
        this.contactList = null;
        this.contactPresences = null;
        this.contactListVersion = -1;
        this.groupList = null;
        this.groupPresences = null;
        this.groupListVersion = -1;
        this.requestMap.clear();
        if (this.locationTracker != null) {
            this.locationTracker.setConfig(new LocationConfig(0, 0, false));
        }

        this.requestManager.retainTypes(new int[]{20480});
        this.transactionManager.pause();
        // The message manager is dropped only when no transactions of the kept type remain
        // pending.
        if (!this.transactionManager.retainTypes(new int[]{2})) {
            this.messageManager = null;
        } else {
            DebugLog.debug0(2, "CM: keep mm around since there are transactions pending");
        }

        ListCache lc = this.listController;
        DebugLog.debug0(8, "LC: stop");
        lc.hasConfig = false;
        lc.hasKeys = false;
        lc.reset(false);
        // The list cache is told of a state change only when it is not already idle.
        if (lc.state != lc.idleState) {
            lc.onStateChange(0);
        }

        this.stopModules();
        // From state 10 only 15 is accepted, so 10 is first turned into 1 to let the following
        // request for 0 through.
        if (this.sessionState == 10) {
            this.sessionState = 1;
        }

        this.setSessionState(0);
        // Drop all queued events but keep the last startup event
        Controller queue = this.eventQueue;
        Task startupEvent = null;
        synchronized(queue.events) {
            while (!queue.events.isEmpty()) {
                Task event = (Task)queue.events.firstElement();
                if (event instanceof StartTask || event instanceof CoreStartTask) {
                    startupEvent = event;
                }

                queue.events.remove(event);
            }

            // Only the last startup event found is put back; for example, [Start, X, CoreStart, Y]
            // becomes [CoreStart]. Waiters are then woken.
            if (startupEvent != null) {
                queue.events.addElement(startupEvent);
                queue.events.notifyAll();
            }
        }

        this.pendingCount = 5;
        this.deviceStopping = false;
        this.coreRunning = false;
    }

    /**
     * Needs isolation, a list manager and a non-null groupList. Every group becomes blockable, and
     * every unblocked group other than the transmitting one is blocked, with a DndTask queued to
     * send the change.
     */
    public final void applySingleChannelIsolation() {
        if (this.isSingleChannelIsolation() && this.listManager != null) {
            CallManager cm = this.callManager;
            IsolationState ci;
            if (cm.multiCallIsolation) {
                ci = cm.isolationState;
            } else {
                ci = null;
            }

            // The transmitting channel is taken from the isolation state only in multi-call
            // isolation with state 1; otherwise 0, so every group whose id isn't 0 is blocked.
            int inUse;
            if (ci != null && ci.state == 1) {
                inUse = ci.channel;
            } else {
                inUse = 0;
            }

            GroupList.GroupListIterator iterator = this.groupList.iterator();
            while (iterator.hasNext()) {
                GroupList.Entry e = iterator.next();
                if (!e.blockable) {
                    DebugLog.debug1(64, "CM: single channel isolation. Non-blockable gid=", e.id);
                    e.blockable = true;
                }

                if (!e.blocked && e.id != inUse) {
                    DebugLog.debug3(8, "CM: single channel isolation. TX=", inUse, ". Block gid=", e.id);
                    e.blocked = true;
                    DndState state = new DndState(e, true);
                    DndTask task = new DndTask(this, state);
                    this.eventQueue.enqueue(task);
                }
            }
        }

    }

    /**
     * Loads the intermediate bundle and then the server certificate into the key store's native
     * voice privacy, stopping at the first non-zero error. It returns true when there is no key
     * store.
     */
    public final boolean setCertificates() {
        VoicePrivacy privacy = this.certificateManager;
        if (privacy != null) {
            String certBundle = this.configuration.certBundle;
            int vplibError;
            if (certBundle != null && this.configuration.certificate != null) {
                vplibError = 0;
            } else {
                // A missing bundle or certificate counts as error 6 without any native call.
                vplibError = 6;
            }

            if (vplibError == 0) {
                vplibError = privacy.nativeVoicePrivacy.setIntermediatePublicKeyCertificate(certBundle);
            }

            if (vplibError == 0) {
                vplibError = privacy.nativeVoicePrivacy.setServerPublicKeyCertificate(this.configuration.certificate);
            }

            if (vplibError != 0) {
                DebugLog.debug1(1, "CM: setCerts vplib error=", vplibError);
                // Error 10 is not reported and does not fail the setup
                if (vplibError != 10) {
                    int errorId;
                    // Errors 3 to 9 and 14 report 55, error 11 reports 53, and any other value
                    // reports 56.
                    switch(vplibError) {
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 14:
                            errorId = 55;
                            break;
                        case 11:
                            errorId = 53;
                            break;
                        default:
                            errorId = 56;
                            break;
                    }

                    this.serviceBridge.reportError(errorId, "setCerts vplib error=" + vplibError);
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Stops every call and resets the call sequence. It moves the connection state to 2, notifying
     * only on a change, then stops the list protocol, presence, registration and both STP
     * channels. tryStartIdleModules re-attaches the links only to channels in STOPPED.
     */
    public final void stopModules() {
        CallManager cm = this.callManager;
        cm.clearPendingInvites();

        CallInstance[] channelCalls;
        CallInstance[] activeChannels;
        synchronized(cm.activeChannels) {
            channelCalls = cm.channelCalls.toArray(new CallInstance[0]);
            activeChannels = cm.activeChannels.toArray(new CallInstance[0]);
        }

        int len;
        int i;
        CallInstance call;
        len = channelCalls.length;

        for(i = 0; i < len; ++i) {
            call = channelCalls[i];
            call.stopCall();
        }

        len = activeChannels.length;

        for(i = 0; i < len; ++i) {
            call = activeChannels[i];
            call.stopCall();
        }

        cm.callSequence = 0;
        if (cm.connectionState != 2) {
            cm.connectionState = 2;
            CallNotifier notifier = cm.serviceCallback;
            if (notifier != null) {
                notifier.stateChange(2);
            }

            cm.callIndicator.onCallStateChange(cm.connectionState);
        }

        RegistrationStateBase syncMachine = this.lowPowerModule.state;
        SyncState syncState = (SyncState) syncMachine.getState();
        if (syncState != SyncState.STOPPED) {
            DebugLog.debug0(8, "LP: stop");
            ListProtocol lp = (ListProtocol)syncMachine.owner;
            lp.pendingSeq = -1;
            lp.listId = -1;
            lp.completedList = -1;
            lp.context.cancel(lp.timeoutTask);
            ListProtocol lpRetry = (ListProtocol)syncMachine.owner;
            lpRetry.completedRows = 0;
            // A list sync cut short still tells the list cache it completed before the protocol
            // becomes STOPPED, so the cache is not left waiting.
            if (syncMachine.getState() == SyncState.LIST_SYNC) {
                ((ListProtocol)syncMachine.owner).machine.callManager.listController.onListSyncComplete();
            }

            ((ListProtocol)syncMachine.owner).setState(SyncState.STOPPED);
        }

        PresenceManager idle = this.idleLocationModule;
        DebugLog.debug0(8, "IP: stop");
        idle.failAllTransactions();
        idle.scheduler.cancel(idle.presenceTimer);
        idle.initialLocationSent = false;
        // The registrar is told to stop location updates only if presence was on.
        if (idle.presenceActive) {
            idle.presenceActive = false;
            idle.registrar.setLocationUpdating(false);
        }

        RegistrationStateBase regMachine = this.idleProcessor.stateMachine;
        DebugLog.debug0(8, "RP: stop");
        RegistrationState regState = (RegistrationState) regMachine.getState();
        if (regState != RegistrationState.STOPPED) {
            ((RegistrationProcessor)regMachine.owner).setRegistrationState(RegistrationState.STOPPED);
        }

        ClientState stpCs = ClientState.STOPPED;
        this.stpPrimaryChannel.setState(stpCs);
        this.stpSecondaryChannel.setState(stpCs);
    }

    /**
     * Drops the session when the server cannot serve this client (a sub-protocol too old), as
     * SessionHandler.setProtocolVersion does for the main protocol: everything is reset.
     */
    public final void disconnect() {
        DebugLog.debug0(2, "CM: disconnect");
        // reset ends with a report of state 0 and clears coreRunning.
        this.reset();
    }

    public final void cancelProvisionTimer() {
        if (this.provisionTimer != null) {
            DebugLog.debug0(8, "CM: cancel provision timer");
            this.scheduler.cancel(this.provisionTimer);
            // Nulled so the next entry into state 10 creates a fresh timer.
            this.provisionTimer = null;
        }

    }

    public final boolean isSingleChannelIsolation() {
        // False until a configuration arrives, so callers may use it before configureFeatures.
        return this.configuration != null && this.configuration.featureKeys[24];
    }

    /**
     * An idle update (presence, location or group presence request) ended, sent or dropped; the
     * ready state is checked again.
     */
    public final void onUpdateFinished(boolean finished) {
        DebugLog.debug1(64, "CM: idle update finished: ", String.valueOf(finished));
        this.updateReadyState();
    }

    /**
     * The list manager came up while a group list is held: single channel isolation, which needs
     * both, is applied to the group list.
     */
    public final void syncGroupList() {
        DebugLog.debug0(8, "CM: syncGroupList");
        this.applySingleChannelIsolation();
    }

    /** The core's transaction settings. */
    public final TransactionSettings settings = new TransactionSettings();

    /** Settings that PostTransaction reads when it sends a transaction. */
    public static final class TransactionSettings {
        /** Whether standard transactions get the extra list-management signature; off until set. */
        public boolean signStandardTransactions;
    }
}
