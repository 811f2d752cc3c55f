package com.seltenix.util;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * An UnboundedChannel class is used to safely exchange objects among threads.
 * Puts, which always succeed, add elements to a channel.  Gets always
 * retrieve them in FIFO order.  Retrieval operations
 * block until an object is
 * available.  The capacity of the channel is only limited by the available
 * memory.  The initial capacity can be set when the UnboundedChannel is
 * constructed; the channel doubles its size whenever it is full.
 *
 * This implementation will support any number
 * of threads calling put and get.
 *
 * An UnboundedChannel is used like this:
 * <pre>
 * //to put items in the channel
 * UnboundedChannel channel = new UnboundedChannel(5);
 * channel.put("item 1");
 * channel.put("item 2");
 *
 * //to retrieve the elements from the channel in other threads
 * Object item = channel.get();
 * </pre>
 *
 * @see Channel
 */

public class UnboundedChannel implements Channel
{

    /**
     * Circular buffer: the usedSlots live elements start at getIndex and wrap past the end of the
     * array. putIndex is the next free slot, equal to (getIndex + usedSlots) % array.length.
     */
    protected Object[] array;
    protected int putIndex = 0;
    protected int getIndex = 0;
    protected int usedSlots = 0;
    protected final int growthFactor 
	= 2; //doubling of the array size on resize

    /**
     * Initializes this channel with the specified initial capacity; therefore,
     * this channel can hold <code>capacity</code> elements without resizing.
     * @param capacity The initial channel capacity.
     * @throws IllegalArgumentException If the <code>capacity</code> is
     *         less than or equal to zero.
     */
    public UnboundedChannel(int capacity) throws IllegalArgumentException 
    {
	// A zero capacity would stay zero after doubling (0 * 2 = 0), and put would then index an
	// empty array.
	if (capacity <= 0)
	    throw new IllegalArgumentException("Invalid initial " +
					       "UnboundedChannel " +
					       "capacity " + capacity);
	this.array = new Object[capacity];
    }

    /**
     * Places object <code>obj</code> at the end of this channel and resizes
     * as necessary to accomodate <code>obj</code>.  This method always 
     * succeeds and returns immediately.
     * @param obj The object for placement at the tail of this channel.
     * @throws InterruptedException If the called thread is interrupted while 
     * in a wait state
     */
    public    synchronized void put(Object obj) 
	throws InterruptedException
    {
	// put never waits, so it does not actually throw the declared InterruptedException.
	int arraySize = array.length;
	// The array grows only when every slot is used, which is when putIndex has caught up with
	// getIndex.
	if (this.usedSlots == arraySize) 
	{
	    Object[] newArray 
		= new Object[arraySize * this.growthFactor];
	    // Elements are copied in FIFO order starting at getIndex, so the oldest lands at index 0.
	    // Example: [B,C,A] with getIndex 2 becomes [A,B,C,_,_,_] with getIndex 0 and putIndex 3.
	    int index = this.getIndex;
	    for(int i = 0; i < this.usedSlots; i++) 
	    {
		newArray[i] = array[index];
		index = (index + 1) % arraySize;
	    }
	    array = newArray;
	    arraySize = newArray.length;
	    this.putIndex = this.usedSlots;
	    this.getIndex = 0;
	}
	array[putIndex] = obj;
	putIndex = (putIndex + 1) % arraySize;
	// Getters wait only while the channel is empty, so only the step from 0 to 1 needs a wake-up.
	// notifyAll wakes every waiter, and each one rechecks in its loop.
	if (this.usedSlots++ == 0) 
	{
	    notifyAll();
	}
    }

    /**
     * Retrieves the first object from this channel.
     * Waiting threads are allowed to continue with the retrieved object.  This
     * method blocks until an object is retrieved from this channel.
     * @return element The first object in this channel, or null.
     * @throws InterruptedException If the called thread is interrupted while
     * in a wait state
     */
    public synchronized Object get()
	throws InterruptedException
    {
	Object obj = null;
	// This is a loop rather than a single check because another getter woken by the same notifyAll
	// may take the element first.
	while (this.usedSlots == 0) 
    {
	    wait();
	}
	obj = array[getIndex] ;
	// Clearing the slot drops the channel's reference, so the object can be collected once the
	// caller is done with it.
	array[getIndex] = null;
	getIndex = (getIndex + 1) % (array.length);
	this.usedSlots--;
	return obj;
    }

