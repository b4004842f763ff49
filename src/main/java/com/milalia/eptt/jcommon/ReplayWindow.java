package com.milalia.eptt.jcommon;

/**
 * Replay window checker.
 * Tracks which sequence numbers below the highest accepted one have been received in a bitmap,
 * so duplicate sequence numbers/replication can be rejected.
 * Used for SOD packet verification.
 */
public final class ReplayWindow
{
	public SequenceNumber highest;
    public SequenceNumber lowest;
    public int bitmap;

    public ReplayWindow()
    {
    	// Starting at -1 lets sequence 0 be accepted first.
    	reset(0);
    }
    
    public final void reset(int sequenceNumber) {
    	// Setting both to one less than the start means the start number itself is accepted.
    	lowest = highest = new SequenceNumber(sequenceNumber - 1);
    	bitmap = 0;
    }

    public boolean checkAccepted(int sequenceNumber)
    {
        SequenceNumber sn = new SequenceNumber(sequenceNumber);

        if (sn.compareSequence(this.highest) <= 0) {
            /* Sequence less than or equal to highest sequence received */
        	if((sn.compareSequence(this.lowest) <= 0 || sn.equals(this.highest)))
        	{
        		return false;
        	}
        	else
        	{
        		// Bit k marks highest-1-k as received. Example: highest 10 and sequence 7 give bit
        		// 2.
        		int maskNr = 1 << (highest.seq - sequenceNumber - 1);
                if ((bitmap & maskNr) != 0)
            	{
                	return false;
                } else {
                	return true;
                }
        	}
        } else {
            return true;
        }
    }

    public void setData(int sequenceNumber) {
    	SequenceNumber received = new SequenceNumber(sequenceNumber);

    	if (highest.equals(lowest)) {
    		// No gaps below the highest sequence number
    		if (received.equals(new SequenceNumber(highest.seq + 1))) {
    			lowest = received;
    			highest = received;
    		} else if (received.compareSequence(highest) > 0) {
    			highest = received;
    			int pos;
    			if (lowest.compareSequence(received) < 0) {
    				pos = highest.seq - lowest.seq - 1;
    			} else {
    				pos = 0;
    			}
    			if (pos >= 32) {
    			    // too far out-of-order
    			    bitmap = 0;
    			    // Keeps lowest 33 below highest, so the window covers the 32 bitmap positions.
    			    lowest = new SequenceNumber(highest.seq - 33);
    			} else {
    			    this.bitmap = -1 << pos;
    			}
    		}
    	} else if (received.equals(highest)) {
    		// Duplicate packet - Ignore this data
    	} else if (received.compareSequence(highest) > 0) {
    		int shift = sequenceNumber - highest.seq;
    		if (shift >= 32) {
    			// too far out-of-order
    			highest = received;
    			bitmap = 0;
    			lowest = new SequenceNumber(sequenceNumber - 33);
    		} else {
    			// Move the window up, marking the old highest as received
    			bitmap = (bitmap << 1 | 1) << (shift - 1);
    			highest = received;
    			// All 32 bits set means no gaps, so the floor moves up to highest.
    			if (bitmap == -1) {
    				lowest = received;
    			} else if (lowest.compareSequence(received) < 0) {
    				if ((highest.seq - lowest.seq - 1) > 32) {
    					lowest = new SequenceNumber(highest.seq - 33);
    				}
    			}
    		}
    	} else if (received.compareSequence(lowest) > 0) {
    		bitmap |= 1 << (highest.seq - sequenceNumber - 1);
    		if (bitmap == -1) {
    			// Entire history received, removed
    			// floor of remembered window.
    			lowest = highest;
    		} else if (lowest.compareSequence(highest) < 0) {
    			if ((highest.seq - lowest.seq - 1) > 32) {
    				// Highest received sequence number is outside
    				// the threshold of keeping old sequence numbers
    				// as losses, so adjust
    				lowest = new SequenceNumber(highest.seq - 33);
    			}
    		}
    	}
    }
}
