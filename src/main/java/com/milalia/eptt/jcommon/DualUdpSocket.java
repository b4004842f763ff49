/*
 * Wraps two UDP channels, A and B, that share one event listener behind a single send path.
 * connect resolves the raw address once and starts the sender thread of A, and also of B when the
 * IP version is 0 and the network type is not 20. Until currentSocket is set, send queues each
 * packet on every channel whose failed flag is clear; once it is set, packets go only to that
 * channel. close clears the current channel and the listener, marks both channels failed and stops
 * them under lock, and getLocalPort also reads under that lock.
 */
package com.milalia.eptt.jcommon;

import com.milalia.eptt.core.common.Packet;
import com.milalia.eptt.core.platform.ConnectionListener;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.platform.PlatformMarkerK;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;

/**
 * Pair of UDP sockets.
 *
 * Socket A is always connected. Socket B is also
 * connected for IP version 0 addresses unless the
 * network type is 20. Packets are queued on every
 * socket that has not failed until one socket is
 * selected as the current one.
 */
public final class DualUdpSocket implements PlatformMarkerK
{
    public final int id;
    public static int instanceCount = 0;
    public static final HashMap registry = new HashMap(2);
	public final NetworkPlatform config;
	
    public ConnectionListener listener = null;

    // UDP specific state variables
    public boolean socketAFailed = false;
    public boolean socketBFailed = false;

    public final Object lock = new Object();

    public final UdpChannel socketA;
    public final UdpChannel socketB;

    public UdpChannel currentSocket;
    
    public DualUdpSocket(NetworkPlatform config)
	{
		this.config = config;
		
		// Each instance takes the next value of the shared counter, so ids run 0, 1, 2 in
		// construction order; the id tags every log line.
		this.id = instanceCount++;
		
        socketA = new UdpChannel(this, "A");
        socketB = new UdpChannel(this, "B");
        UdpEventListener listener = new UdpEventListener(this);
        socketA.setListener(listener);
        socketB.setListener(listener);
        
    }

    public final boolean connect(int ipVersion, byte[] ipAddress, int udpPort)
    {
        InetAddress addr;
        try
		{
		    // getByAddress accepts only 4- or 16-byte arrays; any other length throws, and both
		    // channels are then marked failed, so a later send queues nothing and returns false.
		    addr = InetAddress.getByAddress(ipAddress);
		}
		catch (UnknownHostException e)
		{
			DebugLog.debug3(1, "UDP[", id, "]: connect failed: ", e.toString());
		    e.printStackTrace();
		    this.socketAFailed = true;
            this.socketBFailed = true;
            return false;
		}

		
		if (ipVersion == 0 && config.getNetworkType() != 20)
		{
			this.socketBFailed = false;
            DebugLog.debug9(8, "UDP[", socketB.owner.id, "]: connect ", socketB.label, " socket to ", addr, ":", udpPort, ", fakeIPv6=", Boolean.TRUE);
            socketB.ipv4Only = true;
            socketB.address = addr;
            socketB.remotePort = udpPort;
            socketB.reserved = Thread.NORM_PRIORITY;
            // The sender thread priority is read from the reserved field just set, so that field
            // must be assigned before the thread starts.
            socketB.sender.thread.setPriority(socketB.sender.channel.reserved);
            socketB.sender.thread.start();
		}
		socketAFailed = false;
        DebugLog.debug7(8, "UDP[", socketA.owner.id, "]: connect ", socketA.label, " socket to ", addr, ":", udpPort);
        socketA.address = addr;
        socketA.remotePort = udpPort;
        socketA.reserved = Thread.NORM_PRIORITY;
        socketA.sender.thread.setPriority(socketA.sender.channel.reserved);
        socketA.sender.thread.start();
		
        return true;
    }

    public final boolean send(Packet pkt)
    {
        boolean success = false;
        if (currentSocket != null)
    	{
            // Already affiliated with currently active socket
            currentSocket.send(pkt);
            return true;
    	}
        // Queue packet on active sockets
        if (socketAFailed == false)
		{
            DebugLog.debug4(64, "UDP[", id, "]: Queue for send ", pkt.len, " byte packet on socket A");
            socketA.send(pkt);
            success = true;
		}
        if (socketBFailed == false)
		{
            DebugLog.debug4(64, "UDP[", id, "]: Queue for send ", pkt.len, " byte packet on socket B");
            socketB.send(pkt);
            success = true;
		}
        // True when at least one channel accepted the packet; false only when both are marked
        // failed.
        return success;
    }

    public final int getLocalPort()
    {
    	synchronized (lock)
    	{
    		// Channel A is preferred; B's port is used only when A is not connected, and 0 means
    		// neither is.
    		if (this.socketA != null && this.socketA.isConnected())
    		{
    			return this.socketA.isConnected() ? this.socketA.socket.getLocalPort() : 0;
    		}
    		else if (this.socketB != null && this.socketB.isConnected())
    		{
    			return this.socketB.isConnected() ? this.socketB.socket.getLocalPort() : 0;
    		}
    		else
    		{
    			return 0;
        	}
    	}
    }
    
    public final void close()
    {
    	synchronized (lock)
    	{
            DebugLog.debug2(8, "UDP[", id, "]: close");

            listener = null;
            currentSocket = null;
	
	    	// With currentSocket cleared and both flags set, any later send returns false without
	    	// queuing anything.
	    	this.socketAFailed = true;
	    	if (socketA != null) {
	    		socketA.stop();
	    	}
	        this.socketBFailed = true;
	        if (socketB != null) {
	        	socketB.stop();
	        }
    	}
    }
   
} // class DualUdpSocket
