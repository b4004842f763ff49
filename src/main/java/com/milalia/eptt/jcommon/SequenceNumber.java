/*
 * Wraps an int so that ordering follows the sign of the wrapped difference, not the raw magnitude.
 */
package com.milalia.eptt.jcommon;

/**
 * Sequence number with wrap-around comparison
 */
public final class SequenceNumber
    implements
        Comparable
{
    public final int seq;

    public SequenceNumber(int seq)
    {
    	this.seq = seq;
    }
    
    public final int compareSequence(SequenceNumber num)
    {
    	int result = (seq - (num).seq);
    	if((seq) == (num).seq)
    	{
    		result = 0;
    	}
    	else
    	{
    		// Flipping the sign bit makes this test true exactly when the wrapped difference is
    		// negative: MIN_VALUE against MAX_VALUE gives difference 1, so it returns 1 and counts
    		// as later.
    		if(Integer.compare(result ^ Integer.MIN_VALUE, -1) > 0) return -1;
    		return 1;
    	}
    
    	return result;
	}

	@Override
	public final int compareTo(Object o) {
		return compareSequence((SequenceNumber) o);
	}
	
    @Override
    public final boolean equals(Object o)
    {
        return (o instanceof SequenceNumber && this.seq == ((SequenceNumber)o).seq);
    }
}