    /**
     * This is a developer's convenience method that prints the channel
     * contents and current indices.
     */
    public synchronized String toString() {
	// Shows the raw slots in storage order, not FIFO order, with empty slots printed as null.
	StringWriter caw = new StringWriter();
	caw.write("[");
	caw.write("usedSlots = " + this.usedSlots + ", ");
	caw.write("putIndex = " + this.putIndex + ", ");
	caw.write("getIndex = " + this.getIndex + ", ");
	int arraySize = array.length;
	caw.write("[");
	if (arraySize >= 1) 
	{
	    if (array[0] == null) 
	    {
		caw.write("null");
	    } else 
	    {
		caw.write(array[0].toString());
	    }
	}
	for (int i = 1; i < arraySize; i++) 
	{
	    if (array[i] == null) 
	    {
		caw.write(", null");
	    } else 
	    {
		caw.write(", " + array[i].toString());
	    }
	}
	caw.write("]");
	caw.write("]");
	return caw.toString();
    }

    public static void main(String[] args) throws Exception
    {
	final PrintWriter writer 
	    = new PrintWriter(new FileOutputStream("UnboundedChannel.out"));
	UnboundedChannel channel = new  UnboundedChannel(3);
	
	writer.println();
	writer.println();
	writer.println("Single-threaded tests");
	writer.println("---------------------");
	writer.println();
	writer.println("Initial state of empty channel:");
	writer.println(channel);
	writer.println("After putting 'Harry' into channel:");
	channel.put("Harry");
	writer.println(channel);
	writer.println("After putting 'Jane' and 'Megan' into channel:");
	channel.put("Jane");
	channel.put("Megan");
	writer.println(channel);
	writer.println("After getting twice from the channel:");
	Object gobble1 = channel.get();
	Object gobble2 = channel.get();
	writer.println(channel);
	writer.println("Retrieved " + gobble1 + " and " + gobble2);
	writer.println("After putting 'Fred' into channel:");
	channel.put("Fred");
	writer.println(channel);
	writer.println("After putting 'Patricia' and 'Rose' into channel:");
	channel.put("Patricia");
	channel.put("Rose");
	writer.println(channel);
	writer.println();
	writer.println();
	writer.println("Multi-threaded tests");
	writer.println("--------------------");
	writer.println();
	
	// The first getter takes "cat". Nine puts and four gets then leave 5 mice, but only if the
	// sleeps give every thread time to finish.
	final UnboundedChannel channel1 = new UnboundedChannel(3); 

	writer.println("Test to see if get() blocks when channel is empty");
	new Thread() {
		public void run() 
		{
		    writer.println("Trying to do a get...");
		    Object obj = null;
		    try
		    {
			obj = channel1.get();
		    }
		    catch(Exception ie) {}
		    writer.println("get() returned " + obj);
		}
	    }.start();
	Thread.sleep(1000);
	new Thread() {
		public void run() 
		{
		    writer.println("Putting in 'cat'");
		    try
		    {
			channel1.put("cat");
		    }
		    catch(Exception ie) {}
		}
	    }.start();
	Thread.sleep(1000);
	writer.println("Test to see if multi-threaded puts and gets work");
	writer.println("Putting in 9 mice and then removing 4 mice.  :)");
	for (int i = 0; i < 9; i++)
	{
	    new Thread() {
		    public void run() 
		    {
			try
			{
			    channel1.put("mouse");
			}
			catch(Exception ie) {}
		    }
		}.start();
	}
	for (int i = 0; i < 4; i++)
	{
	    new Thread() {
		    public void run() 
		    {
			try
			{
			    channel1.get();
			}
			catch(Exception ie) {}
		    }
		}.start();
	}
	Thread.sleep(3000);
	writer.println("There should be 5 mice left.");
	writer.println(channel1);
	writer.close();
    }
}
